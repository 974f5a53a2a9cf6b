/*
 * Calls onRefreshComplete on the OfficerTabFragment's list, reached through the owning refresh listener.
 */
package com.dalnobex.recruit.activity.personnel;

class ResumeRefreshTask implements Runnable {
final OfficerTabFragment.OfficerRefreshListener owner;

ResumeRefreshTask(OfficerTabFragment.OfficerRefreshListener owner) {
    this.owner=owner;
}

@Override
public void run() {
	owner.outer.refreshListView.onRefreshComplete();
}


}
