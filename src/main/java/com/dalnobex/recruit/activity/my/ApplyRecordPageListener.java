/*
 * Keeps the apply-record screen's tab highlight in step with its pager. When page i is selected,
 * every tab colour is first reset through updateTabColors. The tab for that page then gets the
 * tab_green background.
 */
package com.dalnobex.recruit.activity.my;

import com.dalnobex.recruit.adapter.PagerFragmentAdapter.PageChangeListener;
import com.dalnobex.recruit.push.R;

class ApplyRecordPageListener extends PageChangeListener {
    final MyApplyRecordListActivity activity;

    ApplyRecordPageListener(MyApplyRecordListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected2(int i) {
        System.out.println((new StringBuilder()).append("Extra...i: ").append(i).toString());
        activity.updateTabColors();
        switch (i) {
            case 0:
                activity.tab1Layout.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.tab_green));
                // Passing false jumps to page 0 without a scrolling animation; indices other than
                // 0 and 1 leave every tab in its reset colour.
                activity.viewPager.setCurrentItem(0, false);
                break;
            case 1:
                activity.tab2Layout.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.tab_green));
                activity.viewPager.setCurrentItem(1, false);
                break;
            default:
                break;
        }
    }
}
