/*
 * Keeps the interview screen's three tab buttons in step with the pager. For selected index i it
 * resets the tab colours, highlights tabButton i+1 and re-applies index i without animation.
 */
package com.dalnobex.recruit.activity.my;

import com.dalnobex.recruit.adapter.PagerFragmentAdapter.PageChangeListener;
import com.dalnobex.recruit.push.R;

class InterviewPageListener extends PageChangeListener {
    final MyInterviewActivity activity;

    InterviewPageListener(MyInterviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected2(int i) {
        System.out.println((new StringBuilder("Extra...i: ")).append(i).toString());
        activity.resetTabColors();
        // Cases 0 and 1 return while case 2 breaks, and both end the method the same way; an index
        // of 3 or more leaves every tab reset.
        switch (i) {
            case 0:
                activity.tabButton1.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.tab_green));
                activity.viewPager.setCurrentItem(0, false);
                return;

            case 1:
                activity.tabButton2.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.tab_green));
                activity.viewPager.setCurrentItem(1, false);
                return;

            case 2:
                activity.tabButton3.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.tab_green));
                activity.viewPager.setCurrentItem(2, false);
                break;

            default:
                break;
        }
    }
}
