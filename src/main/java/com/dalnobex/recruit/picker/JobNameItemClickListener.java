/*
 * Handles a tap in the sub-job list: jobLabel is overwritten with the sub-job's name, and
 * finishWithResult receives it with selectedJobId, which holds whatever the last parent tap stored, and
 * the sub-job's id as text.
 */
package com.dalnobex.recruit.picker;

import android.view.View;
import android.widget.AdapterView;

import com.dalnobex.recruit.utils.LogUtils;

class JobNameItemClickListener implements AdapterView.OnItemClickListener {
    final PopSelectJobDialog dialog;

    JobNameItemClickListener(PopSelectJobDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int pos, long arg3) {
        LogUtils.log(dialog.subJobs.get(pos).getName() + "");
        dialog.jobLabel = dialog.subJobs.get(pos).getName();
        dialog.finishWithResult(dialog.jobLabel, dialog.selectedJobId, dialog.subJobs.get(pos).getId() + "");
    }
}
