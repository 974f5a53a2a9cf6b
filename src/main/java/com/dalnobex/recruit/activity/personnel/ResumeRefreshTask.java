/*
 * Calls onRefreshComplete on the ResumeListLoader's listView, reached through the owning LoadTask.
 */
package com.dalnobex.recruit.activity.personnel;

class ResumeRefreshTask implements Runnable {
final ResumeListLoader.LoadTask owner;

ResumeRefreshTask(ResumeListLoader.LoadTask owner) {
    this.owner=owner;
}

@Override
public void run() {
	owner.outer.listView.onRefreshComplete();
}


}
