/*
 * Handles taps on a row label.
 */
package com.dalnobex.recruit.activity.position;

import android.view.View;

import com.dalnobex.recruit.entity.SearchPositionEntity;

class SelectItemListener implements View.OnClickListener {
	final SeachPositionActivity activity;
	private final SearchPositionEntity entity;

	SelectItemListener(SeachPositionActivity activity,
			SearchPositionEntity entity) {
		this.activity = activity;
		this.entity = entity;
	}

	@Override
	public void onClick(View v) {
		// Replaces the activity's criteria with the saved entity. The "select" step then sends it
		// unchanged, without re-reading the keyword field or saving a new row.
		activity.criteria = entity;
		activity.finishWithResult("select");
	}
}
