/*
 * Handles header tab clicks for PositionFragment: clears both tab backgrounds, highlights the
 * tapped tab, jumps the pager to the matching page without animation, and records the choice in
 * selectedTab.
 */
package com.dalnobex.recruit.activity.position;

import android.view.View;

import com.dalnobex.recruit.push.R;

class TabClickListener implements View.OnClickListener {
	final PositionFragment fragment;

	TabClickListener(PositionFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		// Button 1 maps to page 0 and button 2 to page 1.
		switch (v.getId()) {
		case R.id.msg_head_button1:
			fragment.resetTabColors();
			fragment.tabButton1.setBackgroundDrawable(fragment.getResources().getDrawable(R.drawable.tab_white));
			fragment.viewPager.setCurrentItem(0, false);
			fragment.selectedTab = 0;
			break;
		case R.id.msg_head_button2:
			fragment.resetTabColors();
			fragment.tabButton2.setBackgroundDrawable(fragment.getResources().getDrawable(R.drawable.tab_white));
			fragment.viewPager.setCurrentItem(1, false);
			fragment.selectedTab = 1;
			break;
		}
	}
}
