/*
 * Opens MilitaryServiceActitivity with the stored value as the "from" extra, then dismisses the
 * activity's popupWindow, which must be non-null. from+"" turns a null value into the string
 * "null".
 */
package com.dalnobex.recruit.activity.my;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.dalnobex.recruit.activity.personnel.MilitaryServiceActitivity;

//服役经历
class StartMilitaryServiceClickListener implements OnClickListener {

	final ChangeResumeActivity activity;

	private final String from;


	StartMilitaryServiceClickListener(ChangeResumeActivity changeResumeActivity, String string) {
		activity=changeResumeActivity;
		from = string;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity,
				MilitaryServiceActitivity.class);
		intent.putExtra("from", from+"");
		activity.startActivity(intent);
		activity.popupWindow.dismiss();
	}

}
