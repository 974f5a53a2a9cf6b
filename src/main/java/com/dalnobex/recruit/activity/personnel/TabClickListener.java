/*
 * Handles clicks on the fragment's header tabs and on its publish text. A tab click clears both
 * highlights, paints the chosen button, moves the pager without animation and records the index in
 * the fragment's currentTab, so header, pager and state stay aligned. A click on the publish text
 * routes the user by the customer's auth value.
 */
package com.dalnobex.recruit.activity.personnel;

import android.content.Intent;
import android.view.View;

import com.dalnobex.recruit.MyApplication;
import com.dalnobex.recruit.activity.my.AothenticationActivity;
import com.dalnobex.recruit.activity.my.PublishPositionActivity;
import com.dalnobex.recruit.push.R;

class TabClickListener implements View.OnClickListener {
	/**
	 * Fragment whose package-visible views and currentTab this listener writes. Its views must be
	 * initialised before any click arrives.
	 */
	final VeteranTabFragment fragment;

	TabClickListener(VeteranTabFragment fragment) {
		this.fragment = fragment;
	}

	/**
	 * Called when a view has been clicked.
	 * 
	 * @param arg0
	 *            the view that was clicked.
	 */
	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {
		case R.id.msg_head_button1:
			fragment.resetTabColors();
			fragment.tabButton1.setBackgroundDrawable(fragment.getResources().getDrawable(R.drawable.tab_white));
			fragment.viewPager.setCurrentItem(0, false);
			fragment.currentTab = 0;
			break;
		case R.id.msg_head_button2:
			fragment.resetTabColors();
			fragment.tabButton2.setBackgroundDrawable(fragment.getResources().getDrawable(R.drawable.tab_white));
			fragment.viewPager.setCurrentItem(1, false);
			fragment.currentTab = 1;
			break;
		case R.id.msg_head_button3:
			fragment.resetTabColors();
			fragment.tabButton2.setBackgroundDrawable(fragment.getResources().getDrawable(R.drawable.tab_white));
			fragment.viewPager.setCurrentItem(2, false);
			fragment.currentTab = 2;
			break;
		case R.id.tv_public:
			//判断是否认证
			if(MyApplication.customer.getAuth()==0 || MyApplication.customer.getAuth()==3){
				fragment.startActivity(new Intent(fragment.hostActivity, AothenticationActivity.class));

			}else {
				fragment.startActivity(new Intent(fragment.hostActivity, PublishPositionActivity.class).putExtra("pubJobId", 0));
			}
			break;
		default:
			break;
		}
	}
}
