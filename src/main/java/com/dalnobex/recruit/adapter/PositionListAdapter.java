/*
 * Supplies list rows for PostionListEntity records, each showing a name, a company, a publish date
 * formatted as yyyy-MM-dd, and a city. The list widget calls getCount and then getView for each
 * row. getView reuses a recycled row by reading its PositionViewHolder from the view tag, or
 * inflates a new row whose holder stores itself in that tag. Each row gets a
 * PositionListClickListener that reads the package-visible context and items at click time, so
 * setItems changes what both the rows and the clicks see.
 */
package com.dalnobex.recruit.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dalnobex.recruit.entity.PostionListEntity;
import com.dalnobex.recruit.push.R;
import com.dalnobex.recruit.utils.DateUtils;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("NewApi")
public class PositionListAdapter extends BaseAdapter {
	/**
	 * Package-visible so the click listener can start an activity through it.
	 */
	Context context;
	/**
	 * The constructor replaces this empty default with its argument, which may be null; getCount
	 * guards against null, but getItemAt and getView do not.
	 */
	public List<PostionListEntity> items = new ArrayList<PostionListEntity>();
	private LayoutInflater inflater;

	@Override
	public Object getItem(int position) {
		return getItemAt(position);
	}

	public PositionListAdapter(Context context, List<PostionListEntity> items) {
		super();
		this.context = context;
		this.inflater = LayoutInflater.from(this.context);
		this.items = items;
	}

	@Override
	public int getCount() {
		// A null list and an empty list both give 0, so the widget asks for no rows.
		int size = 0;
		if (items != null && items.size() > 0) {
			size = items.size();
		}

		return size;
	}

	/**
	 * Only swaps the reference; it does not notify the widget itself.
	 */
	public void setItems(List<PostionListEntity> items) {
		this.items = items;
	}

	public PostionListEntity getItemAt(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row index doubles as the id, so ids shift whenever the list changes.
		return position;
	}

	@SuppressLint("ViewHolder")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		PositionViewHolder holder = null;
		try {
			if (view != null) {
				// A recycled row already carries its holder in its tag, so the findViewById
				// lookups are skipped.
				holder = (PositionViewHolder) view.getTag();
			} else {
				view = inflater.inflate(R.layout.activity_delivertomelist_item, parent, false);
				holder = new PositionViewHolder(view);
			}

			// Concatenating with "" turns a null field into the text "null" instead of throwing.
			holder.companyScale.setText("" + items.get(position).getName());
			holder.bossInfo.setText("" + items.get(position).getCompanyName());

			// For a valid index the modulo changes nothing: with 10 items, 3 % 10 = 3.
			String date = DateUtils.formatDate("" + items.get(position % items.size()).getPublishDate(), "yyyy-MM-dd");
			holder.detail.setText("发布于" + date + " / " + items.get(position).getCity());

			view.setOnClickListener(new PositionListClickListener(this, position));
		} catch (Exception e) {
			e.printStackTrace();
		}

		return view;
	}

	private class PositionViewHolder {
		private TextView companyScale, bossInfo, detail, positionCount;

		public PositionViewHolder(View view) {
			companyScale = (TextView) view.findViewById(R.id.tv_company_scale);
			bossInfo = (TextView) view.findViewById(R.id.tv_boss_info);
			detail = (TextView) view.findViewById(R.id.tv_detail);
			positionCount = (TextView) view.findViewById(R.id.tv_position_count);
			// Storing the holder in the tag is what lets the recycled branch above read it back.
			view.setTag(this);
		}
	}
}
