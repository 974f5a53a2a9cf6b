/*
 * Opens PositionDetailsActivity for the job in one row of ApplyRecordListAdapter when that row is
 * tapped. The item is read from adapter.items at tap time, not when the listener is built.
 */
package com.dalnobex.recruit.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.dalnobex.recruit.activity.position.PositionDetailsActivity;

class JobClickListener implements View.OnClickListener {

	final ApplyRecordListAdapter adapter;
	private final int position;

	JobClickListener(ApplyRecordListAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		Intent positionIntent = new Intent(adapter.context, PositionDetailsActivity.class);
		Bundle bundle = new Bundle();
		// The job id is sent as a string. The index wraps by list size, so with 4 items an index
		// of 6 reads item 2.
		bundle.putString("jobid", adapter.items.get(position %adapter.items.size()).getJobId() + "");
		bundle.putString("jobPageStatus", "all");
		positionIntent.putExtras(bundle);
		adapter.context.startActivity(positionIntent);
	}

}
