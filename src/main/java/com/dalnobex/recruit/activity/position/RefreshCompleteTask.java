/*
 * Runnable posted with a delay by onPullUpToRefresh when no pages remain; it ends the list's
 * pull-to-refresh state through the listener's enclosing fragment.
 */
package com.dalnobex.recruit.activity.position;

/**
 * 结束列表的刷新状态
 */
class RefreshCompleteTask implements Runnable {

    private PositionListFragment.PullRefreshListener pullRefreshListener;

    RefreshCompleteTask(PositionListFragment.PullRefreshListener pullRefreshListener) {
        this.pullRefreshListener = pullRefreshListener;
    }

    @Override
    public void run() {
        pullRefreshListener.getFragment().listView.onRefreshComplete();
    }
}
