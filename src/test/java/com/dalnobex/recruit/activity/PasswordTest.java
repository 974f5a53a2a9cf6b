/*
 * Tests the two-screen password change against the test server. A registered, logged-in account
 * asks for an SMS code on ChangePwdActivity, is refused with a wrong code and passes with the real
 * one. ChangeNewPwdActivity then runs its form checks before accepting the change. Fresh client
 * logins confirm that only the new password works. The submit helper fills the old, new and
 * repeated password fields, then taps the button.
 */
package com.dalnobex.recruit.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.Button;

import com.dalnobex.recruit.AppTestCase;
import com.dalnobex.recruit.push.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.Callable;

import recruitserver.RecruitServer;

public class PasswordTest extends AppTestCase {

	@Test
	public void changeInTwoSteps() throws Exception {
		String phone = register("old123");
		login(phone, "old123");

		ChangePwdActivity check = start(ChangePwdActivity.class);
		// Only the first three characters and those from index 8 on stay visible, so an 11-digit
		// number shows 3 digits, five stars, then its last 3 digits.
		assertEquals(phone.substring(0, 3) + "*****" + phone.substring(8), text(check, R.id.changepwd_yzm_editphone));
		click(check, R.id.changepwd_yzm_btn);
		// Submitting before any code is typed is refused.
		waitForToast("请先完善信息");

		click(check, R.id.changepwd_yzm_time);
		waitForToast("发送成功！");
		String code = RecruitServer.smsCode(phone);
		assertNotNull(code);
		Button codeButton = (Button) check.findViewById(R.id.changepwd_yzm_time);
		assertTrue(codeButton.getText().toString().endsWith("秒后可重新发送"));
		assertFalse(codeButton.isClickable());

		// Types a code that cannot match the one sent: if the server sent "000000", "111111" is
		// typed instead.
		type(check, R.id.changepwd_yzm_editcode, code.equals("000000") ? "111111" : "000000");
		click(check, R.id.changepwd_yzm_btn);
		// Waits for the checking dialog to close; the refusal must start no activity and give back
		// the code button.
		waitUntil("the refused code", new Callable<Boolean>() {
			public Boolean call() {
				return !ShadowDialog.getLatestDialog().isShowing();
			}
		});
		assertNull(shadowOf(check).getNextStartedActivity());
		assertEquals("获取验证码", codeButton.getText().toString());
		assertTrue(codeButton.isClickable());

		type(check, R.id.changepwd_yzm_editcode, code);
		click(check, R.id.changepwd_yzm_btn);
		waitForToast("验证成功！");
		ChangeNewPwdActivity change = next(check, ChangeNewPwdActivity.class);

		// The checks are met in order: an empty field, then a mismatch, then an unchanged
		// password, then success.
		submit(change, "", "new456", "new456");
		waitForToast("请先完善信息");
		submit(change, "old123", "new456", "new457");
		waitForToast("两次输入密码不一致");
		submit(change, "old123", "old123", "old123");
		waitForToast("新旧密码没有改动");
		submit(change, "old123", "new456", "new456");
		waitForToast("修改成功！");
		started(change, LoginActivity.class);

		// Logs in directly through the client: the old password now gets 401 and the new one 200.
		Replies replies = new Replies();
		replies.client.login(phone, "old123");
		assertEquals(401, replies.await().status);
		replies.client.login(phone, "new456");
		assertEquals(200, replies.await().status);
	}

	private static void submit(ChangeNewPwdActivity screen, String old, String pwd, String again) {
		type(screen, R.id.changepwd_new_editoldpwd, old);
		type(screen, R.id.changepwd_new_editpwd, pwd);
		type(screen, R.id.changepwd_new_editpwd2, again);
		click(screen, R.id.changepwd_new_btn);
	}
}
