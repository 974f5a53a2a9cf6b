/*
 * Negative-button listener for the role-switch dialog; its onClick is empty, so choosing it leaves
 * MyApplication.role unchanged.
 */
package com.dalnobex.recruit.activity.my;

import android.view.View;

class CancelClickListener implements android.view.View.OnClickListener {
    final MyFragmentClickListener outer;

    CancelClickListener(MyFragmentClickListener listener) {
        outer = listener;
    }

    @Override
    public void onClick(View view) {
    }
}
