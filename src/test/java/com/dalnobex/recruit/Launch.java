/*
 * Runs the app as a scripted user and prints a text transcript of each screen it reaches. run
 * optionally seeds saved credentials, opens the launcher activity, then alternates taps with
 * follow, which pumps the main looper until a new activity starts, the current one finishes, or
 * five seconds pass. open builds each activity through Robolectric and records it in screens, so
 * that when a screen finishes, the most recent one still alive can be shown again. print walks the
 * visible view tree for texts, and printToast reports a toast only when its text differs from
 * lastToast, a field that follow and print share.
 */
package com.dalnobex.recruit;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import recruitserver.RecruitServer;

/**
 * The start command: mvn -q test -Dtest=Launch [-Dphone=.. -Dpassword=..] [-Dtap=id,id,..]
 * Starts the backend stand-in, boots the app from its manifest and prints each screen a user reaches
 * (its activity and visible texts). phone/password stand for credentials saved on an earlier run;
 * tap clicks the views with these ids, one after another, on the screen shown at the time.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

	/**
	 * Text of the latest toast already reported. It is compared by value, so the same text shown
	 * again right after is not printed twice.
	 */
	private String lastToast;
	/**
	 * Every activity opened, in order. follow searches it from the end to find the screen
	 * uncovered when the current one finishes.
	 */
	private final List<Activity> screens = new ArrayList<Activity>();

	@Test
	public void run() throws Exception {
		RecruitServer.start();
		Application app = RuntimeEnvironment.getApplication();
		String phone = System.getProperty("phone", "");
		if (phone.length() > 0) {
			// Both writes use commit, so they are on disk before the launch activity reads
			// isFirstRun and the loginInfo credentials.
			app.getSharedPreferences("share", 0).edit().putBoolean("isFirstRun", false).commit();
			app.getSharedPreferences("loginInfo", 0).edit().putString("UserName", phone)
					.putString("UserPwd", System.getProperty("password", "")).commit();
		}
		Activity screen = open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
		// Gives the first screen one second of main-looper time, so tasks it posted with delays up
		// to 1000 ms run before follow looks for the next screen.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
		screen = follow(screen);
		// An unset property splits into one empty string, which is skipped, and each id is
		// trimmed, so "a, b" taps a and then b.
		for (String id : System.getProperty("tap", "").split(",")) {
			if (id.trim().length() == 0) {
				continue;
			}
			View view = screen.findViewById(app.getResources().getIdentifier(id.trim(), "id", app.getPackageName()));
			// A null view ends the remaining taps, so no later id is clicked on a screen it was
			// not meant for.
			if (view == null) {
				System.out.println("-- no view " + id + " on " + screen.getClass().getSimpleName());
				break;
			}
			System.out.println("-- tap " + id);
			// performClick runs the listener at once; follow then drains whatever it posted and
			// finds the resulting screen.
			view.performClick();
			screen = follow(screen);
		}
	}

	/** Waits for the screen the current one starts (a server reply may come first) and opens it. */
	private Activity follow(Activity from) throws Exception {
		// idle() only runs tasks that are already due, so the 50 ms sleep between passes lets
		// replies from other threads reach the main looper before the five-second limit.
		long end = System.currentTimeMillis() + 5000;
		while (System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			printToast();
			// getNextStartedActivity consumes the intent, so each started screen is opened only
			// once.
			Intent next = shadowOf(from).getNextStartedActivity();
			if (next != null) {
				return open(next);
			}
			// Example: with screens [A, B], B finishing removes B and returns A after printing it.
			// With no live screen left, from is returned so later taps still search something.
			if (from.isFinishing()) {
				screens.remove(from);
				for (int i = screens.size() - 1; i >= 0; i--) {
					if (!screens.get(i).isFinishing()) {
						print(screens.get(i));
						return screens.get(i);
					}
				}
				System.out.println("-- closed");
				return from;
			}
			Thread.sleep(50);
		}
		// Neither a start nor a finish happened, as after a tap that only shows a toast, so the
		// same screen is printed again.
		print(from);
		return from;
	}

	private Activity open(Intent intent) throws Exception {
		Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		// setup() takes the activity through create, start, resume and visible, so its views exist
		// before the idle loop below.
		Activity activity = Robolectric.buildActivity(type, intent).setup().get();
		// lets the screen's first server replies arrive before it is printed
		for (int i = 0; i < 10; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(50);
		}
		screens.add(activity);
		print(activity);
		return activity;
	}

	private void print(Activity activity) {
		System.out.println("== " + activity.getClass().getName());
		printTexts(activity.getWindow().getDecorView());
		printToast();
	}

	private void printTexts(View view) {
		// The page URL is reported before the visible-rect test, so a shown WebView is listed even
		// when it has no on-screen area.
		if (view instanceof WebView && view.isShown()) {
			System.out.println("   (page) " + shadowOf((WebView) view).getLastLoadedUrl());
		}
		// A hidden or fully clipped view returns here, before its children are visited, so its
		// whole subtree is left out.
		if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
			return;
		}
		if (view instanceof TextView) {
			TextView text = (TextView) view;
			// Password fields print a mask instead of their text, and an empty EditText prints its
			// hint in brackets. Other empty TextViews print nothing.
			if (text.getText().length() > 0 && text.getTransformationMethod() instanceof PasswordTransformationMethod) {
				System.out.println("   ******");
			} else if (text.getText().length() > 0) {
				System.out.println("   " + text.getText());
			} else if (view instanceof EditText && text.getHint() != null) {
				System.out.println("   [" + text.getHint() + "]");
			}
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				printTexts(group.getChildAt(i));
			}
		}
	}

	private void printToast() {
		// This is null until the first toast appears, and storing null below keeps that state.
		String toast = ShadowToast.getTextOfLatestToast();
		if (toast != null && !toast.equals(lastToast)) {
			System.out.println("   (toast) " + toast);
		}
		lastToast = toast;
	}
}
