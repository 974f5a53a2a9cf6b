/*
 * Feeds city names into a ListView, inflating item_region rows and reusing them through a holder
 * stored in each row's tag. The list is held by reference: setCities swaps that reference, and the
 * caller must then call notifyDataSetChanged. The row at selectedIndex, which is always 0 here, is
 * drawn in a different text color.
 */
package com.dalnobex.recruit.picker;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dalnobex.recruit.entity.CityEntity;
import com.dalnobex.recruit.push.R;
import com.dalnobex.recruit.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("NewApi")
public class CityAdapter extends BaseAdapter {
	private List<CityEntity> cities = new ArrayList<>();
	private int selectedIndex = 0;
	private Context context;
	private LayoutInflater inflater;

	@Override
	public Object getItem(int position) {
		return getCity(position);
	}

	public CityAdapter(Context context, List<CityEntity> cities) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.cities = cities;
	}

	@Override
	public int getCount() {
		// A null list reports zero rows instead of throwing, so the ListView asks for no views.
		return cities != null && cities.size() > 0 ? cities.size() : 0;
	}

	public void setCities(List<CityEntity> cities) {
		this.cities = cities;
	}

	public CityEntity getCity(int index) {
		// A null list or an out-of-range index throws from List.get.
		return cities.get(index);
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
				// A recycled row already carries its holder in its tag, placed there by the
				// ViewHolder constructor.
				holder = (ViewHolder) convertView.getTag();
			} else {
				convertView = inflater.inflate(R.layout.item_region, parent, false);
				holder = new ViewHolder(convertView);
			}
			// The label text below uses the position modulo the list size, which leaves any
			// position under getCount unchanged; for example, 3 % 5 is 3.
			LogUtils.debug("================="+position+"===============");
			/** 正常加载滚动item */
			holder.label.setText("" + cities.get(position % cities.size()).getCnName());
			// Only the row at index 0 gets the green text color, and every other row gets grey.
			if (position == selectedIndex) {
				holder.label.setTextColor(0xffb3ee3a);
			} else {
				holder.label.setTextColor(0xff525252);
			}
		} catch (Exception e) {
			// Any failure while binding is only printed, and the possibly unbound view is still
			// returned.
			e.printStackTrace();
		}
		return convertView;
	}

	private class ViewHolder {
		private TextView label;

		public ViewHolder(View view) {
			label = (TextView) view.findViewById(R.id.adr_name);
			// Storing the holder in the view's tag is what lets getView skip findViewById for
			// recycled rows.
			view.setTag(this);
		}
	}
}
