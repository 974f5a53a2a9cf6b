/*
 * Registers a new account with phone, password and a text-message code. onClick sends two kinds of
 * request through the base activity's request manager and sets action first, so onRequestSuccess
 * knows which reply it got. Action 0 means a code was sent. Action 1 means the account was
 * registered: the returned token, secret and customer are stored in MyApplication and
 * UserCustomerActivity opens. A 60-second CopyOfRegisterCodeTimer locks the code button between
 * sends, and every error cancels it and unlocks the button.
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

public class CopyOfRegisterActivity extends BaseActivity implements View.OnClickListener {
	String TAG = "RegisterActivity";

	// 录入的手机号&密码&验证码
	private EditText phoneEdit, pwdEdit, codeEdit;
	// 验证码Button
	private Button codeButton;
	// 验证码CountDownTimer
	private CopyOfRegisterCodeTimer countDownTimer;

	
	// 操作标示
	private int action = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.activity_register);
		setLeftVisible(true);//显示左边的title
		setCenterTitle("注册");//设置title

		this.initView();
	}

	/**
	 * 初始化视图
	 */
	private void initView() {
		// 取消
		View reg_close = findViewById(R.id.reg_close);
		reg_close.setOnClickListener(this);

		// 获取验证码
		codeButton = (Button) findViewById(R.id.button_time);
		codeButton.setOnClickListener(this);

		// 注册
		View reg_btn = findViewById(R.id.reg_btn);
		reg_btn.setOnClickListener(this);

		// 手机号
		phoneEdit = (EditText) findViewById(R.id.reg_editphone);
		// 密码
		pwdEdit = (EditText) findViewById(R.id.reg_editpwd);
		// 验证码
		codeEdit = (EditText) findViewById(R.id.reg_editcode);

		// 初始化验证码CountDown
		countDownTimer = new CopyOfRegisterCodeTimer(60000, 1000);//参数依次为总时长,和计时的时间间隔
	}

	/**
	 * 点击监听
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {//R.id.xxx中的属性
		// 关闭
		case R.id.reg_close:
			// Closing starts the login screen and finishes this one instead of just going back.
			startActivity(new Intent(this, LoginActivity.class));
			finish();
			break;
		// 获取验证码
		case R.id.button_time:
			// 手机号格式校验
			if (!PhoneValidator.isValidPhone(phoneEdit.getText().toString())) {
				// A number that fails PhoneValidator.isValidPhone only gets a message; no timer
				// starts and nothing is sent.
				ToastUtils.showMessage("请输入正确的手机号");
			} else {
				// 验证码按钮可点击
				if (codeButton.isClickable()) {
					// 启动倒计时
					countDownTimer.start();
					// The timer starts before the request, so the button locks even if the send
					// fails; onRequestError unlocks it. While the button is locked the branch does
					// nothing, which allows one code request per countdown.
					showLoading("发送中……");
					// Set before the request so the next success reply is read as a sent code.
					action = 0;
					// 发送验证请求
					getRequestManager().sendVerifyCode(
							phoneEdit.getText().toString(), "reg");
				}
			}
			break;
			// 注册
		case R.id.reg_btn:
			// All three fields must be non-empty; the phone format is checked only when sending a
			// code, not here.
			if (TextUtils.isEmpty(phoneEdit.getText())
					|| TextUtils.isEmpty(pwdEdit.getText())
					|| TextUtils.isEmpty(codeEdit.getText())) {
				ToastUtils.showMessage("请先完善注册信息");
			} else {
				showLoading("注册中…");
				// Marks the next success reply as a registration result.
				action = 1;
				String name = phoneEdit.getText().toString();
				String pwd = pwdEdit.getText().toString();
				String code = codeEdit.getText().toString();
				getRequestManager().register(this, pwd, name, code);
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void onRequestSuccess(String requestUrl, Object json) {
		super.onRequestSuccess(requestUrl, json);
		switch (action) {
		case 0:
			ToastUtils.showMessage("发送成功！");
			break;
		case 1:
			try {
				// The cast expects a JSONObject whose data object holds token, secret and a
				// customer JSON string that Gson maps onto CustomersEntity.
				JSONObject data = ((JSONObject) json).getJSONObject("data");
				MyApplication.token = data.getString("token");
				MyApplication.secret = data.getString("secret");
				MyApplication.customer = new Gson().fromJson(data.getString("customer"), CustomersEntity.class);
			} catch (JSONException e) {
				// A missing key only prints the trace. Fields set before the failure keep their
				// new values, and the code below still shows success and leaves.
				e.printStackTrace();
			}
			ToastUtils.showMessage("注册成功！");
			// finish() after starting UserCustomerActivity removes registration from the back
			// stack.
			startActivity(new Intent(this, UserCustomerActivity.class).putExtra("from", "first"));
			finish();
			break;
		}
	}

	@Override
	protected void onRequestError(int errNo, String requestUrl, Object json) {
		super.onRequestError(errNo, requestUrl, json);
		// The error payload is cast to String and prefixed to each message below.
		String error = (String) json;

		countDownTimer.cancel();// 取消定时器
		// cancel() alone would leave the button locked mid-countdown, so onFinish is called
		// directly to restore its text and clickability.
		countDownTimer.onFinish();
		switch (errNo){
		// 500 and 410 show the same text; codes not listed show nothing, but the timer is still
		// reset above.
		case 500:
			ToastUtils.showMessage(error+"用户已存在！");
			break;
		case 410:
			ToastUtils.showMessage(error+"用户已存在！");
			break;
		case 501:
			ToastUtils.showMessage(error+"无效验证码！");
			break;
		}
	}

	/**
	 * 验证码倒计时
	 */
	class CopyOfRegisterCodeTimer extends CountDownTimer {
		/**
		 *
		 * @param millisInFuture 倒计时的总长度
		 * @param countDownInterval 时间间隔
		 */
		public CopyOfRegisterCodeTimer(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
		}

		@Override
		public void onFinish() {
			codeButton.setText("获取验证码");
			codeButton.setClickable(true);
		}

		@Override
		public void onTick(long millisUntilFinished) {
			codeButton.setClickable(false);
			// With 59400 ms left, 59400 / 1000 is 59, so the button reads 在59秒后可重新发送.
			codeButton.setText("在" + millisUntilFinished / 1000 + "秒后可重新发送");
		}
	}
}
