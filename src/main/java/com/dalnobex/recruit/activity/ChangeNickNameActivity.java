/*
 * Lets the user edit a nickname passed in through the "nickname" intent extra. onCreate prefills
 * the field from it. The confirm button sends the text with MyApplication.token through the base
 * activity's request manager. The success and error overrides react to the reply, and a success
 * closes the screen.
 */
package com.dalnobex.recruit.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.EditText;

import com.dalnobex.recruit.MyApplication;
import com.dalnobex.recruit.push.R;
import com.dalnobex.recruit.utils.PhoneValidator;
import com.dalnobex.recruit.utils.ToastUtils;

/**
 * 修改昵称界面
 */
public class ChangeNickNameActivity extends BaseActivity implements View.OnClickListener {

	String TAG = ChangeNickNameActivity.class.getSimpleName();

	private String nickName;
	private EditText nickNameEdit;

	// 操作标示
	private int flag = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.activity_changenick);

		// If the intent lacks the extra, nickName is null; initView runs after this line so the
		// field is filled from it.
		nickName = getIntent().getStringExtra("nickname");

		setLeftVisible(true);

		initView();

		setCenterTitle("修改昵称");
	}

	/**
	 * 初始化视图
	 */
	private void initView() {
		// 确定按钮
		View change_nickname_btn = findViewById(R.id.change_nickname_btn);
		change_nickname_btn.setOnClickListener(this);

		// 昵称
		nickNameEdit = (EditText) findViewById(R.id.changen_nickname);
		// Concatenating with an empty string turns a null nickname into the text "null" rather
		// than handing null to setText.
		nickNameEdit.setText(nickName + "");
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// 确定
		case R.id.change_nickname_btn:
			nickName = nickNameEdit.getText().toString();

			// Empty input only shows a toast and sends nothing.
			if (PhoneValidator.isEmpty(nickName)) {
				ToastUtils.showToast("昵称不能为空！");
			} else {
				getRequestManager().changeNickName(this, nickName, MyApplication.token);
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void onRequestSuccess(String requestUrl, Object json) {
		super.onRequestSuccess(requestUrl, json);
		ToastUtils.showToast("修改成功");
		// Any success response closes the screen after the toast; the response body is not read.
		finish();
	}

	@Override
	protected void onRequestError(int errNo, String requestUrl, Object json) {
		super.onRequestError(errNo, requestUrl, json);
		// Only 500 gets a message; other codes show nothing beyond the base handling.
		switch (errNo) {
		// 用户或密码错误
		case 500:
			ToastUtils.showToast("用户或密码错误！");
			break;
		default:
			break;
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returning true consumes the back key, so the base implementation does not handle it
		// again after finish().
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			this.finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
