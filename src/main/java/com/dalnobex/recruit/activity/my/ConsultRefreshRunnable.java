/*
 * Runnable that, when run, calls onRefreshComplete() on the listView of the MyConsultListActivity
 * reached through the wrapped refresh listener.
 */
package com.dalnobex.recruit.activity.my;

class ConsultRefreshRunnable implements Runnable {
    final MyConsultListActivity.ConsultRefreshListener outer;

    ConsultRefreshRunnable(MyConsultListActivity.ConsultRefreshListener listener) {
        outer = listener;
    }

    @Override
    public void run() {
        outer.outer.listView.onRefreshComplete();
    }
}
