/*
 * Adapter for a single-choice picker listing GroupTypeEntity items, one pop_item_single row each,
 * showing the entry's value. The list from the constructor or setGroupTypes is held as given, and
 * rows are recycled through a ViewHolder in the view's tag. Unlike the region adapter, rows are
 * not styled by selection.
 */
package com.dalnobex.recruit.picker;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jock.pickerview.GroupTypeEntity;
import com.dalnobex.recruit.push.R;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("NewApi")
public class GroupTypeAdapter extends BaseAdapter {

	private Context context;
	private LayoutInflater inflater;
	private List<GroupTypeEntity> groupTypes = new ArrayList<>();
	private int selectedPosition = 0;

	@Override
	public Object getItem(int position) {
		return getGroupType(position);
	}

	public GroupTypeAdapter(Context context, List<GroupTypeEntity> groupTypeList) {
		super();
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.groupTypes = groupTypeList;
	}

	@Override
	public int getCount() {
		// A null list counts as zero rows.
		return (groupTypes != null && groupTypes.size() > 0) ? groupTypes.size() : 0;
	}

	public void setGroupTypes(List<GroupTypeEntity> groupTypes) {
		// No notifyDataSetChanged here, so the caller must notify after replacing the list.
		this.groupTypes = groupTypes;
	}

	public GroupTypeEntity getGroupType(int position) {
		return groupTypes.get(position);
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
				view = inflater.inflate(R.layout.pop_item_single, parent, false);
				holder = new ViewHolder(view);
			}
			// Any exception while binding is printed, and the view is returned as far as it was
			// built, which is null if inflation itself failed.
			holder.nameText.setText("" + groupTypes.get(position%groupTypes.size()).getValue());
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
