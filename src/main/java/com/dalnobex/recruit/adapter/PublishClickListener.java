/*
 * Opens PositionDetailsActivity for a tapped PublishAdapter row. It passes the job id, the whole
 * entity and the page status myinvite.
 */
package com.dalnobex.recruit.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.dalnobex.recruit.activity.position.PositionDetailsActivity;

class PublishClickListener implements View.OnClickListener {

	final PublishAdapter adapter;
	private final int position;

	PublishClickListener(PublishAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		Intent positionIntent = new Intent(adapter.context, PositionDetailsActivity.class);
		Bundle bundle = new Bundle();
		bundle.putString("jobid", adapter.publishes.get(position % adapter.publishes.size()).getId()+"");
		bundle.putSerializable("jobinfo", adapter.publishes.get(position % adapter.publishes.size()));
		// The page status is a String stored with putSerializable, which works because String is
		// Serializable. The other position listeners use putString for the same key.
		bundle.putSerializable("jobPageStatus","myinvite");
		positionIntent.putExtras(bundle);
		adapter.context.startActivity(positionIntent);
	}
}
