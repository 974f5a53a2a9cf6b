/*
 * Dismisses the ActionSheetDialog's inner dialog when the view it is attached to is clicked, with
 * no other effect.
 */
package com.dalnobex.recruit.picker;

import android.view.View;

class DismissClickListener implements View.OnClickListener {

    final ActionSheetDialog popup;

    DismissClickListener(ActionSheetDialog popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        popup.dialog.dismiss();
    }
}
