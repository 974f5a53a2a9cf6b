/*
 * Switches between the two tabs of MyApplyRecordListActivity: a click on either header button
 * resets the tab colours, paints the chosen tab with the tab_green drawable and moves the
 * activity's ViewPager to page 0 or 1 without a smooth scroll.
 */
package com.dalnobex.recruit.activity.my;

import android.view.View;

import com.dalnobex.recruit.push.R;

class ApplyRecordTabClickListener implements View.OnClickListener {
    final MyApplyRecordListActivity activity;

    ApplyRecordTabClickListener(MyApplyRecordListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.msg_head_button1:
                // Called before the highlight, so the chosen tab's background is applied last.
                activity.updateTabColors();
                activity.tab1Layout.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.tab_green));
                // false jumps straight to the page instead of animating the scroll.
                activity.viewPager.setCurrentItem(0, false);
                break;
            case R.id.msg_head_button2:
                activity.updateTabColors();
                activity.tab2Layout.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.tab_green));
                activity.viewPager.setCurrentItem(1, false);
                // Clicks from any other view match neither case and change nothing.
                break;
        }
    }
}
