/*
 * Adapter for the region column of the address picker, with one row per RegionEntity showing its
 * getCnName value. The selected row gets a different background colour, and
 * RegionItemClickListener moves the selection through setSelected, which redraws the list. The
 * list is held as given, and rows are recycled through a ViewHolder stored in the view's tag.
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

import com.dalnobex.recruit.entity.RegionEntity;
import com.dalnobex.recruit.push.R;
import com.dalnobex.recruit.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("NewApi")
public class RegionAdapter extends BaseAdapter {

	private Context context;
	private LayoutInflater inflater;
	private List<RegionEntity> regions = new ArrayList<>();
	private int selectedPosition = 0;

	@Override
	public Object getItem(int position) {
		return getRegion(position);
	}

	public RegionAdapter(Context context, List<RegionEntity> regionList) {
		super();
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.regions = regionList;
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so no rows are requested.
		return (regions != null && regions.size() > 0) ? regions.size() : 0;
	}

	public void setRegions(List<RegionEntity> regions) {
		// Unlike setSelected, this does not notify, so the caller must call notifyDataSetChanged.
		this.regions = regions;
	}

	public RegionEntity getRegion(int position) {
		return regions.get(position);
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
			// For a position below the list size the modulo changes nothing: 4 regions and
			// position 2 give index 2.
			holder.nameText.setText("" + regions.get(position%regions.size()).getCnName());

			if (position==selectedPosition) {
				holder.nameText.setBackgroundColor(Color.WHITE);
			}else{
				holder.nameText.setBackgroundColor(0xffebebeb);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return view;
	}

	/**
	 * Stores the index and calls notifyDataSetChanged so getView repaints both the old and the new
	 * selected row.
	 */
	public void setSelected(int position){
		selectedPosition=position;
		notifyDataSetChanged();
	}
	private class ViewHolder {
		private TextView nameText;

		public ViewHolder(View view) {
			nameText = (TextView) view.findViewById(R.id.adr_name);
			view.setTag(this);
		}
	}
}
