/*
 * Keeps the header highlight in step when the pager's page changes, for example after a swipe.
 * PagerFragmentAdapter's listener calls onPageSelected2 with the new index, and that index picks
 * the header to mark.
 */
package com.dalnobex.recruit.activity.bqnew;

import com.dalnobex.recruit.adapter.PagerFragmentAdapter;
import com.dalnobex.recruit.push.R;

class TabPageChangeListener extends PagerFragmentAdapter.PageChangeListener {

	final BqViewFragment fragment;

	TabPageChangeListener(BqViewFragment f) {
		fragment = f;
	}

	@Override
	public void onPageSelected2(int i) {
		System.out.println("Extra...i: " + i);
		// The highlights are cleared before the switch. An index above 2 therefore leaves no
		// header marked.
		fragment.resetTabColors();
		switch (i) {
		case 0:
			fragment.tabButton1.setBackgroundDrawable(fragment.getResources()
					.getDrawable(R.drawable.tab_white));
			fragment.viewPager.setCurrentItem(0, false);

			break;
		case 1:
			fragment.tabButton2.setBackgroundDrawable(fragment.getResources()
					.getDrawable(R.drawable.tab_white));
			fragment.viewPager.setCurrentItem(1, false);

			break;
		case 2:
			fragment.tabButton3.setBackgroundDrawable(fragment.getResources()
					.getDrawable(R.drawable.tab_white));
			fragment.viewPager.setCurrentItem(2, false);

			break;
		default:
			break;
		}
	}
}
