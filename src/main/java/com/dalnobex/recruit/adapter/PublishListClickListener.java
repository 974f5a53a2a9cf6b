/*
 * Opens PositionDetailsActivity for the row it was created for. It passes the job id and owner
 * type as strings, plus a fixed jobPageStatus of "all".
 */
package com.dalnobex.recruit.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.dalnobex.recruit.activity.position.PositionDetailsActivity;

class PublishListClickListener implements View.OnClickListener {
	private final int position;
	final PublishListAdapter adapter;

	PublishListClickListener(PublishListAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(adapter.context, PositionDetailsActivity.class);
		Bundle bundle = new Bundle();
		// The position is captured when the listener is created, but the adapter's list is read at
		// click time. The modulo maps the position into the current list: position 7 on a 5-item
		// list reads item 2.
		bundle.putString("jobid", adapter.positions.get(position % adapter.positions.size()).getId()+"");
		bundle.putString("jobPageStatus", "all");
		bundle.putString("ownerType", adapter.positions.get(position % adapter.positions.size()).getOwnerType()+"");
		intent.putExtras(bundle);
		adapter.context.startActivity(intent);
	}
}
