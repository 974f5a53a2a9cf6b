/*
 * Role chooser: each of the two buttons stores a role string (zp or qz) in MyApplication.role.
 * It then routes to UserCustomerActivity with from=first when MyApplication.customer.isBaseInfo()
 * is true, and otherwise to MainActivity.
 */
package com.dalnobex.recruit.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.dalnobex.recruit.MyApplication;
import com.dalnobex.recruit.push.R;

public class SelectPageActivity extends BaseActivity  implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		 requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_selectpage);
		initViews();
		
	}

	private void initViews() {
		findViewById(R.id.btn_zp).setOnClickListener(this);
		findViewById(R.id.btn_qz).setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.btn_zp:
				// Global state that other screens read; UserCustomerActivity compares it with
				// qz after a profile is saved.
				MyApplication.role = "zp";
				if(MyApplication.customer.isBaseInfo()){
					// finish() only schedules this screen to close, so the startActivity that
					// follows still launches the next screen.
					finish();
					
					startActivity(new Intent(this, UserCustomerActivity.class).putExtra("from", "first"));
				}else{
				finish();
				startActivity(new Intent(this, MainActivity.class));
				}
				break;
			case R.id.btn_qz:
				MyApplication.role = "qz";
				if(MyApplication.customer.isBaseInfo()){
					finish();
					
					startActivity(new Intent(this, UserCustomerActivity.class).putExtra("from", "first"));
				}else{
				finish();
				startActivity(new Intent(this, MainActivity.class));
				}
				break;

		}
	}
}
