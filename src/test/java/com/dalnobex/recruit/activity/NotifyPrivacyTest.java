/*
 * Tests the notification and resume-privacy screens. Each test first sets server state through a
 * Replies client and awaits the reply. It then opens the screen, waits for the switches to show
 * the loaded settings, toggles one and checks ServerState, and reopens the screen to see the saved
 * value. isOn reads a switch's private "checked" field by reflection.
 */
package com.dalnobex.recruit.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.dalnobex.recruit.AppTestCase;
import com.dalnobex.recruit.entity.SystemNotityEntity;
import com.dalnobex.recruit.push.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

import java.util.concurrent.Callable;

import recruitserver.ServerState;

public class NotifyPrivacyTest extends AppTestCase {
	String phone;

	/**
	 * Each test gets a new account, and phone keys the ServerState lookups.
	 */
	@Before
	public void signIn() throws Exception {
		phone = newAccount();
	}

	@Test
	public void notifySwitches() throws Exception {
		SystemNotityEntity saved = new SystemNotityEntity();
		saved.setChatNotify(false);
		saved.setArticleNotify(false);
		Replies replies = new Replies();
		// With both flags off, the screen should show sb_sx and sb_bqnew off while sb_systemnotify
		// and sb_bqsmall stay on.
		replies.client.updateMsgNotify(null, saved);
		// Awaiting the body ensures the update reached the server before the screen loads it.
		replies.await().body();

		MsgNofifyActivity screen = start(MsgNofifyActivity.class);
		// The switches are filled from a server reply, so the test polls instead of reading them
		// once.
		waitForSwitch(screen, R.id.sb_sx, false);
		assertTrue(isOn(screen, R.id.sb_systemnotify));
		assertTrue(isOn(screen, R.id.sb_bqsmall));
		assertFalse(isOn(screen, R.id.sb_bqnew));

		click(screen, R.id.sb_sx);
		waitForToast("设置成功");
		assertTrue(ServerState.customer(phone).get("chatNotify").getAsBoolean());

		screen = start(MsgNofifyActivity.class);
		waitForSwitch(screen, R.id.sb_bqnew, false);
		assertTrue(isOn(screen, R.id.sb_sx));
	}

	@Test
	public void resumePrivacy() throws Exception {
		Replies replies = new Replies();
		replies.client.setResumeDisplay("9");
		// After setting "9" the switch loads off. One click makes the server hold 0, and a
		// reopened screen shows the switch on.
		replies.await().body();

		PrivacySettingsActivity screen = start(PrivacySettingsActivity.class);
		waitForSwitch(screen, R.id.ps_slipbutton, false);

		click(screen, R.id.ps_slipbutton);
		waitForToast("设置成功");
		assertEquals(0, ServerState.customer(phone).get("resumeDisplay").getAsInt());

		screen = start(PrivacySettingsActivity.class);
		waitForSwitch(screen, R.id.ps_slipbutton, true);
	}

	static boolean isOn(Activity screen, int id) {
		// The state lives in a private field named "checked" on the view, read by reflection and
		// unboxed to a boolean.
		return (Boolean) ReflectionHelpers.getField(screen.findViewById(id), "checked");
	}

	static void waitForSwitch(final Activity screen, final int id, final boolean on) {
		// waitUntil polls the condition, and the label names the switch id and expected state if
		// it fails.
		waitUntil("switch " + id + (on ? " on" : " off"), new Callable<Boolean>() {
			public Boolean call() {
				return isOn(screen, id) == on;
			}
		});
	}
}
