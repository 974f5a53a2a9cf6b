/*
 * Keeps the fragment's header in step when the pager reports a newly selected page. It follows the
 * same steps as a tab click: clear the highlights, paint the matching tab and record currentTab.
 */
package com.dalnobex.recruit.activity.personnel;

import com.dalnobex.recruit.adapter.PagerFragmentAdapter;
import com.dalnobex.recruit.push.R;

class TabPageChangeListener extends PagerFragmentAdapter.PageChangeListener {
	final VeteranTabFragment fragment;

	TabPageChangeListener(VeteranTabFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onPageSelected2(int arg0) {
		System.out.println("Extra...i: " + arg0);

		// The highlights are cleared before the switch, so an unmatched index leaves no tab
		// highlighted while currentTab keeps its old value.
		fragment.resetTabColors();

		// Index 0 paints tab one and stores 0; index 1 does the same for tab two and stores 1.
		switch (arg0) {
			case 0:
				fragment.tabButton1.setBackgroundDrawable(fragment.getResources().getDrawable(R.drawable.tab_white));
				fragment.viewPager.setCurrentItem(0, false);
				fragment.currentTab = 0;
				break;
			case 1:
				fragment.tabButton2.setBackgroundDrawable(fragment.getResources().getDrawable(R.drawable.tab_white));

				fragment.viewPager.setCurrentItem(1, false);
				fragment.currentTab = 1;
				break;
			case 2:
				fragment.tabButton3.setBackgroundDrawable(fragment.getResources().getDrawable(R.drawable.tab_white));

				fragment.viewPager.setCurrentItem(2, false);
				fragment.currentTab = 2;
				break;
			default:
				break;
		}
	}
}
