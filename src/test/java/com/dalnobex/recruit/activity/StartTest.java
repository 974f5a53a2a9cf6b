/*
 * Tests the Appstart splash and where it goes after its delay. On first run it opens the Welcome
 * guide, whose pager has three pages and a dot per page. On later runs it logs in with the phone
 * and password stored in the "loginInfo" preferences. It then ends on SelectPageActivity, on
 * MainActivity for an "ent" account, or on LoginActivity when the login is refused. laterRun
 * writes those preferences and clears the first-run flag, and must be called before the splash
 * starts.
 */
package com.dalnobex.recruit.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import com.dalnobex.recruit.AppTestCase;
import com.dalnobex.recruit.MyApplication;
import com.dalnobex.recruit.push.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import recruitserver.ServerState;

public class StartTest extends AppTestCase {

	private static Appstart splash() {
		Appstart splash = start(Appstart.class);
		// Moves the main looper clock on by a second so the splash's delayed step runs.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
		return splash;
	}

	private static void laterRun(String phone, String password) {
		Context app = RuntimeEnvironment.getApplication();
		// commit writes synchronously, so the splash started next reads these values.
		app.getSharedPreferences("share", Context.MODE_PRIVATE).edit().putBoolean("isFirstRun", false).commit();
		app.getSharedPreferences("loginInfo", Context.MODE_PRIVATE).edit()
				.putString("UserName", phone).putString("UserPwd", password).commit();
	}

	private static void assertDots(Activity guide, int... drawables) {
		// drawables needs at least three entries; dot i is compared with drawables[i] by the
		// resource its image was created from.
		int[] dots = { R.id.page0, R.id.page1, R.id.page2 };
		for (int i = 0; i < dots.length; i++) {
			ImageView dot = (ImageView) guide.findViewById(dots[i]);
			assertEquals("dot " + i, drawables[i], shadowOf(dot.getDrawable()).getCreatedFromResId());
		}
	}

	@Test
	public void firstRunShowsTheGuideAndItsButtons() {
		Appstart splash = start(Appstart.class);
		// Nothing starts before the delay has passed.
		assertNull(shadowOf(splash).getNextStartedActivity());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
		Welcome guide = next(splash, Welcome.class);
		assertTrue(splash.isFinishing());
		// The splash stores false for the flag, so the default of true is not what is read back.
		assertFalse(RuntimeEnvironment.getApplication().getSharedPreferences("share", Context.MODE_PRIVATE)
				.getBoolean("isFirstRun", true));

		ViewPager pager = (ViewPager) guide.findViewById(R.id.whatsnew_viewpager);
		assertEquals(3, pager.getAdapter().getCount());
		assertDots(guide, R.drawable.page_now, R.drawable.page, R.drawable.page);
		pager.setCurrentItem(1);
		idle();
		assertDots(guide, R.drawable.page, R.drawable.page_now, R.drawable.page);
		pager.setCurrentItem(2);
		idle();
		assertDots(guide, R.drawable.page, R.drawable.page, R.drawable.page_now);
		// Two page changes before idling: the dots must end on the last page selected.
		pager.setCurrentItem(1);
		pager.setCurrentItem(0);
		idle();
		assertDots(guide, R.drawable.page_now, R.drawable.page, R.drawable.page);

		click(guide, R.id.login);
		next(guide, LoginActivity.class);
		assertTrue(guide.isFinishing());
		Welcome again = start(Welcome.class);
		click(again, R.id.reg);
		next(again, RegisterActivity.class);
	}

	@Test
	public void laterRunLogsInWithSavedCredentials() throws Exception {
		String phone = register("pass01");
		laterRun(phone, "pass01");
		next(splash(), SelectPageActivity.class);
		assertEquals(phone, MyApplication.customer.getName());
		assertEquals(ServerState.customer(phone).get("secret").getAsString(), MyApplication.secret);

		// Once the account's type is "ent", the same automatic login ends on MainActivity with
		// role "ent".
		ServerState.setType(phone, "ent");
		laterRun(phone, "pass01");
		next(splash(), MainActivity.class);
		assertEquals("ent", MyApplication.role);
	}

	@Test
	public void refusedAutoLoginEndsOnLogin() throws Exception {
		String phone = register("pass01");
		laterRun(phone, "wrong");
		next(splash(), LoginActivity.class);
		assertEquals("用户或密码错误！", ShadowToast.getTextOfLatestToast());
	}
}
