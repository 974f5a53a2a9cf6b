/*
 * Click listener for PublishConsultActivity whose onClick is empty, so taps on the view it is
 * attached to do nothing.
 */
package com.dalnobex.recruit.activity.my;

import android.view.View;

class NoOpClickListener
        implements android.view.View.OnClickListener {
    final PublishConsultActivity activity;

    NoOpClickListener(PublishConsultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
    }
}
