/*
 * Handles clicks on MyRecruitProcessedActivity's four header buttons. Each click resets the tab
 * colours, gives the clicked button tab_green and moves the pager without animation, from button1
 * to index 0 through button4 to index 3. RecruitProcessedPageListener applies the same mapping
 * when pages change, so both switches must keep the same button-to-index order.
 */
package com.dalnobex.recruit.activity.my;

import android.view.View;

import com.dalnobex.recruit.push.R;

class RecruitProcessedTabClickListener implements View.OnClickListener {
    final MyRecruitProcessedActivity activity;

    RecruitProcessedTabClickListener(MyRecruitProcessedActivity activity) {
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
            case R.id.msg_head_button4:
                activity.resetTabColors();
                activity.tabButton4.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.tab_green));
                activity.viewPager.setCurrentItem(3, false);
                break;
            // Clicks from any other view id leave the tabs and the page untouched.
            default:
                break;
        }
    }
}
