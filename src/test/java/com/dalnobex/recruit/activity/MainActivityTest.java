/*
 * Tests MainActivity's five tabs and its system hooks. open signs in with a role and starts the
 * screen. assertShown checks that exactly one fragment is visible and exactly one tab button is
 * selected. The tests cover the starting tab for roles "qz" and "zp", the no-network dialog,
 * leaving by pressing back twice, the page count after recreation, and a destroyed instance no
 * longer updating its unread badge.
 */
package com.dalnobex.recruit.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.dalnobex.recruit.AppTestCase;
import com.dalnobex.recruit.push.R;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class MainActivityTest extends AppTestCase {

	private static MainActivity open(String role) throws Exception {
		signIn(role);
		return start(MainActivity.class);
	}

	/**
	 * Each of the five fragments must be visible exactly when it is shown, and each button
	 * selected exactly when its id equals tab. The fragment's class name labels a failing assert.
	 */
	private static void assertShown(MainActivity main, Fragment shown, int tab) {
		for (Fragment f : new Fragment[] { main.positionFragment, main.personnelFragment, main.bqNewFragment,
				main.messageFragment, main.myFragment }) {
			assertEquals(f.getClass().getSimpleName(), f == shown, f.isVisible());
		}
		for (int id : new int[] { R.id.btn_zw, R.id.btn_rc, R.id.btn_new, R.id.btn_xx, R.id.btn_wd }) {
			assertEquals(id == tab, main.findViewById(id).isSelected());
		}
	}

	@Test
	public void jobSeekerStartsOnPositionsAndSwitchesTabs() throws Exception {
		MainActivity main = open("qz");
		assertShown(main, main.positionFragment, R.id.btn_zw);
		// For "qz" the rl_zw header is visible and rl_twb is gone; the recruiter test below
		// expects the reverse for "zp".
		assertEquals(View.VISIBLE, main.findViewById(R.id.rl_zw).getVisibility());
		assertEquals(View.GONE, main.findViewById(R.id.rl_twb).getVisibility());

		click(main, R.id.btn_new);
		assertShown(main, main.bqNewFragment, R.id.btn_new);
		click(main, R.id.btn_xx);
		assertShown(main, main.messageFragment, R.id.btn_xx);
		click(main, R.id.btn_wd);
		assertShown(main, main.myFragment, R.id.btn_wd);
		click(main, R.id.btn_zw);
		assertShown(main, main.positionFragment, R.id.btn_zw);
	}

	@Test
	public void recruiterStartsOnTalent() throws Exception {
		MainActivity main = open("zp");
		assertShown(main, main.personnelFragment, R.id.btn_rc);
		assertEquals(View.GONE, main.findViewById(R.id.rl_zw).getVisibility());
		assertEquals(View.VISIBLE, main.findViewById(R.id.rl_twb).getVisibility());
		click(main, R.id.btn_new);
		// Leaving the talent tab and coming back shows personnelFragment again.
		click(main, R.id.btn_rc);
		assertShown(main, main.personnelFragment, R.id.btn_rc);
	}

	@Test
	public void noNetworkShowsItsDialog() throws Exception {
		ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A null active network makes the screen find no connection when it starts.
		shadowOf(manager).setActiveNetworkInfo(null);
		MainActivity main = open("qz");
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertEquals("当前无网络", shadowOf(dialog).getMessage().toString());
		assertEquals("知道了", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
		// The positive button is expected to start the wireless-settings activity.
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertEquals(Settings.ACTION_WIRELESS_SETTINGS, shadowOf(main).getNextStartedActivity().getAction());
	}

	@Test
	public void backTwiceWithinTwoSecondsLeaves() throws Exception {
		MainActivity main = open("qz");
		pressBack(main);
		assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());
		// Waiting past two seconds expires the first press. ShadowToast is reset so the next
		// assert cannot pass on the earlier toast.
		Thread.sleep(2100);
		ShadowToast.reset();
		pressBack(main);
		assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());
		assertFalse(main.isFinishing());
		// A third press within two seconds of the second finishes the screen.
		pressBack(main);
		assertTrue(main.isFinishing());
	}

	@Test
	public void recreatedScreenShowsOnePage() throws Exception {
		signIn("qz");
		ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
		// recreate destroys the activity and creates it again from saved state.
		main.recreate();
		idle();
		// the position page and the hidden message page
		assertEquals(2, ((ViewGroup) main.get().findViewById(R.id.fl_content)).getChildCount());
		assertShown(main.get(), main.get().positionFragment, R.id.btn_zw);
	}

	@Test
	public void closedScreenTakesNoMoreBroadcasts() throws Exception {
		signIn("qz");
		ActivityController<MainActivity> closed = Robolectric.buildActivity(MainActivity.class).setup();
		// The destroyed instance must have dropped its receivers by now, or its badge would change
		// below.
		closed.pause().stop().destroy();
		MainActivity main = start(MainActivity.class);
		// One incoming text message, followed by the contact-changed broadcast, drives the unread
		// count to update.
		EMClient.getInstance().chatManager().receiveMessage(
				EMMessage.createReceiveMessage("u8300009", new EMTextMessageBody("您好")));
		LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication())
				.sendBroadcast(new Intent("action_contact_changed"));
		idle();
		assertEquals("1", text(main, R.id.unread_msg_number));
		// The destroyed screen's badge stays invisible while the live one shows 1.
		assertEquals(View.INVISIBLE, closed.get().findViewById(R.id.unread_msg_number).getVisibility());
	}

	private static void pressBack(MainActivity main) {
		// Sends a full down and up pair as a real key press does, then idles so the toast or the
		// finish is processed before the asserts.
		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		idle();
	}
}
