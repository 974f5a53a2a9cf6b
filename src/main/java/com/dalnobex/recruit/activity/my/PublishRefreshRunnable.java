/*
 * Runnable that calls onRefreshComplete() on the listView of the MyPublishListActivity reached
 * through the wrapped refresh listener.
 */
package com.dalnobex.recruit.activity.my;

class PublishRefreshRunnable implements Runnable {
    final MyPublishListActivity.PublishRefreshListener outer;

    PublishRefreshRunnable(MyPublishListActivity.PublishRefreshListener listener) {
        outer = listener;
    }

    @Override
    public void run() {
        outer.outer.listView.onRefreshComplete();
    }
}
