/*
 * Opens WorkExperienceActitivity with the stored value as the "from" extra, then dismisses the
 * activity's popupWindow, which must be non-null. from+"" turns a null value into the string
 * "null".
 */
package com.dalnobex.recruit.activity.my;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.dalnobex.recruit.activity.personnel.WorkExperienceActitivity;

class WorkExperienceClickListener implements OnClickListener {

	final ChangeResumeActivity activity;

	private final String from;


	WorkExperienceClickListener(ChangeResumeActivity activity2, String string) {
		activity=activity2;
		from = string;
	}

	@Override
	public void onClick(View v) {
		//工作经验
		Intent intent = new Intent(activity,
				WorkExperienceActitivity.class);
		intent.putExtra("from", from+"");
		activity.startActivity(intent);
		activity.popupWindow.dismiss();
	}
}
