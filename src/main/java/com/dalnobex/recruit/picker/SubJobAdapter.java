/*
 * Supplies a list widget with one row per JobEntity, showing each job's name in the item_region
 * layout. The list from the constructor or setJobs is held as given and read on every getCount and
 * getView call. Rows are recycled through a ViewHolder kept in the view's tag, and the row at
 * selectedPosition gets its own text colour.
 */
package com.dalnobex.recruit.picker;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dalnobex.recruit.entity.JobEntity;
import com.dalnobex.recruit.push.R;
import com.dalnobex.recruit.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("NewApi")
public class SubJobAdapter extends BaseAdapter {

	private Context context;
	private LayoutInflater inflater;
	private List<JobEntity> jobs = new ArrayList<>();
	/**
	 * Starts at 0, so the first row is drawn in the highlight colour.
	 */
	private int selectedPosition = 0;

	@Override
	public Object getItem(int position) {
		return getJob(position);
	}

	public SubJobAdapter(Context context, List<JobEntity> jobList) {
		super();
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.jobs = jobList;
	}

	@Override
	public int getCount() {
		// A null list counts as zero rows, so no row is ever requested for it.
		return (jobs != null && jobs.size() > 0) ? jobs.size() : 0;
	}

	public void setJobs(List<JobEntity> jobs) {
		// Replaces the reference without calling notifyDataSetChanged, so the caller must notify
		// for the list to redraw.
		this.jobs = jobs;
	}

	public JobEntity getJob(int position) {
		return jobs.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("ViewHolder")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = null;
		ViewHolder holder = null;
		try {
			if (convertView != null) {
				view = convertView;
				holder = (ViewHolder) view.getTag();
			} else {
				view = inflater.inflate(R.layout.item_region, parent, false);
				holder = new ViewHolder(view);
			}
			LogUtils.log("=================" + position + "===============");
			// For a position below the list size the modulo changes nothing, e.g. 7 jobs and
			// position 3 give index 3.
			holder.nameText.setText("" + jobs.get(position%jobs.size()).getName());

			if (position==selectedPosition) {
				holder.nameText.setTextColor(0xffb3ee3a);
			}else{
				holder.nameText.setTextColor(0xff525252);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return view;
	}

	private class ViewHolder {
		private TextView nameText;

		public ViewHolder(View view) {
			nameText = (TextView) view.findViewById(R.id.adr_name);
			view.setTag(this);
		}
	}
}
