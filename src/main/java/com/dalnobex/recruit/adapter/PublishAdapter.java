/*
 * Binds PostionListEntity records to rows of activity_publislist_item. Each row shows name,
 * company, publish date with city, an applicant count and a review status. Each row carries two
 * listeners: a tap on the row goes to PublishClickListener, and a tap on the count text goes to
 * DeliverClickListener. For a recycled row, getView uses the PublishViewHolder in its tag;
 * otherwise it inflates a new one. Both listeners read the publishes list when tapped, not when
 * bound.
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
public class PublishAdapter extends BaseAdapter {
	public List<PostionListEntity> publishes = new ArrayList<>();
	Context context;
	private LayoutInflater inflater;

	@Override
	public Object getItem(int arg0) {
		return getPublish(arg0) ;
	}

	public PublishAdapter(Context context, List<PostionListEntity> publishes) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.publishes = publishes;
	}

	@Override
	public int getCount() {
		// Null and empty lists both give 0 rows.
		return (publishes != null && publishes.size() > 0) ?  publishes.size() : 0;
	}

	public void setPublishes(List<PostionListEntity> publishes) {
		this.publishes = publishes;
	}
	
	public PostionListEntity getPublish(int position){
		return publishes.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	@SuppressLint("ViewHolder")
	public View getView(int position, View convertView, ViewGroup parent) {
		PublishViewHolder holder = null;
		try {
			if (convertView != null) {
				holder = (PublishViewHolder) convertView.getTag();
			} else {
				convertView = inflater.inflate(R.layout.activity_publislist_item, parent, false);
				holder = new PublishViewHolder(convertView);
			}
			
			holder.scaleText.setText(""+publishes.get(position).getName());
			holder.bossInfoText.setText(""+publishes.get(position).getCompanyName());
			// The publish date is formatted day-only and then joined with the city after a " / "
			// separator.
			String date = DateUtils.format(publishes.get(position % publishes.size()).getPublishDate()+"", "yyyy-MM-dd");
			holder.detailText.setText("发布于"+date+" / "+publishes.get(position).getCity());
			// The count text is made visible on every bind and labelled with the deliver count, so
			// 3 becomes "3人投递".
			holder.positionCountText.setVisibility(View.VISIBLE);
			holder.positionCountText.setText(publishes.get(position).getDeliverCount()+"人投递");
			
			// Status 9 gives the approved label, 0 the awaiting-review label and 5 the refused
			// label. Any other value leaves statusText as it was.
			if(publishes.get(position).getStatus() == 9){
				holder.statusText.setText("核审通过");
			} else if(publishes.get(position).getStatus() == 0){
				holder.statusText.setText("待核审");
			} else if(publishes.get(position).getStatus() == 5){
				holder.statusText.setText("核审拒绝");
			} 

			convertView.setOnClickListener(new PublishClickListener(this, position));
			// A tap on the count text goes to DeliverClickListener rather than the row listener.
			// Setting a listener makes that child view clickable, so it takes its own taps.
			holder.positionCountText.setOnClickListener(new DeliverClickListener(this, position));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return convertView;
	}

	private class PublishViewHolder {

		private TextView scaleText;
		private TextView bossInfoText;
		private TextView detailText;
		private TextView positionCountText;
		private TextView statusText;

		public PublishViewHolder(View parent) {
			// getView fills this view with the entity's name.
			scaleText = (TextView) parent.findViewById(R.id.tv_company_scale);
			bossInfoText = (TextView) parent.findViewById(R.id.tv_boss_info);
			detailText = (TextView) parent.findViewById(R.id.tv_detail);
			positionCountText = (TextView) parent.findViewById(R.id.tv_position_count);
			statusText = (TextView) parent.findViewById(R.id.tv_status);
			parent.setTag(this);
		}
	}

}
