/*
 * Handles messages on the main thread for SeachPositionActivity.
 */
package com.dalnobex.recruit.activity.position;

import android.os.Handler;
import android.os.Message;

class SearchHandler extends Handler {
	final SeachPositionActivity activity;

	SearchHandler(SeachPositionActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		// sent after a saved search was deleted
		case 555:
			// Rebuilds the saved-search rows from the store, so the deleted row disappears. Other
			// message codes are ignored.
			activity.refreshItems();
			break;

		}
	};
}
