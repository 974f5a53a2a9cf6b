/*
 * Does the same for the negative button: a click calls the caller's listener, which must be
 * non-null, and then dismisses the builder's dialog.
 */
package com.dalnobex.recruit.picker;

import android.view.View;

class NegativeClickListener implements View.OnClickListener {
    final AlertDialogBuilder dialog;
    private final View.OnClickListener listener;

    NegativeClickListener(AlertDialogBuilder dialog, View.OnClickListener listener) {
        this.dialog = dialog;
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        listener.onClick(v);
        dialog.dialog.dismiss();
    }
}
