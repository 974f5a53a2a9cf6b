/*
 * Checks that SelectPageActivity sets MyApplication.role from the tapped button and routes by the
 * login's base-info flag. A new account, whose flag is true, goes to UserCustomerActivity with
 * "from" set to "first". After basic info is saved the flag is false, and the "qz" button opens
 * MainActivity and finishes the chooser.
 */
package com.dalnobex.recruit.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.dalnobex.recruit.AppTestCase;
import com.dalnobex.recruit.MyApplication;
import com.dalnobex.recruit.entity.CustomersEntity;
import com.dalnobex.recruit.push.R;

import org.junit.Test;

public class SelectPageTest extends AppTestCase {

	@Test
	public void rolesRouteByTheBaseInfoFlag() throws Exception {
		String phone = register("pass01");
		// The flag is true right after registration and turns false once basic info is saved
		// below.
		assertTrue(login(phone, "pass01").isBaseInfo());
		SelectPageActivity chooser = start(SelectPageActivity.class);
		click(chooser, R.id.btn_zp);
		assertEquals("zp", MyApplication.role);
		Intent next = started(chooser, UserCustomerActivity.class);
		assertEquals("first", next.getStringExtra("from"));

		CustomersEntity info = new CustomersEntity();
		info.setNickName("王强");
		info.setGender(1);
		info.setBirthday("1990-5-1");
		Replies replies = new Replies();
		replies.client.saveCustomerInfo(null, info);
		replies.await().body();
		// Logging in again returns the flag as it now stands on the server.
		assertFalse(login(phone, "pass01").isBaseInfo());
		chooser = start(SelectPageActivity.class);
		click(chooser, R.id.btn_qz);
		assertEquals("qz", MyApplication.role);
		next(chooser, MainActivity.class);
		assertTrue(chooser.isFinishing());
	}
}
