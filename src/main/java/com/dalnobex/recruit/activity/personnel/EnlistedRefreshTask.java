/*
 * Ends the pull-to-refresh animation of the enlisted tab's list, reaching the list through the
 * refresh listener's outer fragment.
 */
package com.dalnobex.recruit.activity.personnel;

class EnlistedRefreshTask implements Runnable {
    final EnlistedTabFragment.EnlistedRefreshListener owner;

    EnlistedRefreshTask(EnlistedTabFragment.EnlistedRefreshListener enlistedRefreshListener) {
        this.owner = enlistedRefreshListener;
    }

    @Override
    public void run() {
        this.owner.outer.refreshListView.onRefreshComplete();
    }
}
