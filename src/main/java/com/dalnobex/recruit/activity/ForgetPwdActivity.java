/*
 * Resets a forgotten password using the phone, a text-message code and a new password entered
 * twice. A ForgetPwdClickListener built with this activity handles the close, code and submit
 * buttons. onRequestSuccess branches on state: 0 means a code was sent, and 1 means the password
 * changed, which closes the screen. A 60-second ForgetPwdCodeTimer locks the code button between
 * sends, and every error resets it.
 */
package com.dalnobex.recruit.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;

import com.dalnobex.recruit.push.R;
import com.dalnobex.recruit.utils.ToastUtils;

/**
 * 忘记密码界面
 */
public class ForgetPwdActivity extends BaseActivity {

	String TAG = ForgetPwdActivity.class.getSimpleName();
	EditText phoneEdit;
	EditText codeEdit;
	EditText pwdEdit;
	EditText confirmPwdEdit;

	Button getCodeButton;
	/**
	 * Created in initView with 60000 ms total and 1000 ms ticks, a one-minute lock on the code
	 * button.
	 */
	ForgetPwdCodeTimer countDownTimer;

	// 标示
	int state = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);//去除title

		setContentView(R.layout.activity_forgetpwd);

		// 初始化视图
		this.initView();
		setLeftVisible(true);//显示左边的title
		setCenterTitle("忘记密码");
	}

	/**
	 * 初始化视图
	 */
	private void initView() {
		// 初始化验证码CountDown
		countDownTimer = new ForgetPwdCodeTimer(60000, 1000);

		// 关闭
		View reg_close = findViewById(R.id.reg_close);
		// clickListener is a field initializer, so it already exists when onCreate calls initView
		// and it is wired here.
		reg_close.setOnClickListener(clickListener);

		// 手机号
		phoneEdit = (EditText) findViewById(R.id.forget_editphone);
		// 验证码输入框
		codeEdit = (EditText) findViewById(R.id.forget_editcode);
		// 密码
		pwdEdit = (EditText) findViewById(R.id.forget_editpwd);
		// 再次输入密码
		confirmPwdEdit = (EditText) findViewById(R.id.forget_editpwd2);

		// 获取验证码
		getCodeButton = (Button) findViewById(R.id.code_time);
		getCodeButton.setOnClickListener(clickListener);//点击获取验证码

		// 提交
		View reg_btn = findViewById(R.id.forget_btn);
		reg_btn.setOnClickListener(clickListener);
	}
	
	/**
	 * 页面启动、进入时
	 */
	@Override
	public void onResume() {
		super.onResume();
		
		// Only prints a marker line on each resume.
		System.out.println("======onPageSelected======");
		
	}

	// 验证注册监听器
	private View.OnClickListener clickListener = new ForgetPwdClickListener(this);

	/**
	 * 验证码倒计时
	 */
	class ForgetPwdCodeTimer extends CountDownTimer {
		public ForgetPwdCodeTimer(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
		}

		@Override
		public void onFinish() {
			getCodeButton.setText("获取验证码");
			getCodeButton.setClickable(true);
		}

		@Override
		public void onTick(long millisUntilFinished) {
			getCodeButton.setClickable(false);//倒计时中不能点击
			// Integer division of the remaining milliseconds: with 30999 ms left the button shows
			// 在30秒后可重新发送.
			getCodeButton.setText("在" + millisUntilFinished / 1000
					+ "秒后可重新发送");
		}
	}

	@Override
	protected void onRequestSuccess(String requestUrl, Object json) {
		super.onRequestSuccess(requestUrl, json);
		switch (state) {
		case 0:
			ToastUtils.showMessage("发送成功！");
			break;
		case 1:
			ToastUtils.showMessage("修改成功！");
			// Only state 1 closes the screen; a sent code keeps it open so the rest of the form
			// can be filled.
			finish();
			break;
		}
	}

	@Override
	protected void onRequestError(int errNo, String requestUrl, Object json) {
		super.onRequestError(errNo, requestUrl, json);
		countDownTimer.cancel();
		// cancel() does not run onFinish, so it is invoked directly to unlock the button and
		// restore its label on any error code.
		countDownTimer.onFinish();
		switch (errNo) {
		default:
			break;
		}
	}
}
