/*
 * Click handler that opens MainActivity and finishes the UserCustomerActivity, so back does not
 * return to that screen.
 */
package com.dalnobex.recruit.activity;

import android.content.Intent;
import android.view.View;

class MainNavListener implements View.OnClickListener {
	final UserCustomerActivity activity;

	MainNavListener(UserCustomerActivity usercustomeractivity) {
		super();
		activity = usercustomeractivity;
	}

	@Override
	public void onClick(View view) {
		activity.startActivity(new Intent(activity, MainActivity.class));
		activity.finish();
	}
}
