/*
 * Runnable that, when run, reaches through the stored PullRefreshListener to its activity's list
 * view and calls onRefreshComplete().
 */
package com.dalnobex.recruit.activity.my;

class PublishListRefreshRunnable implements Runnable {
    final PublishListActivity.PullRefreshListener owner;

    PublishListRefreshRunnable(PublishListActivity.PullRefreshListener listener) {
        owner = listener;
    }

    public void run() {
        owner.activity.listView.onRefreshComplete();
    }
}
