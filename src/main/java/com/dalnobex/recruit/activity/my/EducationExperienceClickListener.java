/*
 * Opens EducationExperienceActitivity with the stored value as the "from" extra, then dismisses
 * the activity's popupWindow, which must be non-null. from+"" makes a null value the string
 * "null".
 */
package com.dalnobex.recruit.activity.my;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.dalnobex.recruit.activity.personnel.EducationExperienceActitivity;

class EducationExperienceClickListener implements OnClickListener {

	final ChangeResumeActivity activity;

	private final String from;


	EducationExperienceClickListener(ChangeResumeActivity activity2, String string) {
		activity=activity2;
		from = string;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity,
				EducationExperienceActitivity.class);
		intent.putExtra("from", from+"");
		activity.startActivity(intent);
		activity.popupWindow.dismiss();
	}

}
