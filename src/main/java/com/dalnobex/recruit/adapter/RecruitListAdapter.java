/*
 * Binds RecruitListEntity items to fragment_recruit_item rows, showing the logo, name, invite date
 * and a line with city, salary and retire year. Unlike the resume and personnel adapters, it
 * attaches no click listener to its rows. Rows reuse a holder from the view tag, and the list is
 * held by reference. Exceptions while binding are printed, and the row is returned as it is.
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

import com.nostra13.universalimageloader.core.ImageLoader;
import com.wyh.custom.view.RoundImageView;
import com.dalnobex.recruit.entity.RecruitListEntity;
import com.dalnobex.recruit.push.R;
import com.dalnobex.recruit.utils.DateUtils;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("NewApi")
public class RecruitListAdapter extends BaseAdapter{

	/**
	 * The constructor's argument replaces this empty list. A null argument makes getCount return
	 * 0.
	 */
	public List<RecruitListEntity> recruits = new ArrayList<RecruitListEntity>();
	private Context context;
	private LayoutInflater inflater;
	
	@Override
	public Object getItem(int position) {
		return getRecruit(position);
	}

	public RecruitListAdapter(Context context, List<RecruitListEntity> recruits){
		this.context = context;
		inflater = LayoutInflater.from(context);
		this.recruits = recruits;
	}
	
	@Override
	public int getCount() {
		// Reports 0 for a null or empty list, so no row is bound in those cases.
		return (recruits != null && recruits.size() > 0) ? recruits.size() : 0;
	}
	/**
	 * Only swaps the reference. Follow it with notifyDataSetChanged.
	 */
	public void setRecruits(List<RecruitListEntity> recruits){
		this.recruits = recruits;
	}
	public RecruitListEntity getRecruit(int position){
		return this.recruits.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position is the id, so ids are not stable across list changes.
		return position;
	}

	@SuppressLint("ViewHolder")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		RecruitViewHolder holder = null;
		
	   try {
		if (convertView != null) {
			   holder = (RecruitViewHolder) convertView.getTag();
		   } else {
			   convertView = inflater.inflate(R.layout.fragment_recruit_item, parent, false);
			   holder = new RecruitViewHolder(convertView);
		   }
		   
		   // position%size maps each row to an item. For example, with 5 items, position 7 would
		   // read item 2.
		   ImageLoader.getInstance().displayImage(recruits.get(position%recruits.size()).getLogo(), holder.logo);
		   String name = recruits.get(position%recruits.size()).getName();
		   holder.name.setText(""+name);
		   // The empty-string prefix turns a null invite date into "null" before it is formatted.
		   String inviteDate = DateUtils.formatDate(""+recruits.get(position%recruits.size()).getInviteDate(), "yyyy-MM-dd");
		   holder.inviteDate.setText(""+inviteDate);
		   // For city X, range Y and a retire year Z, the text becomes "X| Y | Z退伍". Without a
		   // retire date it is "X| Y退伍".
		   String salaryRange = recruits.get(position%recruits.size()).getCity()+"| "+recruits.get(position%recruits.size()).getSalaryRange();
		   if(recruits.get(position%recruits.size()).getRetireDate() != null){
			   String retireYear = DateUtils.formatDate(""+recruits.get(position%recruits.size()).getRetireDate(), "yyyy");
			   salaryRange = salaryRange +" | "+ retireYear;
		   }
		   holder.salaryRange.setText(salaryRange + "退伍");
	   } catch (Exception e) {
			e.printStackTrace();
	   }
	   return convertView;
	}
	private class RecruitViewHolder{
		   private ImageView logo;
		   private TextView name;
		   private TextView updateDate;
		   private TextView salaryRange;
		   private TextView inviteDate;
		   
		   /**
		    * Uses the same ids as the resume rows: tv_age holds the salary line and tv_update
		    * holds the invite date. The holder is stored in the tag for reuse.
		    */
		   public RecruitViewHolder(View view) {
			   logo = (RoundImageView)view.findViewById(R.id.roundimg); 
			   name = (TextView)view.findViewById(com.hyphenate.easeui.R.id.tv_name); 
			   updateDate = (TextView)view.findViewById(R.id.tv_updatedate);
			   salaryRange = (TextView)view.findViewById(R.id.tv_age);
			   inviteDate = (TextView)view.findViewById(R.id.tv_update); 
			   view.setTag(this);
		   }
	}
}
