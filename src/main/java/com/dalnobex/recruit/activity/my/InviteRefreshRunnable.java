/*
 * Runnable that calls onRefreshComplete() on the listView of the MyInviteActivity reached through
 * the wrapped refresh listener.
 */
package com.dalnobex.recruit.activity.my;

class InviteRefreshRunnable implements Runnable {
    final MyInviteActivity.InviteRefreshListener outer;

    InviteRefreshRunnable(MyInviteActivity.InviteRefreshListener listener) {
        outer = listener;
    }

    @Override
    public void run() {
        outer.outer.listView.onRefreshComplete();
    }
}
