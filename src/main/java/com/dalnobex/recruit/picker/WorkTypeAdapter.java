/*
 * Adapter for a single-choice picker listing WorkTypeEntity items, showing each one's name in a
 * pop_item_single row. It works like GroupTypeAdapter: the list is held as given, null counts as
 * empty, rows are recycled through a tag-stored ViewHolder, and there is no selection styling.
 */
package com.dalnobex.recruit.picker;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jock.pickerview.WorkTypeEntity;
import com.dalnobex.recruit.push.R;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("NewApi")
public class WorkTypeAdapter extends BaseAdapter {

	private Context context;
	private LayoutInflater inflater;
	private List<WorkTypeEntity> workTypes = new ArrayList<>();
	private int selectedPosition = 0;

	@Override
	public Object getItem(int position) {
		return getWorkType(position);
	}

	public WorkTypeAdapter(Context context, List<WorkTypeEntity> workTypeList) {
		super();
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.workTypes = workTypeList;
	}

	@Override
	public int getCount() {
		return (workTypes != null && workTypes.size() > 0) ? workTypes.size() : 0;
	}

	public void setWorkTypes(List<WorkTypeEntity> workTypes) {
		// Does not notify the view; call notifyDataSetChanged afterwards to show the new list.
		this.workTypes = workTypes;
	}

	public WorkTypeEntity getWorkType(int position) {
		return workTypes.get(position);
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
				// A recycled row already carries its ViewHolder in the tag, so the lookup by id
				// happens only when a row is first inflated.
				holder = (ViewHolder) view.getTag();
			} else {
				view = inflater.inflate(R.layout.pop_item_single, parent, false);
				holder = new ViewHolder(view);
			}
			// The name is joined onto an empty string, so a null name shows as the text null.
			holder.nameText.setText("" + workTypes.get(position%workTypes.size()).getName());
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
