/*
 * Opens PositionDetailsActivity for the clicked row and passes three string extras: the row's id
 * as "jobid", the fixed "all" as "jobPageStatus", and the row's owner type as "ownerType". It
 * holds the adapter and an index, so the record is taken from the adapter's current list at click
 * time, at position modulo its size.
 */
package com.dalnobex.recruit.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.dalnobex.recruit.activity.position.PositionDetailsActivity;

class FragmentPositionClickListener implements View.OnClickListener {
	final FragmentPositionListAdapter adapter;
	private final int position;

	FragmentPositionClickListener(FragmentPositionListAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(adapter.context, PositionDetailsActivity.class);
		Bundle b = new Bundle();
		b.putString("jobid", adapter.items.get(position % adapter.items.size()).getId()+ "");
		b.putString("jobPageStatus", "all");
		b.putString("ownerType", adapter.items.get(position % adapter.items.size()).getOwnerType()+"");
		intent.putExtras(b);
		adapter.context.startActivity(intent);
	}
}
