/*
 * Handles clicks on the interview screen's three header buttons. Each click resets all tab colours
 * through resetTabColors, gives the clicked button the tab_green background and moves the pager to
 * index 0, 1 or 2 without animation. InterviewPageListener does the same for page changes, so
 * button order must match page order.
 */
package com.dalnobex.recruit.activity.my;

import android.view.View;

import com.dalnobex.recruit.push.R;

class InterviewTabClickListener
        implements android.view.View.OnClickListener {

    final MyInterviewActivity activity;

    InterviewTabClickListener(MyInterviewActivity activity) {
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
            case R.id.msg_head_button3:
                activity.resetTabColors();
                activity.tabButton3.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.tab_green));
                activity.viewPager.setCurrentItem(2, false);
                break;
            // Clicks from any other view id change nothing.
            default:
                break;
        }
    }
}
