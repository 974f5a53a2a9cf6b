/*
 * Keeps PositionFragment's tab highlight and selectedTab in step whenever the pager reports a
 * selected page through onPageSelected2.
 */
package com.dalnobex.recruit.activity.position;

import com.dalnobex.recruit.adapter.PagerFragmentAdapter;
import com.dalnobex.recruit.push.R;

class PageSelectListener extends PagerFragmentAdapter.PageChangeListener {
	final PositionFragment fragment;

	PageSelectListener(PositionFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void onPageSelected2(int i) {
		System.out.println("Extra...i: " + i);
		// Both tabs are cleared first, so a page index other than 0 or 1 leaves neither tab
		// highlighted and selectedTab unchanged.
		fragment.resetTabColors();
		switch (i) {
		case 0:
			fragment.tabButton1.setBackgroundDrawable(fragment.getResources().getDrawable(R.drawable.tab_white));
			fragment.viewPager.setCurrentItem(0, false);
			fragment.selectedTab = 0;
			break;
		case 1:
			fragment.tabButton2.setBackgroundDrawable(fragment.getResources().getDrawable(R.drawable.tab_white));
			fragment.viewPager.setCurrentItem(1, false);
			fragment.selectedTab = 1;
			break;
		}
	}
}
