/*
 * Maps a status key to a handler message code and posts it: "work_status" gives 111 and
 * "degree_type" gives 444. Any other key leaves what at 0, which falls to the handler's default
 * and does nothing.
 */
package com.dalnobex.recruit.activity.personnel;

import android.os.Message;

class SearchVeteranLoadRunnable implements Runnable {
	final SearchVeteranActivity activity;
	private final String statusKey;

	SearchVeteranLoadRunnable(SearchVeteranActivity activity, String statusKey) {
		this.activity = activity;
		this.statusKey = statusKey;
	}

	@Override
	public void run() {
		Message remsg = new Message();

		if (statusKey.equals("work_status")) {
			remsg.what = 111;
		} else if (statusKey.equals("degree_type")) {
			remsg.what = 444;
		}
		System.out.println(System.currentTimeMillis());
		// Only the code is sent; the Message built above is not itself posted.
		activity.handler.sendEmptyMessage(remsg.what);
	}
}
