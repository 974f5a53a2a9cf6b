/*
 * Shows a list of job-position entities as rows with a name, a company name and a "发布于 date /
 * city" line. getCount reports the list size, treating null or empty as zero. getView inflates a
 * row only when no recycled view is given; otherwise it reads back the ViewHolder stored in the
 * view's tag. Each row gets a fresh PublishListClickListener built from this adapter and the row
 * index.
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
public class PublishListAdapter extends BaseAdapter {
	/**
	 * Holds the caller's list by reference, not a copy, so later changes the caller makes to that
	 * list show up on the next redraw.
	 */
	public List<PostionListEntity> positions = new ArrayList<PostionListEntity>();
	private LayoutInflater inflater;
	Context context;
	
	
	public PublishListAdapter(Context context,List<PostionListEntity> positions) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.positions = positions;
	}
	
	@Override
	public int getCount() {
		// A null list gives zero rows, so getView is never asked for a row and never reads the
		// null list.
		return positions != null && positions.size()>0 ? positions.size() : 0;
	}
	
	public void setPositions(List<PostionListEntity> positions) {
		// Only swaps the reference; rows stay as drawn until notifyDataSetChanged is called.
		this.positions = positions;
	}
	
	public PostionListEntity getPositionAt(int position) {
		return positions.get(position);
	}
	
	@Override
	public long getItemId(int position) {
		// The id is just the index, so ids shift whenever the list is reordered.
		return position;
	}

	@Override
	public Object getItem(int arg0) {
		return getPositionAt(arg0);
	}
	
	@SuppressLint("ViewHolder")
	@Override
	public View getView(final int position, View view, ViewGroup parent) {
		ViewHolder holder = null;
 		try {
 			// The ViewHolder constructor stores itself as the view's tag, which is what the
 			// recycled branch casts back.
 			if(view==null){
 				view = inflater.inflate(R.layout.activity_publislist_item, parent,false);
 				holder = new ViewHolder(view);
 				}else{holder = (ViewHolder)view.getTag();};
			
					// Prefixing "" turns a null name into the text "null" instead of throwing.
					holder.scaleView.setText(""+positions.get(position).getName());

					holder.bossInfoView.setText(""+positions.get(position).getCompanyName());
					// For any index below the count, position % size equals position; with 5
					// items, index 3 stays 3.
					String date = DateUtils.formatDate(""+positions.get( position % positions.size()).getPublishDate(),"yyyy-MM-dd");
					holder.detailView.setText("发布于"+ date+" / "+positions.get(position).getCity());
					// Replacing the listener on every bind keeps a recycled row from reporting the
					// index it had before.
					view.setOnClickListener(new PublishListClickListener(this,position));
 		} catch (Exception e) {
 			e.printStackTrace();
 		}

 		return view;
	}
	
	private class ViewHolder {
		private TextView bossInfoView;
		private TextView detailView;
		private TextView scaleView;
		private TextView countView;
		
		public ViewHolder(View convertView) {
			scaleView = (TextView)convertView.findViewById(R.id.tv_company_scale);
			bossInfoView = (TextView)convertView.findViewById(R.id.tv_boss_info);
			detailView = (TextView)convertView.findViewById(R.id.tv_detail);
			countView = (TextView)convertView.findViewById(R.id.tv_position_count);
					
			// Every view inflated in getView passes through here, so the cast in the recycled
			// branch always finds a ViewHolder.
			convertView.setTag(this);
		}
	}
	
}
