/*
 * Handles taps on the three tab headers of BqViewFragment. It clears every highlight, highlights
 * the tapped header and moves the pager to the matching page. Header 1 maps to page 0, header 2 to
 * page 1 and header 3 to page 2.
 */
package com.dalnobex.recruit.activity.bqnew;

import android.view.View;

import com.dalnobex.recruit.push.R;

class TabClickListener implements View.OnClickListener {

	final BqViewFragment fragment;

	TabClickListener(BqViewFragment f) {
		fragment = f;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.msg_head_button1:
			fragment.resetTabColors();
			fragment.tabButton1.setBackgroundDrawable(fragment.getResources()
					.getDrawable(R.drawable.tab_white));
			// Passing false jumps straight to the page with no scrolling animation.
			fragment.viewPager.setCurrentItem(0, false);

			break;
		case R.id.msg_head_button2:
			fragment.resetTabColors();
			fragment.tabButton2.setBackgroundDrawable(fragment.getResources()
					.getDrawable(R.drawable.tab_white));
			fragment.viewPager.setCurrentItem(1, false);

			break;
		case R.id.msg_head_button3:
			fragment.resetTabColors();
			fragment.tabButton3.setBackgroundDrawable(fragment.getResources()
					.getDrawable(R.drawable.tab_white));
			fragment.viewPager.setCurrentItem(2, false);

			break;
		default:
			break;
		}
	}
}
