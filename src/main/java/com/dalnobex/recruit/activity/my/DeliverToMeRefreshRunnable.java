/*
 * Runnable that calls onRefreshComplete() on the refreshListView of the DeliverToMeActivity it
 * reaches through the listener's outer field.
 */
package com.dalnobex.recruit.activity.my;

class DeliverToMeRefreshRunnable implements Runnable {
	
	final DeliverToMeActivity.PullRefreshListener listener;


	DeliverToMeRefreshRunnable(DeliverToMeActivity.PullRefreshListener pullRefreshListener) {
		listener=pullRefreshListener;
	}

	@Override
	public void run() {
		listener.outer.refreshListView.onRefreshComplete();
	}
		
}
