/*
 * Tests two SettingActivity classes, one in the my package and one in this package, which share
 * the feedback, about, service-number and cache rows. Also covers FeedBack, AboutActivity and
 * logging out. fillCache writes two 1 KB files under "bingquan" on external storage, so the cache
 * row shows "2KB" and can be seen dropping to "0B" with the folder emptied. sharedRows runs the
 * shared checks and clears the cache last, after the other rows.
 */
package com.dalnobex.recruit.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;

import com.dalnobex.recruit.AppTestCase;
import com.dalnobex.recruit.MyApplication;
import com.dalnobex.recruit.activity.message.ChatContactManager;
import com.dalnobex.recruit.push.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

public class SettingsTest extends AppTestCase {

	@Test
	public void settingsOfTheProfileTab() throws Exception {
		// Two files of 1024 bytes each give the "2KB" shown.
		File cache = fillCache();
		com.dalnobex.recruit.activity.my.SettingActivity screen = start(com.dalnobex.recruit.activity.my.SettingActivity.class);
		assertEquals("2KB", text(screen, R.id.cache));

		opens(screen, R.id.rl_msgnotify, MsgNofifyActivity.class);
		opens(screen, R.id.rl_ys, PrivacySettingsActivity.class);
		opens(screen, R.id.rl_changepwd, ChangeNewPwdActivity.class);
		sharedRows(screen, cache);
	}

	@Test
	public void settingsOfTheOtherCopy() throws Exception {
		File cache = fillCache();
		SettingActivity screen = start(SettingActivity.class);
		assertEquals("2KB", text(screen, R.id.cache));
		sharedRows(screen, cache);
		// After clearing, this class reports success in an alert dialog.
		assertEquals(screen.getString(R.string.cache_success),
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
	}

	@Test
	public void cacheClearedBehindItsDialog() throws Exception {
		// Runs both classes in turn, refilling the cache on each pass because the pass before
		// emptied it.
		for (Class<? extends Activity> copy : new Class[] {SettingActivity.class, com.dalnobex.recruit.activity.my.SettingActivity.class}) {
			File cache = fillCache();
			Activity screen = start(copy);
			screen.findViewById(R.id.rl_cache).performClick();
			// The dialog shown right after the tap must be showing while the clearing runs and
			// gone once the size reads "0B".
			Dialog progress = ShadowDialog.getLatestDialog();
			assertTrue(progress.isShowing());
			waitForText(screen, R.id.cache, "0B");
			assertEmpty(cache);
			assertFalse(progress.isShowing());
		}
	}

	@Test
	public void logOut() throws Exception {
		signIn("qz");
		MainActivity main = start(MainActivity.class);
		// Opening MainActivity signs into the chat contact manager, which logging out must undo.
		assertTrue(ChatContactManager.getInstance().isLoggedIn());
		com.dalnobex.recruit.activity.my.SettingActivity screen = start(com.dalnobex.recruit.activity.my.SettingActivity.class);
		click(screen, R.id.rl_setting_exit);
		// Confirms the logout dialog; idle lets the logout steps run before the checks.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		started(screen, LoginActivity.class);
		assertTrue(screen.isFinishing());
		assertTrue(main.isFinishing());
		assertFalse(ChatContactManager.getInstance().isLoggedIn());
		// The token is emptied, not set to null.
		assertEquals("", MyApplication.token);
	}

	@Test
	public void feedback() {
		FeedBack feedback = start(FeedBack.class);
		click(feedback, R.id.btn_sure);
		// Empty content shows the content_empty message, and the feedback_success message only
		// appears once text is typed.
		assertEquals(feedback.getString(R.string.content_empty),
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		type(feedback, R.id.edt_content, "希望多一些安保岗位");
		click(feedback, R.id.btn_sure);
		assertEquals(feedback.getString(R.string.feedback_success),
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
	}

	@Test
	public void about() {
		AboutActivity about = start(AboutActivity.class);
		assertEquals("版本:1.0", text(about, R.id.tv_version));
	}

	private static File fillCache() throws Exception {
		File cache = new File(Environment.getExternalStorageDirectory(), "bingquan");
		// mkdirs creates both the cache folder and its img subfolder, so the nested file can be
		// written.
		new File(cache, "img").mkdirs();
		for (String name : new String[] {"a.jpg", "img/b.jpg"}) {
			FileOutputStream out = new FileOutputStream(new File(cache, name));
			out.write(new byte[1024]);
			out.close();
		}
		return cache;
	}

	private static void assertEmpty(File folder) {
		String[] left = folder.list();
		// list() gives null when the folder no longer exists, so a deleted folder also counts as
		// empty.
		assertTrue(left == null || left.length == 0);
	}

	private static void opens(Activity screen, int row, Class<?> expected) {
		click(screen, row);
		started(screen, expected);
	}

	/** The rows both copies have: feedback, about, the service number, and the cache, cleared last. */
	private static void sharedRows(Activity screen, File cache) {
		opens(screen, R.id.setting_feedback, FeedBack.class);
		opens(screen, R.id.setting_about, AboutActivity.class);
		click(screen, R.id.rl_tel);
		Intent dial = shadowOf(screen).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		// ACTION_DIAL only opens the dialler with the number filled in; nothing is called.
		assertEquals("tel:4000000000", dial.getDataString());
		click(screen, R.id.rl_cache);
		waitForText(screen, R.id.cache, "0B");
		assertEmpty(cache);
	}
}
