/*
 * Registration screen: it checks a phone number, requests an SMS verification code with a
 * 60-second resend countdown on the button, then submits phone, password and code to register.
 * Both network calls go through getRequestManager() and report back through onRequestSuccess and
 * onRequestError. The requestMode field records which call was made last, so the shared success
 * callback can tell a code send (0) from a registration (1). A successful registration opens
 * UserCustomerActivity with from=first and closes this screen.
 */
package com.dalnobex.recruit.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;

import com.google.gson.Gson;
import com.dalnobex.recruit.MyApplication;
import com.dalnobex.recruit.entity.CustomersEntity;
import com.dalnobex.recruit.push.R;
import com.dalnobex.recruit.utils.PhoneValidator;
import com.dalnobex.recruit.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 注册界面
 */
public class RegisterActivity extends BaseActivity implements View.OnClickListener {
	String tag = "RegisterActivity";
	private Button timeButton;
	private SmsCodeTimer codeTimer; // 验证码计时
	private int sendState = 0;
	private EditText codeEdit;
	private EditText phoneEdit;
	private EditText passwordEdit;
	/**
	 * Set just before each request and read by onRequestSuccess, so only the most recent request's
	 * kind is known when a response arrives.
	 */
	private int requestMode = 0;
	/** 界面初始化 **/
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		 // 设置无标题栏
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_register);
		setLeftVisible(true);
		setCenterTitle("注册");
		initViews();

	}

	private void initViews() {

		findViewById(R.id.reg_close).setOnClickListener(this);
		findViewById(R.id.user_agreement_regist).setOnClickListener(this);
		timeButton = (Button) findViewById(R.id.button_time);
		timeButton.setOnClickListener(this);
		findViewById(R.id.reg_btn).setOnClickListener(this);
		// 注册初始化
		
		phoneEdit = (EditText) findViewById(R.id.reg_editphone);
		passwordEdit = (EditText) findViewById(R.id.reg_editpwd);
		codeEdit = (EditText) findViewById(R.id.reg_editcode);
		
		// Counts down 60 000 ms in 1 000 ms steps; it is created once and restarted by each
		// accepted code request.
		codeTimer = new SmsCodeTimer(60*1000, 1000);
		
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		// 关闭
			case R.id.reg_close:
				startActivity(new Intent(this, LoginActivity.class));
				finish();
				break;
			case R.id.user_agreement_regist:
				startActivity(new Intent(this, UserAgreement.class));
				break;
			case R.id.button_time:// 获取验证码
				// The number is checked before the timer or the request, so an invalid entry
				// neither starts the countdown nor sends anything.
				if (!PhoneValidator.isMobileNumber(phoneEdit.getText().toString())) {
					ToastUtils.showShort("请输入正确的手机号");
					return;
				}
				// The button is unclickable while the countdown runs, because SmsCodeTimer.onTick
				// clears the flag and only onFinish restores it.
				if (timeButton.isClickable()) {
					codeTimer.start();
					showLoading("发送中……");
					requestMode=0;
					getRequestManager().sendVerifyCode(phoneEdit.getText().toString(), "reg");
				}

				break;
			case R.id.reg_btn: // 注册
				// All three fields must be non-empty; the phone format is checked only by the code
				// button, not here.
				if (TextUtils.isEmpty(phoneEdit.getText())) {
					ToastUtils.showShort("请先完善注册信息");
					return;
				}
				if (TextUtils.isEmpty(passwordEdit.getText())) {
					ToastUtils.showShort("请先完善注册信息");
					return;
				}
				if (TextUtils.isEmpty(codeEdit.getText())) {
					ToastUtils.showShort("请先完善注册信息");
					return;
				}
				showLoading("注册中…");
				requestMode=1;
				
				String phone = phoneEdit.getText().toString();
				String password = passwordEdit.getText().toString();
				String code = codeEdit.getText().toString();
				
				getRequestManager().register(this, password, phone, code);
				 
				break;
			default:
				;
		}
	}

	/**
	 * Drives the resend button: every tick disables it and shows whole seconds left, so 59 500 ms
	 * remaining is shown as 59 because of integer division.
	 */
	class SmsCodeTimer extends CountDownTimer {

		public SmsCodeTimer(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onFinish() {
			timeButton.setText("获取验证码");
			timeButton.setClickable(true);
		}

		@Override
		public void onTick(long millisUntilFinished) {
			timeButton.setClickable(false);
			timeButton.setText("在" + millisUntilFinished / 1000 + "秒后可重新发送");
		}

	}
	@Override
	protected void onRequestSuccess(String action, Object result) {
		super.onRequestSuccess(action, result);
		switch (requestMode) {
		
		case 0:
			ToastUtils.showShort("发送成功！");
			break;
		case 1:
			try {
				JSONObject data = ((JSONObject) result).getJSONObject("data");
				MyApplication.token = data.getString("token");
				MyApplication.secret = data.getString("secret");
				MyApplication.customer = new Gson().fromJson(data.getString("customer"), CustomersEntity.class);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			ToastUtils.showShort("注册成功！");
			startActivity(new Intent(this, UserCustomerActivity.class).putExtra("from", "first"));
			finish();
			break;
		}
		
	}
	@Override
	protected void onRequestError(int statusCode, String tag, Object errorObj) {
		super.onRequestError(statusCode, tag, errorObj);
		String errorMsg = (String) errorObj;
		// Stops the countdown and frees the button on any failed request, whether it was a code send
		// or a registration.
		codeTimer.cancel();
		codeTimer.onFinish();
		// Only the listed codes produce a toast here; cases 500 and 501 put the error object, cast
		// to String, in front of the text.
		switch (statusCode) {
		case 402:
			ToastUtils.showLong("验证码错误！");
			break;
		case 409:
			ToastUtils.showLong("客户不存在！");
			break;
		case 410:
			ToastUtils.showLong("客户已经存在！");
			break;
		case 500:
			ToastUtils.showShort(errorMsg + "用户已存在！");
			break;
		case 501:
			ToastUtils.showShort(errorMsg + "无效验证码！");
			break;
		}
		
		

	}
}
