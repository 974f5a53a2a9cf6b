/*
 * Runs on a worker thread and posts code 555 to the activity's handler, which calls refreshItems
 * on the main thread.
 */
package com.dalnobex.recruit.activity.position;

import android.os.Message;

class DeleteRunnable implements Runnable {
	final SearchItemCloseListener listener;

	DeleteRunnable(SearchItemCloseListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		Message msg = new Message();
		msg.what = 555;
		System.out.println(System.currentTimeMillis());
		// Only msg.what is used. sendEmptyMessage posts a new message carrying that code.
		listener.activity.handler.sendEmptyMessage(msg.what);
	}
}
