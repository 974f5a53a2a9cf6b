/*
 * Feeds job names into a ListView using item_region rows, recycled through a holder kept in each
 * row's tag, and highlights one selected row. Callers swap the data with setJobs and must then
 * call notifyDataSetChanged, whereas setSelectedIndex moves the highlight and refreshes on its
 * own. The list is held by reference, so changes to the caller's list appear after the next
 * refresh.
 */
package com.dalnobex.recruit.picker;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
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
public class JobAdapter extends BaseAdapter {
	private List<JobEntity> jobs = new ArrayList<>();
	private int selectedIndex = 0;
	private Context context;
	private LayoutInflater inflater;

	@Override
	public Object getItem(int position) {
		return getJob(position);
	}

	public JobAdapter(Context context, List<JobEntity> jobs) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.jobs = jobs;
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so no row is requested.
		return jobs != null && jobs.size() > 0 ? jobs.size() : 0;
	}

	public void setJobs(List<JobEntity> jobs) {
		this.jobs = jobs;
	}

	public JobEntity getJob(int index) {
		return jobs.get(index);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("ViewHolder")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		try {
			if (convertView != null) {
				holder = (ViewHolder) convertView.getTag();
			} else {
				convertView = inflater.inflate(
						R.layout.item_region, parent, false);
				holder = new ViewHolder(convertView);
			}
			LogUtils.debug("================="+position+"===============");
			/** 正常加载滚动item */
			holder.label.setText("" + jobs.get(position % jobs.size()).getName());
			// The selected row gets a white background and the others light grey; with the default
			// index of 0, the first row starts highlighted.
			if (position == selectedIndex) {
				holder.label.setBackgroundColor(Color.WHITE);
			} else {
				holder.label.setBackgroundColor(0xffebebeb);
			}
		} catch (Exception e) {
			// Binding errors are only printed, and the view is returned regardless.
			e.printStackTrace();
		}
		return convertView;
	}

	public void setSelectedIndex(int index) {
		this.selectedIndex = index;
		// Redraws every visible row, so both the old and the new highlighted rows update.
		notifyDataSetChanged();
	}

	private class ViewHolder {
		private TextView label;

		public ViewHolder(View view) {
			// The view keeps its holder in its tag, which is how getView recognises recycled rows.
			label = (TextView) view.findViewById(R.id.adr_name);
			view.setTag(this);
		}
	}
}
