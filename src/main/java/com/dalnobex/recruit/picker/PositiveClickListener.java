/*
 * Wraps a caller's click listener for the positive button: the caller's listener runs first, then
 * the builder's dialog is dismissed.
 */
package com.dalnobex.recruit.picker;

import android.view.View;

class PositiveClickListener implements View.OnClickListener {
    final AlertDialogBuilder dialog;
    private final View.OnClickListener listener;

    PositiveClickListener(AlertDialogBuilder dialog, View.OnClickListener listener) {
        this.dialog = dialog;
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        listener.onClick(v);
        dialog.dialog.dismiss();
    }
}
