/*
 * Tests the password-reset screen against RecruitServer through the AppTestCase helpers. One test
 * resets a registered account using the SMS code the server issued, then logs in with the new
 * password. The other checks each validation toast and the close button.
 */
package com.dalnobex.recruit.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dalnobex.recruit.AppTestCase;
import com.dalnobex.recruit.MyApplication;
import com.dalnobex.recruit.push.R;

import org.junit.Test;

import recruitserver.RecruitServer;

public class ForgetPwdTest extends AppTestCase {

	@Test
	public void resetThenLoginWithTheNewPassword() throws Exception {
		String phone = register("pass01");
		ForgetPwdActivity forget = start(ForgetPwdActivity.class);
		type(forget, R.id.forget_editphone, phone);
		click(forget, R.id.code_time);
		waitForToast("发送成功！");
		// The code is read back from the server for this phone, so the test types the same code
		// the app was sent.
		type(forget, R.id.forget_editcode, RecruitServer.smsCode(phone));
		type(forget, R.id.forget_editpwd, "pass02");
		type(forget, R.id.forget_editpwd2, "pass02");
		click(forget, R.id.forget_btn);
		waitForToast("修改成功！");
		// A successful reset finishes the screen on its own.
		assertTrue(forget.isFinishing());

		LoginActivity login = start(LoginActivity.class);
		type(login, R.id.login_editname, phone);
		type(login, R.id.login_editpwd, "pass02");
		click(login, R.id.login_btn);
		next(login, SelectPageActivity.class);
		assertEquals(phone, MyApplication.customer.getName());
	}

	@Test
	public void checksBeforeSending() {
		ForgetPwdActivity forget = start(ForgetPwdActivity.class);
		// A seven-digit number is refused before any request is sent, and the button keeps its
		// label.
		type(forget, R.id.forget_editphone, "1380000");
		click(forget, R.id.code_time);
		waitForToast("请输入正确的手机号");
		assertEquals("获取验证码", text(forget, R.id.code_time));
		type(forget, R.id.forget_editphone, newPhone());
		click(forget, R.id.code_time);
		settle();
		// Even with a number from newPhone, the label and clickability are unchanged after the
		// reply settles, so no countdown started.
		assertEquals("获取验证码", text(forget, R.id.code_time));
		assertTrue(forget.findViewById(R.id.code_time).isClickable());

		// With the phone empty and only a code typed, the incomplete-info toast comes before any
		// password comparison.
		type(forget, R.id.forget_editphone, "");
		type(forget, R.id.forget_editcode, "123456");
		click(forget, R.id.forget_btn);
		waitForToast("请先完善信息");
		type(forget, R.id.forget_editphone, newPhone());
		type(forget, R.id.forget_editpwd, "pass01");
		type(forget, R.id.forget_editpwd2, "pass02");
		click(forget, R.id.forget_btn);
		waitForToast("两次输入密码不一致");
		assertFalse(forget.isFinishing());

		// reg_close opens LoginActivity and also finishes this screen.
		click(forget, R.id.reg_close);
		next(forget, LoginActivity.class);
		assertTrue(forget.isFinishing());
	}
}
