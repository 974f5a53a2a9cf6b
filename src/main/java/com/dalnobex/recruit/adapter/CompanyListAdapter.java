/*
 * Builds list rows for PostionListEntity records, showing job name, publish date, company, salary
 * range, city, and up to three entries taken from a comma-separated welfares string. getView
 * reuses a recycled row through the CompanyViewHolder kept in its tag, or inflates a new row. It
 * then binds the fields and attaches a CompanyClickListener that opens the details screen. That
 * listener shares the package-visible context and items, so setItems replaces the list that both
 * the rows and the clicks read.
 */
package com.dalnobex.recruit.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.niceapp.lib.tagview.widget.TagListView;
import com.niceapp.lib.tagview.widget.Tag;
import com.wyh.custom.view.RoundImageView;
import com.dalnobex.recruit.entity.PostionListEntity;
import com.dalnobex.recruit.push.R;
import com.dalnobex.recruit.utils.DateUtils;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("NewApi")
public class CompanyListAdapter extends BaseAdapter {
	Context context;
	public List<PostionListEntity> items = new ArrayList<PostionListEntity>();
	private LayoutInflater inflater;
	@Override
	public Object getItem(int position) {
		return getItemAt(position);
	}
	public CompanyListAdapter(Context context, List<PostionListEntity> items) {
		super();
		this.context = context;
		this.inflater = LayoutInflater.from(this.context);
		this.items = items;
	}
	@Override
	public int getCount() {
		int size = 0;
		// A null list and an empty list both yield 0 rows.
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
		CompanyViewHolder holder = null;
		try {
			if (view != null) {
				holder = (CompanyViewHolder) view.getTag();
			} else {
				view = inflater.inflate(R.layout.activity_entlist_item, parent,false);
				holder = new CompanyViewHolder(view);
			}

			// Tags are built from a non-empty welfares string; otherwise the row shows none.
			if(items.get(position % items.size()).getWelfares()!=null&&items.get(position % items.size()).getWelfares().length()>0){
				String s=items.get(position % items.size()).getWelfares();
				List<Tag> litags = new ArrayList<Tag>();
				// For example, "a,b,c,d,e" splits into five parts; the cap below keeps only a, b
				// and c.
				String[] split = s.split(",");
				// show at most three welfare tags
				int length=split.length;
				if(length>3){
					length=3;
				}
				for(int i=0;i<length;i++){
					Tag ta = new Tag();
					ta.setId(i);
					ta.setChecked(false);
					ta.setTitle(split[i]);
					litags.add(ta);
				}
				// Passes a fresh list on every bind, so the tags set for this row come only from
				// the current item.
				holder.tagList.setTags(litags);
			} else {
				holder.tagList.setTags(new ArrayList<Tag>());
			}

		// The name gets a trailing space before it is shown.
		String name = items.get(position % items.size()).getName()+" ";
		holder.jobName.setText(""+name);
		// The publish date is turned into text before formatting, so a null date reaches
		// formatDate as "null".
		String date = DateUtils.formatDate(""+items.get(position % items.size()).getPublishDate(), "yyyy-MM-dd");
		holder.updateDate.setText(""+date);
		String companyName = items.get(position % items.size()).getCompanyName();
		holder.companyName.setText(""+companyName);
		holder.salaryRange.setText(""+items.get(position % items.size()).getSalaryRange());
		holder.city.setText(""+items.get(position % items.size()).getCity());
		// The listener captures the index, not the item, so it reads items again when the row is
		// clicked.
		view.setOnClickListener(new CompanyClickListener(this, position));
		} catch (Exception e) {
			e.printStackTrace();
		}

		return view;
	}

	private class CompanyViewHolder {
		private ImageView avatar;
		private TextView jobName, updateDate, companyName, salaryRange, city,
				workAge;
		private TagListView tagList;

		public CompanyViewHolder(View view) {
			// The view is cast to RoundImageView but kept in a plain ImageView field.
			avatar = (RoundImageView)view.findViewById(R.id.roundimg);
			jobName = (TextView) view.findViewById(R.id.tv_job_name);
			updateDate = (TextView) view.findViewById(R.id.tv_updatedate);
			companyName = (TextView) view.findViewById(R.id.tv_companyname);
			salaryRange = (TextView) view.findViewById(R.id.tv_salaryrange);
			city = (TextView) view.findViewById(R.id.tv_city);
			workAge = (TextView) view.findViewById(R.id.tv_workage);
			tagList = (TagListView) view.findViewById(R.id.tagview);
			// The holder is stored in the tag so a recycled row can skip these lookups.
			view.setTag(this);
		}
	}
}
