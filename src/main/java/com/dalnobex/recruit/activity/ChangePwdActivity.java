/*
 * Verifies the phone number as the first step of changing a password. The phone field shows the
 * current customer's name passed through PhoneValidator.mask, and one ChangePwdClickListener
 * serves both the code button and the next button. The success override branches on state: 0 means
 * a code was sent, and 1 means the check passed, which opens ChangeNewPwdActivity and closes this
 * screen. A 120-second countdown locks the code button between sends and is reset when a request
 * fails.
 */
package com.dalnobex.recruit.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;

import com.dalnobex.recruit.MyApplication;
import com.dalnobex.recruit.push.R;
import com.dalnobex.recruit.utils.PhoneValidator;
import com.dalnobex.recruit.utils.ToastUtils;

/**
 * 修改密码第一步 验证手机号，验证通过跳转填写新密码页
 */
public class ChangePwdActivity extends BaseActivity {

	String TAG = ChangePwdActivity.class.getSimpleName();
	EditText phoneEdit;
	EditText codeEdit;
	Button getCodeButton;
	/**
	 * Created in initView with 120000 ms total and 1000 ms ticks, so the code button stays locked
	 * for two minutes after a send.
	 */
	ChangePwdCodeTimer countDownTimer;

	/**
	 * Selects the success branch: 0 treats a reply as a sent code, 1 as a passed check. It is
	 * package-visible, so the listener that receives this activity can reach it.
	 */
	int state = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.activity_changepwd);

		this.initView();
		setLeftVisible(true);
		setCenterTitle("修改密码");
	}

	/**
	 * 初始化视图
	 */
	private void initView() {
		// 初始化验证码CountDown
		countDownTimer = new ChangePwdCodeTimer(120000, 1000);

		// 手机号
		phoneEdit = (EditText) findViewById(R.id.changepwd_yzm_editphone);
		// 验证码输入框
		codeEdit = (EditText) findViewById(R.id.changepwd_yzm_editcode);

		// 获取验证码
		getCodeButton = (Button) findViewById(R.id.changepwd_yzm_time);
		getCodeButton.setOnClickListener(clickListener);

		// 下一步
		View changepwd_yzm_btn = findViewById(R.id.changepwd_yzm_btn);
		changepwd_yzm_btn.setOnClickListener(clickListener);

		// 显示当前用户名
		String name = PhoneValidator.mask(MyApplication.customer.getName(), 3, 8);
		// Reads MyApplication.customer, so a customer must already be stored before this screen
		// opens.
		phoneEdit.setText(name);
	}
	
	/**
	 * 页面启动、进入时
	 */
	@Override
	public void onResume() {
		super.onResume();
		
		// Only writes a marker to standard output on each resume; nothing on the screen is
		// refreshed.
		System.out.println("======onPageSelected======");
		
	}

	// 验证注册监听器
	private View.OnClickListener clickListener = new ChangePwdClickListener(this);

	/**
	 * 验证码倒计时
	 */
	class ChangePwdCodeTimer extends CountDownTimer {
		public ChangePwdCodeTimer(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
		}

		@Override
		public void onFinish() {
			getCodeButton.setText("获取验证码");
			getCodeButton.setClickable(true);
		}

		@Override
		public void onTick(long millisUntilFinished) {
			// Locking on every tick keeps the button unclickable for the whole countdown.
			getCodeButton.setClickable(false);
			// Integer division drops the fraction: with 119500 ms left the button reads
			// 在119秒后可重新发送.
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
			ToastUtils.showMessage("验证成功！");

			// Only state 1 leaves this screen; the new-password page is started and this one
			// finished so back does not return here.
			startActivity(new Intent(this, ChangeNewPwdActivity.class));
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onRequestError(int errNo, String requestUrl, Object json) {
		super.onRequestError(errNo, requestUrl, json);
		countDownTimer.cancel();//取消定时器
		// CountDownTimer.cancel() does not invoke onFinish, so calling it here restores the button
		// label and clickability after any failed request.
		countDownTimer.onFinish();
		switch (errNo) {
		default:
			break;
		}
	}
}
