/*
 * Tests LoginActivity against RecruitServer and the records in ServerState. The first test follows
 * one account through three logins: saving credentials, routing by the role set on the server, and
 * dropping the saved password when the checkbox is cleared. The others cover the refusal toasts
 * and the links to the reset and register screens.
 */
package com.dalnobex.recruit.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.CheckBox;

import com.dalnobex.recruit.AppTestCase;
import com.dalnobex.recruit.MyApplication;
import com.dalnobex.recruit.push.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import recruitserver.ServerState;

public class LoginTest extends AppTestCase {

	@Test
	public void loginStoresTheSessionSavesCredentialsAndRoutes() throws Exception {
		String phone = register("pass01");
		LoginActivity login = start(LoginActivity.class);
		type(login, R.id.login_editname, phone);
		type(login, R.id.login_editpwd, "pass01");
		// Ticking cb_savepwd makes a successful login write UserName and UserPwd to loginInfo,
		// which are checked below.
		click(login, R.id.cb_savepwd);
		click(login, R.id.login_btn);
		next(login, SelectPageActivity.class);
		assertEquals(phone, MyApplication.customer.getName());
		assertEquals(phone, MyApplication.userId);
		// The session secret must match the one the server holds for this phone.
		assertEquals(ServerState.customer(phone).get("secret").getAsString(), MyApplication.secret);
		assertTrue(MyApplication.token.length() > 0);
		SharedPreferences saved = RuntimeEnvironment.getApplication().getSharedPreferences("loginInfo", Context.MODE_PRIVATE);
		assertEquals(phone, saved.getString("UserName", ""));
		assertEquals("pass01", saved.getString("UserPwd", ""));

		// The role is changed on the server only, so the next login has to fetch it to route to
		// MainActivity with role "ent".
		ServerState.setType(phone, "ent");
		LoginActivity again = start(LoginActivity.class);
		// A fresh login screen fills both fields and the checkbox from the saved preferences.
		assertEquals(phone, text(again, R.id.login_editname));
		assertEquals("pass01", text(again, R.id.login_editpwd));
		assertTrue(((CheckBox) again.findViewById(R.id.cb_savepwd)).isChecked());
		click(again, R.id.login_btn);
		next(again, MainActivity.class);
		assertEquals("ent", MyApplication.role);

		LoginActivity forgetful = start(LoginActivity.class);
		// Clearing the prefilled checkbox before logging in leaves an empty password field on the
		// next login screen.
		click(forgetful, R.id.cb_savepwd);
		click(forgetful, R.id.login_btn);
		next(forgetful, MainActivity.class);
		assertEquals("", text(start(LoginActivity.class), R.id.login_editpwd));
	}

	@Test
	public void emptyFieldsAndAWrongPasswordAreRefused() throws Exception {
		String phone = register("pass01");
		LoginActivity login = start(LoginActivity.class);
		click(login, R.id.login_btn);
		waitForToast("用户名不能为空");
		type(login, R.id.login_editname, phone);
		click(login, R.id.login_btn);
		waitForToast("密码不能为空");
		type(login, R.id.login_editpwd, "pass02");
		// Typing the name again empties the password field, as the assert below shows, so the
		// password is typed a second time.
		type(login, R.id.login_editname, phone);
		assertEquals("", text(login, R.id.login_editpwd));
		type(login, R.id.login_editpwd, "pass02");
		click(login, R.id.login_btn);
		waitForToast("用户或密码错误！");
		// A refused login starts no screen and saves no credentials.
		assertNull(shadowOf(login).getNextStartedActivity());
		assertTrue(RuntimeEnvironment.getApplication().getSharedPreferences("loginInfo", Context.MODE_PRIVATE)
				.getString("UserName", "").isEmpty());
	}

	@Test
	public void forgetAndRegisterOpenTheirScreens() {
		LoginActivity login = start(LoginActivity.class);
		click(login, R.id.login_forget);
		next(login, ForgetPwdActivity.class);
		// The login screen is asserted finished only after the register link, and the reset link's
		// effect on it is not checked.
		click(login, R.id.login_goreg);
		next(login, RegisterActivity.class);
		assertTrue(login.isFinishing());
	}
}
