/*
 * Only dismisses the builder's dialog; refreshViews sets it on the fallback button shown when no
 * button was configured.
 */
package com.dalnobex.recruit.picker;

import android.view.View;

class AlertDismissClickListener implements View.OnClickListener {
    final AlertDialogBuilder dialog;

    AlertDismissClickListener(AlertDialogBuilder dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dialog.dismiss();
    }
}
