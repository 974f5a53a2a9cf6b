/*
 * Binds PostionListEntity records to rows of fragment_postionlist_item. Each row shows up to three
 * welfare tags, logo, job name, publish date, company, salary range, city and work age. For a
 * recycled row, getView uses the PositionViewHolder in its tag; otherwise it inflates a new one.
 * Every read from the list wraps the index by list size. Row taps go to PositionClickListener,
 * which reads the positions list at tap time.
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
import com.niceapp.lib.tagview.widget.Tag;
import com.niceapp.lib.tagview.widget.TagListView;
import com.wyh.custom.view.RoundImageView;
import com.dalnobex.recruit.entity.PostionListEntity;
import com.dalnobex.recruit.push.R;
import com.dalnobex.recruit.utils.DateUtils;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("NewApi")
public class PositionAdapter extends BaseAdapter {
	public List<PostionListEntity> positions = new ArrayList<>();
	Context context;
	private LayoutInflater inflater;

	@Override
	public Object getItem(int arg0) {
		return getPosition(arg0) ;
	}

	public PositionAdapter(Context context, List<PostionListEntity> positions) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.positions = positions;
	}

	@Override
	public int getCount() {
		// Null and empty lists both give 0 rows.
		return (positions != null && positions.size() > 0) ?  positions.size() : 0;
	}

	public void setPositions(List<PostionListEntity> positions) {
		this.positions = positions;
	}
	
	public PostionListEntity getPosition(int position){
		return positions.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	@SuppressLint("ViewHolder")
	public View getView(int position, View convertView, ViewGroup parent) {
		PositionViewHolder holder = null;
		try {
			if (convertView != null) {
				holder = (PositionViewHolder) convertView.getTag();
			} else {
				convertView = inflater.inflate(R.layout.fragment_postionlist_item, parent, false);
				holder = new PositionViewHolder(convertView);
			}
			
			// Tags are built from a non-empty welfare string; otherwise the row shows none.
			if(positions.get(position % positions.size()).getWelfares() != null && positions.get(position % positions.size()).getWelfares().length() > 0){
				String welfare = positions.get(position % positions.size()).getWelfares();
				List tags = new ArrayList<>();
				// The welfare string is split on commas, so "a,b,c,d" gives four parts.
				String[] welfares = welfare.split(",");
				
				// show at most three welfare tags
				int len = welfares.length;
				// With four parts len becomes 3 and the fourth is dropped; with two parts, both
				// are shown.
				len = len > 3 ? 3 : len;
				
				for (int i = 0; i < len; i++) {
					Tag tag = new Tag();
					tag.setId(i);
					tag.setChecked(false);
					tag.setTitle(welfares[i]);
					tags.add(tag);
				}
				holder.tagView.setTags(tags);
			} else {
				holder.tagView.setTags(new ArrayList<Tag>());
			}
			
			// The logo value and the holder's logo view are passed to ImageLoader.displayImage.
			ImageLoader.getInstance().displayImage(positions.get(position % positions.size()).getLogo(), holder.logoView);
			holder.jobNameText.setText(""+positions.get(position % positions.size()).getName()+" ");
			// The publish date is turned into a string and formatted with a day-only pattern.
			String date = DateUtils.format(positions.get(position % positions.size()).getPublishDate()+"", "yyyy-MM-dd");
			holder.updateDateText.setText(""+date);
			String companyName = positions.get(position % positions.size()).getCompanyName();
			holder.companyNameText.setText(""+companyName);
			holder.salaryRangeText.setText(""+positions.get(position % positions.size()).getSalaryRange());
			holder.cityText.setText(""+positions.get(position % positions.size()).getCity());
			holder.workAgeText.setText(""+positions.get(position % positions.size()).getWorkAge());

			// The listener is replaced on every bind, so a recycled row opens the entity at its
			// current position.
			convertView.setOnClickListener(new PositionClickListener(this, position));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return convertView;
	}

	private class PositionViewHolder {

		private ImageView logoView;
		private TagListView tagView;
		private TextView jobNameText;
		private TextView updateDateText;
		private TextView companyNameText;
		private TextView salaryRangeText;
		private TextView cityText;
		private TextView workAgeText;

		public PositionViewHolder(View parent) {
			// Cast to RoundImageView, so the layout's roundimg view must be of that type.
			logoView = (RoundImageView) parent.findViewById(R.id.roundimg);
			jobNameText = (TextView) parent.findViewById(R.id.tv_job_name);
			updateDateText = (TextView) parent.findViewById(R.id.tv_updatedate);
			companyNameText = (TextView) parent.findViewById(R.id.tv_companyname);
			salaryRangeText = (TextView) parent.findViewById(R.id.tv_salaryrange);
			cityText = (TextView) parent.findViewById(R.id.tv_city);
			workAgeText = (TextView) parent.findViewById(R.id.tv_workage);
			tagView = (TagListView) parent.findViewById(R.id.tagview);
			parent.setTag(this);
		}
	}

}
