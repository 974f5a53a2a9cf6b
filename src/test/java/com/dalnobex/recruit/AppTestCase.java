package com.dalnobex.recruit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.dalnobex.recruit.callback.RecruitApiClient;
import com.dalnobex.recruit.callback.ResultCallback;
import com.dalnobex.recruit.entity.CustomersEntity;
import com.google.gson.Gson;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicInteger;

import recruitserver.RecruitServer;

/** Starts the backend stand-in once per test JVM and drives screens as a user does. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

	private static final AtomicInteger PHONES = new AtomicInteger((int) (System.nanoTime() % 1000000));

	@BeforeClass
	public static void startServer() {
		RecruitServer.start();
	}

	/** A new mobile number nobody has registered yet. */
	public static String newPhone() {
		return String.format("139%08d", PHONES.incrementAndGet() % 100000000);
	}

	public static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Runs the main looper until the condition holds (server replies arrive on background threads). */
	public static void waitUntil(String what, Callable<Boolean> condition) {
		long end = System.currentTimeMillis() + 15000;
		try {
			while (System.currentTimeMillis() < end) {
				idle();
				if (condition.call()) {
					return;
				}
				Thread.sleep(20);
			}
		} catch (Exception e) {
			throw new AssertionError(what, e);
		}
		fail("timed out waiting for " + what);
	}

	public static void waitForToast(final String text) {
		waitUntil("toast " + text, new Callable<Boolean>() {
			public Boolean call() {
				return text.equals(ShadowToast.getTextOfLatestToast());
			}
		});
	}

	public static <T extends Activity> T start(Class<T> screen) {
		return start(screen, new Intent(RuntimeEnvironment.getApplication(), screen));
	}

	public static <T extends Activity> T start(Class<T> screen, Intent intent) {
		T activity = Robolectric.buildActivity(screen, intent).setup().get();
		idle();
		return activity;
	}

	/** Waits for the screen that the activity starts next, and opens it. */
	@SuppressWarnings("unchecked")
	public static <T extends Activity> T next(final Activity from, Class<T> expected) {
		final Intent[] started = new Intent[1];
		waitUntil("a screen started by " + from.getClass().getSimpleName(), new Callable<Boolean>() {
			public Boolean call() {
				started[0] = shadowOf(from).getNextStartedActivity();
				return started[0] != null;
			}
		});
		assertEquals(expected.getName(), started[0].getComponent().getClassName());
		return start(expected, started[0]);
	}

	public static void type(Activity activity, int id, String text) {
		((TextView) activity.findViewById(id)).setText(text);
	}

	public static void click(Activity activity, int id) {
		View view = activity.findViewById(id);
		assertNotNull("view " + id, view);
		view.performClick();
		idle();
	}

	public static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** The client as the screens build it, with replies collected for the test. */
	public static class Replies implements ResultCallback {
		public int status;
		public String url;
		public Object data;
		public boolean done;
		public final RecruitApiClient client = new RecruitApiClient(this, null);

		public void onResult(int statusCode, String tag, Object source) {
			status = statusCode;
			url = tag;
			data = source;
			done = true;
		}

		/** Waits for the reply of the request the test just sent. */
		public Replies await() {
			waitUntil("server reply", new Callable<Boolean>() {
				public Boolean call() {
					return done;
				}
			});
			done = false;
			return this;
		}

		public JSONObject body() throws Exception {
			assertEquals("reply " + data, 200, status);
			return (JSONObject) data;
		}
	}

	/** Registers a new account with the SMS code it gets, as RegisterActivity does. */
	public static String register(String password) throws Exception {
		String phone = newPhone();
		Replies replies = new Replies();
		replies.client.sendVerifyCode(phone, "reg");
		assertEquals(200, replies.await().status);
		replies.client.register(null, password, phone, RecruitServer.smsCode(phone));
		replies.await().body();
		return phone;
	}

	/** Logs in as LoginActivity does, leaving the session in MyApplication. */
	public static CustomersEntity login(String phone, String password) throws Exception {
		Replies replies = new Replies();
		replies.client.login(phone, password);
		JSONObject data = replies.await().body().getJSONObject("data");
		MyApplication.token = data.getString("token");
		MyApplication.avatarUrl = data.getString("secret");
		MyApplication.customer = new Gson().fromJson(data.getString("customer"), CustomersEntity.class);
		return MyApplication.customer;
	}

	/**
	 * Opens the picker (PopSelect*Dialog) that the screen just started for a result, picks in it as
	 * pickRows does and hands the picker's result back to the screen. Returns the result's extras.
	 */
	@SuppressWarnings("unchecked")
	public static android.os.Bundle pick(Activity from, int... rows) throws Exception {
		final org.robolectric.shadows.ShadowActivity screen = shadowOf(from);
		final org.robolectric.shadows.ShadowActivity.IntentForResult[] request =
				new org.robolectric.shadows.ShadowActivity.IntentForResult[1];
		waitUntil("a picker started by " + from.getClass().getSimpleName(), new Callable<Boolean>() {
			public Boolean call() {
				request[0] = screen.getNextStartedActivityForResult();
				return request[0] != null;
			}
		});
		Class<Activity> type = (Class<Activity>) Class.forName(request[0].intent.getComponent().getClassName());
		Activity picker = start(type, request[0].intent);
		pickRows(picker, rows);
		Intent result = shadowOf(picker).getResultIntent();
		screen.receiveResult(request[0].intent, shadowOf(picker).getResultCode(), result);
		idle();
		return result == null ? null : result.getExtras();
	}

	/**
	 * In an open picker: taps row rows[0] of its first list, then (address and job pickers) row
	 * rows[1] of the second list, each once the server's rows are shown. No rows: taps 返回 (cancel).
	 */
	public static void pickRows(Activity picker, int... rows) {
		if (rows.length == 0) {
			click(picker, com.dalnobex.recruit.push.R.id.left_title);
			return;
		}
		int[] lists = picker.findViewById(com.dalnobex.recruit.push.R.id.pop_listleft) != null
				? new int[] { com.dalnobex.recruit.push.R.id.pop_listleft }
				: new int[] { com.dalnobex.recruit.push.R.id.pop_adr_listleft, com.dalnobex.recruit.push.R.id.pop_adr_listright };
		for (int i = 0; i < rows.length; i++) {
			final android.widget.ListView list = (android.widget.ListView) picker.findViewById(lists[i]);
			final int row = rows[i];
			waitUntil("row " + row + " of the picker's list " + i, new Callable<Boolean>() {
				public Boolean call() {
					return list.getAdapter().getCount() > row;
				}
			});
			list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
			idle();
		}
	}

}
