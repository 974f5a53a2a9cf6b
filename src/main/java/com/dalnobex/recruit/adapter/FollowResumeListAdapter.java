/*
 * Builds list rows for ResumeListEntity records, showing an avatar, "name / job name", update
 * date, an age-degree-retirement line, salary range, city, work age in years, and a gender icon.
 * getView reuses a recycled row through the ResumeViewHolder stored in its tag, or inflates a new
 * one. It then binds the fields and attaches a FollowResumeClickListener that opens the resume details.
 * The package-visible context and items are shared with that listener, and setItems swaps the list
 * both of them use.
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
public class FollowResumeListAdapter extends BaseAdapter {
	Context context;
	public List<ResumeListEntity> items = new ArrayList<ResumeListEntity>();
	private LayoutInflater inflater;

	@Override
	public Object getItem(int position) {
		return getItemAt(position);
	}

	public FollowResumeListAdapter(Context context, List<ResumeListEntity> items) {
		super();
		this.context = context;
		this.inflater = LayoutInflater.from(this.context);
		this.items = items;
	}

	@Override
	public int getCount() {
		int size = 0;
		// A null list and an empty list both give a count of 0.
		if (items != null && items.size() > 0) {
			size = items.size();
		}

		return size;
	}

	public void setItems(List<ResumeListEntity> items) {
		this.items = items;
	}

	public ResumeListEntity getItemAt(int position) {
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
		ResumeViewHolder holder = null;
		try {
			if (view != null) {
				holder = (ResumeViewHolder) view.getTag();
			} else {
				view = inflater.inflate(R.layout.activity_followresume_item, parent, false);
				holder = new ResumeViewHolder(view);
			}

			// The record's logo and the avatar view are passed to this call for every row.
			ImageLoader.getInstance().displayImage(items.get(position % items.size()).getLogo(), holder.avatar);
			// Joins name and job name with " / "; a null part shows as "null".
			String name = items.get(position % items.size()).getName() + " / "+ items.get(position % items.size()).getJobName();
			holder.nameText.setText("" + name);

			 // The update date is formatted as yyyy-MM-dd after being turned into text.
			 String date = DateUtils.formatDate(""+items.get(position % items.size()).getUpdateDate(),"yyyy-MM-dd");
			holder.updateDate.setText("" + date);
			// This builds the age, a unit suffix, " | ", and the degree; a non-null retire date
			// then appends " | " and its four-digit year.
			String age = items.get(position % items.size()).getAge()+ "岁 | "+ items.get(position % items.size()).getDegree();
			if(items.get(position % items.size()).getRetireDate()!=null){
				String retireYear = DateUtils.formatDate(""+items.get(position % items.size()).getRetireDate(),"yyyy");
				age = age+" | " + retireYear;
			}
			// The suffix is appended whether or not a retire date was added above.
			holder.ageText.setText(age+"退伍");
			holder.salaryRange.setText("" + items.get(position % items.size()).getSalaryRange());
			holder.city.setText("" + items.get(position % items.size()).getCity());
			// Work age is followed by a years unit.
			holder.workAge.setText(items.get(position % items.size()).getWorkAge() + "年");
			// Any gender value other than 1, including 0, switches the icon to icon_women; a value
			// of 1 sets icon_men.
			if(items.get(position % items.size()).getGender()!=1){
				holder.genderIcon.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.icon_women));
			} else {
				holder.genderIcon.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.icon_men));
			}
			
			// The listener captures the index, and the item is read again at click time.
			view.setOnClickListener(new FollowResumeClickListener(this, position));
		} catch (Exception e) {
			e.printStackTrace();
		}

		return view;
	}

	private class ResumeViewHolder {
		private ImageView avatar, genderIcon;
		private TextView nameText, updateDate, ageText, salaryRange, city,
				workAge;

		public ResumeViewHolder(View view) {
			avatar = (RoundImageView)view.findViewById(R.id.roundimg);
			genderIcon = (ImageView) view.findViewById(R.id.iv_gender);
			// This id comes from com.hyphenate.easeui.R, not from the app's own R.
			nameText = (TextView) view.findViewById(com.hyphenate.easeui.R.id.tv_name);
			updateDate = (TextView) view.findViewById(R.id.tv_updatedate);
			ageText = (TextView) view.findViewById(R.id.tv_age);
			salaryRange = (TextView) view.findViewById(R.id.tv_salaryrange);
			city = (TextView) view.findViewById(R.id.tv_city);
			workAge = (TextView) view.findViewById(R.id.tv_workage);
			// The holder is kept in the tag so recycled rows can reuse it.
			view.setTag(this);
		}
	}
}
