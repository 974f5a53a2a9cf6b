/*
 * On click, reads the clicked view's on-screen x and y and passes them, the view and the stored
 * title to ChangeResumeActivity.showEduMenu.
 */
package com.dalnobex.recruit.activity.my;

import android.view.View;
import android.view.View.OnClickListener;

//简历编辑弹框
class EducationMenuClickListener implements OnClickListener {

	final ChangeResumeActivity activity;

	private final String title;

	EducationMenuClickListener(ChangeResumeActivity activity,String string) {
		this.activity=activity;
		title = string;
	}

	@Override
	public void onClick(View v) {
		int[] location=new int[2];
		v.getLocationOnScreen(location);
		int x=location[0];
		int y=location[1];
		activity.showEduMenu(v,x,y,title);
		
	}
}
