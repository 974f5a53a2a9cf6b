/*
 * Click handler that finishes the BaseFragmentActivity it was built with, closing that screen
 * whenever the view is clicked.
 */
package com.dalnobex.recruit.activity;

import android.view.View;

class FragmentActivityCloseListener implements View.OnClickListener {
    final BaseFragmentActivity activity;

    FragmentActivityCloseListener(BaseFragmentActivity basefragmentactivity) {
        activity = basefragmentactivity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
