/*
 * When run, calls onRefreshComplete() on the detailList of the activity held by the given
 * EntDetailsActivity.RefreshListener.
 */
package com.dalnobex.recruit.activity.position;

class EntDetailsRunnable implements Runnable {
	final EntDetailsActivity.RefreshListener listener;

	EntDetailsRunnable(EntDetailsActivity.RefreshListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		listener.activity.detailList.onRefreshComplete();
	}
}
