/*
 * Posted with a delay by the article pull-up handler when no more items remain. It ends the list's
 * refresh indicator through the listener's fragment reference.
 */
package com.dalnobex.recruit.activity.bqnew;

class FragmentRefreshDoneTask implements Runnable {

	final BqNewFragment.FragmentRefreshListener outer;

	FragmentRefreshDoneTask(BqNewFragment.FragmentRefreshListener listener) {
		outer = listener;
	}

	@Override
	public void run() {
		outer.fragment.pullList.onRefreshComplete();
	}

}
