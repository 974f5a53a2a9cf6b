/*
 * Handles clicks on the follow screen's two header buttons: each click resets the tab colours,
 * gives the clicked button the tab_green background and shows the matching pager page.
 * FollowPageListener applies the same highlight when the page changes, so both paths leave the
 * same tab marked.
 */
package com.dalnobex.recruit.activity.my;

import android.view.View;

import com.dalnobex.recruit.push.R;

class FollowTabClickListener implements android.view.View.OnClickListener {
    final MyFollowActivity activity;

    FollowTabClickListener(MyFollowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.msg_head_button1:
                activity.resetTabColors();
                activity.tabButton1.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.tab_green));
                activity.viewPager.setCurrentItem(0, false);
                break;
            case R.id.msg_head_button2:
                activity.resetTabColors();
                activity.tabButton2.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.tab_green));
                activity.viewPager.setCurrentItem(1, false);
                break;
            // Clicks from any other view id change neither the tabs nor the page.
            default:
                break;
        }
    }
}
