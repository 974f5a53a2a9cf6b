/*
 * Tests RegisterActivity's registration by SMS code, its input checks and refusals, and its
 * agreement page. Also checks the code button of CopyOfRegisterActivity after a refusal and
 * WebActivity's back key going through page history. A successful registration is checked on
 * screen, in ServerState and in the MyApplication fields. Phones come from newPhone when a fresh
 * number is needed, or from register when one must already be taken.
 */
package com.dalnobex.recruit.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.widget.Button;

import com.dalnobex.recruit.AppTestCase;
import com.dalnobex.recruit.MyApplication;
import com.dalnobex.recruit.push.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import recruitserver.RecruitServer;
import recruitserver.ServerState;

public class RegisterTest extends AppTestCase {

	@Test
	public void registerWithTheSmsCode() {
		String phone = newPhone();
		RegisterActivity reg = start(RegisterActivity.class);
		type(reg, R.id.reg_editphone, phone);
		click(reg, R.id.button_time);
		waitForToast("发送成功！");
		Button codeButton = (Button) reg.findViewById(R.id.button_time);
		assertTrue(codeButton.getText().toString().endsWith("秒后可重新发送"));
		assertFalse(codeButton.isClickable());

		// Reads the code the server sent to this phone.
		type(reg, R.id.reg_editcode, RecruitServer.smsCode(phone));
		type(reg, R.id.reg_editpwd, "pass01");
		click(reg, R.id.reg_btn);
		Intent next = started(reg, UserCustomerActivity.class);
		// The toast is read after the next screen has started, since the registration screen
		// finishes itself.
		assertEquals("注册成功！", ShadowToast.getTextOfLatestToast());
		assertEquals("first", next.getStringExtra("from"));
		assertTrue(reg.isFinishing());
		assertNotNull(ServerState.customer(phone));
		assertEquals(phone, MyApplication.customer.getName());
		// The app holds the same secret the server stored for the new account.
		assertEquals(ServerState.customer(phone).get("secret").getAsString(), MyApplication.secret);
	}

	@Test
	public void checksAndRefusals() throws Exception {
		RegisterActivity reg = start(RegisterActivity.class);
		// A seven-digit number is refused, and the button keeps its label instead of counting
		// down.
		type(reg, R.id.reg_editphone, "1380000");
		click(reg, R.id.button_time);
		waitForToast("请输入正确的手机号");
		assertEquals("获取验证码", text(reg, R.id.button_time));

		type(reg, R.id.reg_editphone, "");
		click(reg, R.id.reg_btn);
		waitForToast("请先完善注册信息");
		type(reg, R.id.reg_editphone, newPhone());
		type(reg, R.id.reg_editpwd, "pass01");
		// Clears the recorded toasts because the refusal expected next has the same text as the
		// one just shown.
		ShadowToast.reset();
		click(reg, R.id.reg_btn);
		// With phone and password but no code, the form is still incomplete.
		waitForToast("请先完善注册信息");

		// A code other than the one sent is refused.
		type(reg, R.id.reg_editcode, "000000");
		click(reg, R.id.reg_btn);
		waitForToast("验证码错误！");

		RegisterActivity taken = start(RegisterActivity.class);
		// register returns a phone that already has an account, so asking for a code is refused
		// and the button is given back.
		type(taken, R.id.reg_editphone, register("pass01"));
		click(taken, R.id.button_time);
		waitForToast("客户已经存在！");
		assertEquals("获取验证码", text(taken, R.id.button_time));
		assertTrue(taken.findViewById(R.id.button_time).isClickable());
	}

	@Test
	public void agreementOpensAndCloses() {
		RegisterActivity reg = start(RegisterActivity.class);
		click(reg, R.id.user_agreement_regist);
		UserAgreement agreement = next(reg, UserAgreement.class);
		WebView page = (WebView) agreement.findViewById(R.id.webview);
		assertEquals("file:///android_asset/foldername/user.htm", shadowOf(page).getLastLoadedUrl());
		click(agreement, R.id.iv_close);
		assertTrue(agreement.isFinishing());
		assertFalse(reg.isFinishing());
	}

	@Test
	public void copyFreesTheCodeButtonAfterARefusal() throws Exception {
		CopyOfRegisterActivity reg = start(CopyOfRegisterActivity.class);
		type(reg, R.id.reg_editphone, register("pass01"));
		click(reg, R.id.button_time);
		// Only the button state matters here, so the looper is just run until quiet.
		settle();
		assertEquals("获取验证码", text(reg, R.id.button_time));
		assertTrue(reg.findViewById(R.id.button_time).isClickable());
	}

	@Test
	public void webPageGoesBackThroughItsHistory() {
		String first = "file:///android_asset/foldername/user.htm";
		WebActivity web = start(WebActivity.class,
				new Intent(MyApplication.getInstance(), WebActivity.class).putExtra("weburl", first));
		WebView page = (WebView) web.findViewById(R.id.webview);
		// Two history entries let the first back key return a page instead of finishing.
		shadowOf(page).pushEntryToHistory(first);
		shadowOf(page).pushEntryToHistory("file:///android_asset/foldername/next.htm");
		// A key other than back neither goes back nor closes the screen.
		web.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
		assertFalse(web.isFinishing());
		web.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertFalse(web.isFinishing());
		assertEquals(first, page.getUrl());
		web.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(web.isFinishing());
	}
}
