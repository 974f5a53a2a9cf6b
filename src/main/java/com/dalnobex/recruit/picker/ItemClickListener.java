/*
 * Binds one ActionSheetDialog row to its index: a click passes the stored position to the pick
 * listener and then dismisses the dialog.
 */
package com.dalnobex.recruit.picker;

import android.view.View;

class ItemClickListener implements View.OnClickListener {

    final ActionSheetDialog popup;
    private final ActionSheetDialog.OnPickListener listener;
    private final int position;

    ItemClickListener(ActionSheetDialog popup, ActionSheetDialog.OnPickListener listener, int position) {
        this.popup = popup;
        this.listener = listener;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The listener runs before dismissal, so the dialog is still showing while it handles the
        // pick.
        listener.onPick(position);
        popup.dialog.dismiss();
    }
}
