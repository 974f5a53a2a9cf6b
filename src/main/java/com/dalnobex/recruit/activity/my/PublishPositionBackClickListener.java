/*
 * Click handler that closes the PublishPositionActivity it was built with by finishing it,
 * whichever view was clicked.
 */
package com.dalnobex.recruit.activity.my;

import android.view.View;

class PublishPositionBackClickListener implements View.OnClickListener {
    final PublishPositionActivity activity;

    PublishPositionBackClickListener(PublishPositionActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        activity.finish();
    }
}
