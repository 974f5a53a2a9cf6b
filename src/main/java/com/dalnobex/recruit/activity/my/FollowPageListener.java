/*
 * Mirrors FollowTabClickListener for page changes: for selected index i it resets the follow
 * screen's tab colours, then gives button i+1 the tab_green background.
 */
package com.dalnobex.recruit.activity.my;

import com.dalnobex.recruit.adapter.PagerFragmentAdapter.PageChangeListener;
import com.dalnobex.recruit.push.R;

class FollowPageListener extends PageChangeListener {
    final MyFollowActivity activity;

    FollowPageListener(MyFollowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected2(int i) {
        System.out.println((new StringBuilder()).append("Extra...i: ").append(i).toString());
        activity.resetTabColors();
        switch (i) {
            case 0:
                activity.tabButton1.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.tab_green));
                // False moves the pager without animation and re-applies the same index; indices
                // above 1 leave both buttons reset.
                activity.viewPager.setCurrentItem(0, false);
                break;
            case 1:
                activity.tabButton2.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.tab_green));
                activity.viewPager.setCurrentItem(1, false);
                break;
            default:
                break;
        }
    }
}
