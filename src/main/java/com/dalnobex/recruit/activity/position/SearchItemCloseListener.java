/*
 * Handles the close icon of one saved-search row. It deletes the row's entity from the activity's
 * SearchDataStore on the UI thread, and only then starts a thread whose sole job is to ask
 * SearchHandler to rebuild the list. Because of that order, the refresh already sees the removal.
 */
package com.dalnobex.recruit.activity.position;

import android.view.View;

import com.dalnobex.recruit.entity.SearchPositionEntity;

class SearchItemCloseListener implements View.OnClickListener {
	final SeachPositionActivity activity;
	private final SearchPositionEntity entity;

	SearchItemCloseListener(SeachPositionActivity activity,
			SearchPositionEntity entity) {
		this.activity = activity;
		this.entity = entity;
	}

	@Override
	public void onClick(View v) {
		activity.searchDao.deleteSearchPosition(entity);
		new Thread(new DeleteRunnable(this)).start();
	}
}
