/*
 * Builds list rows for PostionListEntity records, showing a logo, job name, publish date, company,
 * salary range, city and work age, plus one entry per comma-separated welfare. getView reuses a
 * recycled row through the FragmentPositionViewHolder in its tag, or inflates a new one. It binds
 * every field and attaches a FragmentPositionClickListener. The package-visible context and items
 * are shared with that listener, and setItems replaces the list both of them read.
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
import com.niceapp.lib.tagview.widget.TagListView;
import com.niceapp.lib.tagview.widget.Tag;
import com.wyh.custom.view.RoundImageView;
import com.dalnobex.recruit.entity.PostionListEntity;
import com.dalnobex.recruit.push.R;
import com.dalnobex.recruit.utils.DateUtils;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("NewApi")
public class FragmentPositionListAdapter extends BaseAdapter {
	Context context;
	public List<PostionListEntity> items = new ArrayList<PostionListEntity>();
	private LayoutInflater inflater;
	@Override
	public Object getItem(int position) {
		return getItemAt(position);
	}
	public FragmentPositionListAdapter(Context context, List<PostionListEntity> items) {
		super();
		this.context = context;
		this.inflater = LayoutInflater.from(this.context);
		this.items = items;
	}
	@Override
	public int getCount() {
		int size = 0;
		// A null list and an empty list both report no rows.
		if (items != null && items.size() > 0) {
			size = items.size();
		}

		return size;
	}
	public void setItems(List<PostionListEntity> items) {
		this.items = items;
	}
	public PostionListEntity getItemAt(int position) {
		// Plain indexing with no modulo, so an index past the end throws here.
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
		FragmentPositionViewHolder holder = null;
		try {
			if (view != null) {
				holder = (FragmentPositionViewHolder) view.getTag();
			} else {
				view = inflater.inflate(R.layout.fragment_postionlist_item, parent,false);
				holder = new FragmentPositionViewHolder(view);
			}
			// Tags are built only when the logo is non-empty and welfares is non-null (the
			// welfares string itself may still be empty); otherwise the row shows none.
			if(items.get(position % items.size()).getLogo()!=null&&items.get(position % items.size()).getLogo().length()>0
					&&items.get(position % items.size()).getWelfares()!=null){
						String s=items.get(position % items.size()).getWelfares();
				List<Tag> litags = new ArrayList<Tag>();
				// There is no cap on the number of parts. Java's split keeps inner empty parts but
				// drops trailing ones: "a,,b" gives three parts, while "a,b," gives two.
				String[] split = s.split(",");
				for(int i=0;i<split.length;i++){
					Tag ta = new Tag();
					ta.setId(i);
					ta.setChecked(false);
					ta.setTitle(split[i]);
					litags.add(ta);
				}
				holder.tagList.setTags(litags);
				
			} else {
				holder.tagList.setTags(new ArrayList<Tag>());
			}
			   // The record's logo and the avatar view are passed to this call on every bind,
			   // whether or not the check above passed.
			   ImageLoader.getInstance().displayImage(items.get(position % items.size()).getLogo(), holder.avatar);
			    // The name gets a trailing space before it is shown.
			    String name = items.get(position % items.size()).getName()+" ";
				holder.jobName.setText(""+name); 
		String date = DateUtils.formatDate(""+items.get(position % items.size()).getPublishDate(), "yyyy-MM-dd");
				holder.updateDate.setText(""+date);
				String companyName = items.get(position % items.size()).getCompanyName();
				holder.companyName.setText(""+companyName);
				holder.salaryRange.setText(""+items.get(position % items.size()).getSalaryRange());
				holder.city.setText(""+items.get(position % items.size()).getCity());
				// Work age is shown here as it comes, with no unit appended.
				holder.workAge.setText(""+items.get(position % items.size()).getWorkAge());
				// The listener keeps only the index and reads items again at click time.
				view.setOnClickListener(new FragmentPositionClickListener(this, position));
		} catch (Exception e) {
			e.printStackTrace();
		}

		return view;
	}

	private class FragmentPositionViewHolder {
		private ImageView avatar;
		private TextView jobName, updateDate, companyName, salaryRange, city, workAge;
		private TagListView tagList;
		public FragmentPositionViewHolder(View view) {
			// The cast to RoundImageView is checked at runtime, even though the field is typed
			// ImageView.
			avatar = (RoundImageView) view.findViewById(R.id.roundimg);
			jobName = (TextView) view.findViewById(R.id.tv_job_name);
			updateDate = (TextView) view.findViewById(R.id.tv_updatedate);
			companyName = (TextView) view.findViewById(R.id.tv_companyname);
			salaryRange = (TextView) view.findViewById(R.id.tv_salaryrange);
			city = (TextView) view.findViewById(R.id.tv_city);
			workAge = (TextView) view.findViewById(R.id.tv_workage);
			tagList = (TagListView) view.findViewById(R.id.tagview);
			// Tagging the holder lets the recycled-row branch reuse these lookups.
			view.setTag(this);
		}
	}
}
