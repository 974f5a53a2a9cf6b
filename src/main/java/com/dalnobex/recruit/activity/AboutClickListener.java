/*
 * Click handler that holds an AboutActivity; its onClick is empty, so attached views ignore
 * clicks.
 */
package com.dalnobex.recruit.activity;

import android.view.View;

class AboutClickListener implements android.view.View.OnClickListener {
    final AboutActivity activity;

    AboutClickListener(AboutActivity aboutactivity) {
        activity = aboutactivity;
    }

    @Override
    public void onClick(View view) {
    }
}
