/*
 * On click, finds the clicked view's screen position and passes the view, its x and y, and the
 * stored title to ChangeResumeActivity.showServiceMenu.
 */
package com.dalnobex.recruit.activity.my;

import android.view.View;
import android.view.View.OnClickListener;

//简历编辑弹框
class ServiceMenuClickListener implements OnClickListener {

	final ChangeResumeActivity activity;

	private final String title;


	ServiceMenuClickListener(ChangeResumeActivity activity, String string) {
		this.activity=activity;
		title=string;
	}

	@Override
	public void onClick(View v) {
		// getLocationOnScreen writes x into index 0 and y into index 1.
		int[] location=new int[2];
		v.getLocationOnScreen(location);
		int x=location[0];
		int y=location[1];
		activity.showServiceMenu(v,x,y,title);
	}
}
