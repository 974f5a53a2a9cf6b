/*
 * Turns a tap into a finishWithResult(selectedId, selectedName) call on PopSelectSingleDialog, reading from a
 * list chosen by mode: mode 4 reads workTypes and passes the id as text and the name, and any
 * other mode reads groupTypes and passes key and value.
 */
package com.dalnobex.recruit.picker;

import android.view.View;
import android.widget.AdapterView;

class SingleItemClickListener implements AdapterView.OnItemClickListener {
    final PopSelectSingleDialog dialog;

    SingleItemClickListener(PopSelectSingleDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int pos, long arg3) {
        if (dialog.mode == 4) {
            dialog.selectedId = dialog.workTypes.get(pos).getId() + "";
            dialog.selectedName = dialog.workTypes.get(pos).getName();
        } else {
            dialog.selectedId = dialog.groupTypes.get(pos).getKey();
            dialog.selectedName = dialog.groupTypes.get(pos).getValue();
        }
        dialog.finishWithResult(dialog.selectedId, dialog.selectedName);
    }
}
