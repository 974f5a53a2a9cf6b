/*
 * Shows a form with old, new and confirm password fields. Its submit button is handled by a
 * ChangeNewPwdClickListener that is given this activity. A success with resultState 0 shows
 * "修改成功！", opens LoginActivity and closes this screen, while a 500 error adds nothing beyond the
 * base handling.
 */
package com.dalnobex.recruit.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.EditText;

import com.dalnobex.recruit.push.R;
import com.dalnobex.recruit.utils.ToastUtils;

/**
 * 重新创建密码
 */
public class ChangeNewPwdActivity extends BaseActivity {
	EditText oldPwdEdit;
	EditText newPwdEdit;
	EditText confirmPwdEdit;
	Activity activity;
	String TAG = "ChangeNewPwdActivity";
	/**
	 * Only state 0 has a branch in onRequestSuccess, and nothing in this class changes it.
	 */
	int resultState = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activity = this;

		// Must run before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.changepwd_new);

		initViews();
		
		// Works only because setContentView above has already found the title views.
		setLeftVisible(true);
        setCenterTitle("修改密码");
	}

	private void initViews() {
		oldPwdEdit = (EditText) findViewById(R.id.changepwd_new_editoldpwd);
		newPwdEdit = (EditText) findViewById(R.id.changepwd_new_editpwd);
		confirmPwdEdit = (EditText) findViewById(R.id.changepwd_new_editpwd2);
		// submitListener is already set here because field initializers run during construction,
		// before onCreate.
		findViewById(R.id.changepwd_new_btn).setOnClickListener(
				submitListener);
	}

	@Override
	public void onResume() {
		super.onResume();
		System.out.println("======onPageSelected======");

	}

	private View.OnClickListener submitListener = new ChangeNewPwdClickListener(this);



	@Override
	protected void onRequestSuccess(String tag, Object o) {
		super.onRequestSuccess(tag, o);

		switch (resultState) {
		case 0:
			ToastUtils.showMessage("修改成功！");
			// Finishing after a password change means Back from the login screen does not return
			// here.
			startActivity(new Intent(this, LoginActivity.class));
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onRequestError(int statusCode, String tag, Object o) {
		super.onRequestError(statusCode, tag, o);
		switch (statusCode) {
		// A 500 needs nothing extra; a null payload already got the base class's network toast.
		case 500:
			break;
		}
	}

}
