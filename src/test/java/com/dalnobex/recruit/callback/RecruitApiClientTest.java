/*
 * Checks how RecruitApiClient's JSON handler hands replies on to its callback, by status, and that
 * the request log leaves the session token out. Replies records the status and data each call
 * hands on, so results can be read after await().
 */
package com.dalnobex.recruit.callback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.dalnobex.recruit.AppTestCase;
import com.dalnobex.recruit.MyApplication;

import org.json.JSONObject;
import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;

public class RecruitApiClientTest extends AppTestCase {

	@Test
	public void statusRouting() throws Exception {
		Replies replies = new Replies();
		// 200 hands on the raw reply
		replies.client.requestDictionary("degree_type");
		JSONObject body = replies.await().body();
		assertTrue(body.getJSONArray("data").length() > 0);
		// another status hands on desc
		replies.client.login(newPhone(), "x");
		assertEquals(409, replies.await().status);
		assertEquals(String.class, replies.data.getClass());
		// an empty desc becomes the 错误 text
		RecruitApiClient.JsonResponseHandler handler = new ForwardingJsonResponseHandler(replies.client, "u");
		// The status inside the body counts, even when the HTTP code is 200; an empty desc then
		// gives the 错误 text.
		handler.onSuccess(200, null, new JSONObject("{\"status\":500,\"desc\":\"\"}"));
		assertEquals(500, replies.status);
		assertEquals("错误：500 服务器返回错误", replies.data);
		// an unreachable server gives 702 with no payload
		handler.onFailure(0, null, (String) null, new IOException("refused"));
		assertEquals(702, replies.status);
		assertNull(replies.data);
	}

	@Test
	public void repliesKeepTheSessionOutOfTheLog() throws Exception {
		String phone = register(PWD);
		// System.out is captured during the login and restored in finally, so a failing login does
		// not leave output redirected.
		PrintStream out = System.out;
		ByteArrayOutputStream log = new ByteArrayOutputStream();
		System.setOut(new PrintStream(log, true, "UTF-8"));
		try {
			login(phone, PWD);
		} finally {
			System.setOut(out);
		}
		assertFalse(log.toString("UTF-8").contains(MyApplication.token));
		// The path and status are logged while the token is not.
		assertTrue(log.toString("UTF-8").contains("/v1/customer/login 200"));
	}
}
