/*
 * Binds a list of CommentsEntity to rows inflated from bq_comment_item. Recycled rows are reused
 * through a holder stored in each view's tag. The list is held by reference, can be swapped with
 * setComments, and is read again on every bind. Any exception while binding is printed, and the
 * row is returned as it stands.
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
import com.dalnobex.recruit.entity.CommentsEntity;
import com.dalnobex.recruit.push.R;
import com.dalnobex.recruit.utils.DateUtils;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("NewApi")
public class CommentsAdapter extends BaseAdapter{

	/**
	 * The constructor replaces this empty list with its argument. Passing null leaves the field
	 * null, and getCount then reports 0.
	 */
	public List<CommentsEntity> comments = new ArrayList<CommentsEntity>();
	private Context context;
	private LayoutInflater inflater;
	
	@Override
	public Object getItem(int position) {
		return getComment(position);
	}

	public CommentsAdapter(Context context, List<CommentsEntity> comments){
		this.context = context;
		inflater = LayoutInflater.from(context);
		this.comments = comments;
	}
	
	@Override
	public int getCount() {
		// Returns 0 for both a null and an empty list, so the list view never asks getView to bind
		// rows in either case.
		return (comments != null && comments.size() > 0) ? comments.size() : 0;
	}
	/**
	 * Only swaps the reference. Call notifyDataSetChanged afterwards so the list view redraws.
	 */
	public void setComments(List<CommentsEntity> comments){
		this.comments = comments;
	}
	public CommentsEntity getComment(int position){
		return this.comments.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids do not stay the same when the list changes.
		return position;
	}

	@SuppressLint("ViewHolder")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CommentViewHolder holder = null;
		
	   try {
		if (convertView != null) {
			   holder = (CommentViewHolder) convertView.getTag();
		   } else {
			   convertView = inflater.inflate(R.layout.bq_comment_item, parent, false);
			   holder = new CommentViewHolder(convertView);
		   }
		   // The modulo keeps the index inside the list. For example, position 3 on a 3-item list
		   // picks item 0. The size is nonzero whenever getCount was nonzero.
		   CommentsEntity _comment = comments.get(position%comments.size());
		   if(_comment.getId() == 999){ // id 为 999 的项不显示头像
			   holder.logo.setVisibility(View.GONE);
		   }
		   else{
			   // Both branches set visibility, so a recycled row whose logo was hidden shows it
			   // again for the next comment.
			   holder.logo.setVisibility(View.VISIBLE);;
		   }
		   ImageLoader.getInstance().displayImage(_comment.getUserLogo(), holder.logo);
		   holder.name.setText(_comment.getUserName());
		   // Concatenating with an empty string turns a null date into the text "null" before it
		   // reaches DateUtils.formatDate.
		   String date = DateUtils.formatDate(""+_comment.getRetireDate(), "yyyy-MM-dd");
		   holder.date.setText(""+date);
		   holder.remark.setText(_comment.getRemark());
	   } catch (Exception e) {
			e.printStackTrace();
	   }
	   return convertView;
	}
	private class CommentViewHolder{
		   private ImageView logo;
		   private TextView name;
		   private TextView date;
		   private TextView remark;
		   
		   /**
		    * Looks up the child views once and stores the holder as the view's tag, which getView
		    * reads back for recycled rows.
		    */
		   public CommentViewHolder(View view) {
			   logo = (RoundImageView)view.findViewById(R.id.roundimg); 
			   name = (TextView)view.findViewById(com.hyphenate.easeui.R.id.tv_name); 
			   date = (TextView)view.findViewById(R.id.tv_age);
			   remark = (TextView)view.findViewById(R.id.tv_update); 
			   view.setTag(this);
		   }
	}
}
