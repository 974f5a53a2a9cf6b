/*
 * Opens PositionDetailsActivity for a tapped PositionAdapter row. It passes the job id, the page
 * status all and the owner type, all as strings.
 */
package com.dalnobex.recruit.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.dalnobex.recruit.activity.position.PositionDetailsActivity;

class PositionClickListener implements View.OnClickListener {

	final PositionAdapter adapter;
	private final int position;

	PositionClickListener(PositionAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		Intent positionIntent = new Intent(adapter.context, PositionDetailsActivity.class);
		Bundle bundle = new Bundle();
		bundle.putString("jobid", adapter.positions.get(position % adapter.positions.size()).getId() + "");
		bundle.putString("jobPageStatus", "all");
		// Concatenating with an empty string turns the owner type into text, and a null value
		// would become "null". It is read from the current positions list with the wrapped index.
		bundle.putString("ownerType", adapter.positions.get(position % adapter.positions.size()).getOwnerType() + "");
		positionIntent.putExtras(bundle);
		adapter.context.startActivity(positionIntent);
	}
}
