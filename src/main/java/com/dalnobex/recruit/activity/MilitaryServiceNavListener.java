/*
 * Click handler that opens MilitaryServiceActitivity with the extra from=first and finishes the
 * UserCustomerActivity, leaving it off the back stack.
 */
package com.dalnobex.recruit.activity;

import android.content.Intent;
import android.view.View;

import com.dalnobex.recruit.activity.personnel.MilitaryServiceActitivity;

class MilitaryServiceNavListener implements View.OnClickListener {
	final UserCustomerActivity activity;

	MilitaryServiceNavListener(UserCustomerActivity usercustomeractivity) {
		super();
		activity = usercustomeractivity;
	}

	@Override
	public void onClick(View view) {
		activity.startActivity((new Intent(activity, MilitaryServiceActitivity.class)).putExtra("from", "first"));
		activity.finish();
	}
}
