/*
 * Handles a tap in the top-level job list: it stores the job's id as text in selectedJobId and its
 * name in jobLabel, sets requestType to 1, requests that job's sub-jobs and highlights the row.
 */
package com.dalnobex.recruit.picker;

import android.view.View;
import android.widget.AdapterView;

class JobItemClickListener implements AdapterView.OnItemClickListener {
    final PopSelectJobDialog dialog;

    JobItemClickListener(PopSelectJobDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int pos, long arg3) {
        dialog.requestType = 1;
        dialog.selectedJobId = dialog.jobs.get(pos).getId() + "";
        dialog.jobLabel = dialog.jobs.get(pos).getName();
        dialog.getRequestManager().requestJobs(dialog.jobs.get(pos).getId() + "");
        dialog.jobAdapter.setSelectedIndex(pos);
    }
}
