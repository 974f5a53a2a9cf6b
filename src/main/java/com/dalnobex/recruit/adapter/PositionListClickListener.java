/*
 * Opens PositionDetailsActivity for the clicked row and passes that row's id as the string extra
 * "jobid", the fixed "all" as "jobPageStatus" and the row's owner type as "ownerType". It keeps the adapter and the index rather than the item, so the id is read from the
 * adapter's current list at click time, using position modulo the list size.
 */
package com.dalnobex.recruit.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.dalnobex.recruit.activity.position.PositionDetailsActivity;

class PositionListClickListener implements View.OnClickListener{
	final PositionListAdapter adapter;
	private final int position;
	PositionListClickListener(PositionListAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(adapter.context,PositionDetailsActivity.class);
		Bundle b = new Bundle();
		b.putString("jobid", adapter.items.get(position % adapter.items.size()).getId() + "");
		b.putString("jobPageStatus", "all");
		b.putString("ownerType", adapter.items.get(position % adapter.items.size()).getOwnerType() + "");
		intent.putExtras(b);
		adapter.context.startActivity(intent);
	}
}
