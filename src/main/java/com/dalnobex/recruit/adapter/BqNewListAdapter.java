/*
 * Binds BqNewEntity items to fragment_bqnewlist_item rows, showing the logo, title, a "date |
 * source" line and the remark. Each row opens BqNewDetailsActivity through a BqNewClickListener.
 * Rows reuse a holder kept in the view tag, and the list is held by reference. Any exception
 * during binding is printed, and the row is returned as it stands.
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
import com.dalnobex.recruit.entity.BqNewEntity;
import com.dalnobex.recruit.push.R;
import com.dalnobex.recruit.utils.DateUtils;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("NewApi")
public class BqNewListAdapter extends BaseAdapter{

	/**
	 * BqNewClickListener reads this list at click time. The constructor replaces the initial empty
	 * list with its argument.
	 */
	public List<BqNewEntity> bqNews = new ArrayList<BqNewEntity>();
	Context context;
	private LayoutInflater inflater;
	
	@Override
	public Object getItem(int position) {
		return getBqNew(position);
	}

	public BqNewListAdapter(Context context, List<BqNewEntity> bqNews){
		this.context = context;
		inflater = LayoutInflater.from(context);
		this.bqNews = bqNews;
	}
	
	@Override
	public int getCount() {
		// Returns 0 when the list is null or empty.
		return (bqNews != null && bqNews.size() > 0) ? bqNews.size() : 0;
	}
	/**
	 * Only replaces the reference. The caller needs notifyDataSetChanged to refresh the view.
	 */
	public void setBqNews(List<BqNewEntity> bqNews){
		this.bqNews = bqNews;
	}
	public BqNewEntity getBqNew(int position){
		return this.bqNews.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("ViewHolder")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		BqNewViewHolder holder = null;
		
	   try {
		if (convertView != null) {
			   holder = (BqNewViewHolder) convertView.getTag();
		   } else {
			   convertView = inflater.inflate(R.layout.fragment_bqnewlist_item, parent, false);
			   holder = new BqNewViewHolder(convertView);
		   }
		   
		   ImageLoader.getInstance().displayImage(bqNews.get(position%bqNews.size()).getLogo(), holder.logo);
		   // Appends a trailing space to the title. A null title shows as "null ".
		   String title = bqNews.get(position%bqNews.size()).getTitle()+" ";
		   holder.title.setText(""+title);
		   String publishDate = DateUtils.formatDate(""+bqNews.get(position%bqNews.size()).getPublishDate(), "yyyy-MM-dd");
		   // Joins the formatted publish date and the source with " | ". For example, date T and
		   // source S give "T | S".
		   holder.publishInfo.setText(publishDate+" | "+bqNews.get(position%bqNews.size()).getSource());
		   holder.remark.setText(bqNews.get(position%bqNews.size()).getRemark());
		   // A new listener is attached on each bind, so the row opens the item at its current
		   // position.
		   convertView.setOnClickListener(new BqNewClickListener(this, position));
	   } catch (Exception e) {
			e.printStackTrace();
	   }
	   return convertView;
	}
	private class BqNewViewHolder{
		   private ImageView logo;
		   private TextView title;
		   private TextView publishInfo;
		   private TextView remark;
		   
		   public BqNewViewHolder(View view) {
			   // Cast to a plain ImageView, unlike the other adapters, which cast the same id to
			   // RoundImageView.
			   logo = (ImageView)view.findViewById(R.id.roundimg); 
			   title = (TextView)view.findViewById(com.hyphenate.easeui.R.id.tv_name); 
			   publishInfo = (TextView)view.findViewById(R.id.tv_date);
			   remark = (TextView)view.findViewById(R.id.tv_detail); 
			   view.setTag(this);
		   }
	}
}
