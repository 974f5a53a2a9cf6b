/*
 * Binds ResumeListEntity items to fragment_recruit_item rows, and each row opens
 * ResumeDetailsActivity through a ResumeClickListener. Rows are recycled through a holder kept in
 * the view tag. The list is held by reference and read again on every bind. Exceptions during
 * binding are printed, and the row is returned unchanged.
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
import com.dalnobex.recruit.entity.ResumeListEntity;
import com.dalnobex.recruit.push.R;
import com.dalnobex.recruit.utils.DateUtils;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("NewApi")
public class ResumeListAdapter extends BaseAdapter{

	/**
	 * ResumeClickListener reads this list directly when a row is clicked. The constructor replaces
	 * the initial empty list with its argument.
	 */
	public List<ResumeListEntity> resumes = new ArrayList<ResumeListEntity>();
	/**
	 * Package-private so that ResumeClickListener can start activities from it.
	 */
	Context context;
	private LayoutInflater inflater;
	
	@Override
	public Object getItem(int position) {
		return getResume(position);
	}

	public ResumeListAdapter(Context context, List<ResumeListEntity> resumes){
		this.context = context;
		inflater = LayoutInflater.from(context);
		this.resumes = resumes;
	}
	
	@Override
	public int getCount() {
		// A null or empty list both report 0 rows.
		return (resumes != null && resumes.size() > 0) ? resumes.size() : 0;
	}
	/**
	 * Only replaces the reference. The caller must call notifyDataSetChanged for the view to
	 * refresh.
	 */
	public void setResumes(List<ResumeListEntity> resumes){
		this.resumes = resumes;
	}
	public ResumeListEntity getResume(int position){
		return this.resumes.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position is used as the id, so ids shift whenever items are inserted or removed.
		return position;
	}

	@SuppressLint("ViewHolder")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ResumeViewHolder holder = null;
		
	   try {
		if (convertView != null) {
			   holder = (ResumeViewHolder) convertView.getTag();
		   } else {
			   convertView = inflater.inflate(R.layout.fragment_recruit_item, parent, false);
			   holder = new ResumeViewHolder(convertView);
		   }
		   
		   // Each field is read through position%size, which equals the position whenever it is
		   // smaller than the list size.
		   ImageLoader.getInstance().displayImage(resumes.get(position%resumes.size()).getLogo(), holder.logo);
		   String name = resumes.get(position%resumes.size()).getName();
		   holder.name.setText(""+name);
		   // A null update date becomes the text "null" through the concatenation before
		   // formatting.
		   String updateDate = DateUtils.formatDate(""+resumes.get(position%resumes.size()).getUpdateDate(), "yyyy-MM-dd");
		   holder.updateTime.setText(""+updateDate);
		   // Builds the second line as the city, then the salary range, then the retire year only
		   // when a retire date exists, and appends 退伍. For example, city A and range B with no
		   // retire date give "A| B退伍".
		   String citySalary = resumes.get(position%resumes.size()).getCity()+"| "+resumes.get(position%resumes.size()).getSalaryRange();
		   if(resumes.get(position%resumes.size()).getRetireDate() != null){
			   // The yyyy pattern keeps only the year of the retire date.
			   String retireYear = DateUtils.formatDate(""+resumes.get(position%resumes.size()).getRetireDate(), "yyyy");
			   citySalary = citySalary +" | "+ retireYear;
		   }
		   holder.age.setText(citySalary + "退伍");
		   // A new listener is attached on every bind, so a recycled row always opens the resume
		   // for its current position.
		   convertView.setOnClickListener(new ResumeClickListener(this, position));
	   } catch (Exception e) {
			e.printStackTrace();
	   }
	   return convertView;
	}
	private class ResumeViewHolder{
		   private ImageView logo;
		   private TextView name;
		   private TextView updateDate;
		   private TextView age;
		   private TextView updateTime;
		   
		   /**
		    * Finds the child views once and stores the holder in the view's tag for reuse by
		    * getView.
		    */
		   public ResumeViewHolder(View view) {
			   logo = (RoundImageView)view.findViewById(R.id.roundimg); 
			   name = (TextView)view.findViewById(com.hyphenate.easeui.R.id.tv_name); 
			   updateDate = (TextView)view.findViewById(R.id.tv_updatedate);
			   age = (TextView)view.findViewById(R.id.tv_age);
			   updateTime = (TextView)view.findViewById(R.id.tv_update); 
			   view.setTag(this);
		   }
	}
}
