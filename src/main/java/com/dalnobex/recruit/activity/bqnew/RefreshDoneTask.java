/*
 * Posted with a delay by the comment pull-up handler when no more comments remain. It ends the
 * list's refresh indicator through the listener's activity reference.
 */
package com.dalnobex.recruit.activity.bqnew;

class RefreshDoneTask implements Runnable {

	final BqNewDetailsActivity.PullRefreshListener outer;

	RefreshDoneTask(BqNewDetailsActivity.PullRefreshListener listener) {
		outer = listener;
	}

	@Override
	public void run() {
		outer.activity.pullList.onRefreshComplete();
	}

}
