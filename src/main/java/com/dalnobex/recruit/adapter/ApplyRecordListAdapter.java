/*
 * Builds list rows for application records (PostionListEntity), showing job name, company and job
 * city, the delivery date, and a status label. getView reuses a recycled row through the
 * ApplyRecordViewHolder stored in its tag, or inflates a new row. It then binds the fields and
 * attaches a JobClickListener. The package-visible context and items are shared with that
 * listener, and setItems replaces the list both read.
 */
package com.dalnobex.recruit.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dalnobex.recruit.entity.PostionListEntity;
import com.dalnobex.recruit.push.R;
import com.dalnobex.recruit.utils.DateUtils;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("NewApi")
public class ApplyRecordListAdapter extends BaseAdapter {
	Context context;
	public List<PostionListEntity> items = new ArrayList<PostionListEntity>();
	private LayoutInflater inflater;
	@Override
	public Object getItem(int position) {
		return getItemAt(position);
	}
	public ApplyRecordListAdapter(Context context, List<PostionListEntity> items) {
		super();
		this.context = context;
		this.inflater = LayoutInflater.from(this.context);
		this.items = items;
	}
	@Override
	public int getCount() {
		int size = 0;
		// A null list and an empty list both give zero rows.
		if (items != null && items.size() > 0) {
			size = items.size();
		}

		return size;
	}
	public void setItems(List<PostionListEntity> items) {
		this.items = items;
	}
	public PostionListEntity getItemAt(int position) {
		return items.get(position);
	}
	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("ViewHolder")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		ApplyRecordViewHolder holder = null;
		try {
			if (view != null) {
				holder = (ApplyRecordViewHolder) view.getTag();
			} else {
				view = inflater.inflate(R.layout.activity_applyrecordlist_item, parent,false);
				holder = new ApplyRecordViewHolder(view);
			}

			holder.name.setText("" + items.get(position).getJobName());
			// Company and job city are joined with " | ", and a null part shows as "null".
			holder.city.setText(items.get(position).getCompanyName()+" | "+items.get(position).getJobCity());
			// The delivery date, not the publish date, is formatted as yyyy-MM-dd, then a fixed
			// label is put in front of it.
			String date = DateUtils.formatDate(""+items.get(position % items.size()).getDeliverDate(), "yyyy-MM-dd");
			holder.date.setText("发布于" +date );
			// A status of 1 or 2 picks its own label; any other value, 0 included, keeps the
			// default label set just below.
			int deliverStatus=items.get(position).getDeliverStatus();
			String status="投递成功";
			if(deliverStatus ==1){
				status="暂不合适";
			}else if(deliverStatus ==2){
				status="已被邀请";
			}
			holder.state.setText(""+status);
			
			// The listener gets this adapter and the row index.
			view.setOnClickListener(new JobClickListener(this, position));
		} catch (Exception e) {
			e.printStackTrace();
		}

		return view;
	}

	private class ApplyRecordViewHolder {
		private TextView name,city,date,state;
		public ApplyRecordViewHolder(View view) {
			// This id comes from com.hyphenate.easeui.R, not from the app's R.
			name= (TextView) view.findViewById(com.hyphenate.easeui.R.id.tv_name);
			city= (TextView) view.findViewById(R.id.tv_city);
	        date= (TextView) view.findViewById(R.id.tv_date);
	        state= (TextView) view.findViewById(R.id.tv_state);
			// Storing the holder in the tag lets a recycled row skip these lookups.
			view.setTag(this);
		}
	}
}
