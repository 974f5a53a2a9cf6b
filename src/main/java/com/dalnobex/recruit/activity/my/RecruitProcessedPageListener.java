/*
 * Mirrors RecruitProcessedTabClickListener for page changes on MyRecruitProcessedActivity. For
 * selected index i it resets all tab colours, highlights tabButton i+1 and re-applies index i
 * without animation.
 */
package com.dalnobex.recruit.activity.my;

import com.dalnobex.recruit.adapter.PagerFragmentAdapter.PageChangeListener;
import com.dalnobex.recruit.push.R;

class RecruitProcessedPageListener extends PageChangeListener {
    final MyRecruitProcessedActivity activity;

    RecruitProcessedPageListener(MyRecruitProcessedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected2(int i) {
        System.out.println((new StringBuilder("Extra...i: ")).append(i).toString());
        activity.resetTabColors();
        // Example: selecting page 2 resets the tabs, paints tabButton3 and sets item 2. Cases 0 to
        // 2 return and case 3 breaks, both ending the method, and an index of 4 or more leaves all
        // tabs reset.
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
                return;

            case 3:
                activity.tabButton4.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.tab_green));
                activity.viewPager.setCurrentItem(3, false);
                break;

            default:
                break;
        }
    }
}
