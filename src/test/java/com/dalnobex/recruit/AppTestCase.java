package com.dalnobex.recruit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.dalnobex.recruit.activity.MainActivity;
import com.dalnobex.recruit.callback.RecruitApiClient;
import com.dalnobex.recruit.callback.ResultCallback;
import com.dalnobex.recruit.entity.CustomersEntity;
import com.dalnobex.recruit.entity.EducationEntity;
import com.dalnobex.recruit.entity.JobIntensionEntity;
import com.dalnobex.recruit.entity.PostionPublishEntity;
import com.dalnobex.recruit.entity.ServiceEntity;
import com.dalnobex.recruit.entity.WorkEntity;
import com.dalnobex.recruit.push.R;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicInteger;

import recruitserver.RecruitServer;
import recruitserver.ServerState;

/** Starts the backend stand-in once per test JVM and drives screens as a user does. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

	public static final String PWD = "123456";
	/** How long a wait lasts (a slow, loaded machine included). */
	private static final long TIMEOUT = 30000;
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
		long end = System.currentTimeMillis() + TIMEOUT;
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

	/**
	 * Waits until no request is on its way (no thread of the HTTP client sends one or reads or parses
	 * a reply) and the main looper has run what they handed it: the screens have all their replies.
	 */
	public static void settle() {
		waitUntil("the replies on their way", new Callable<Boolean>() {
			public Boolean call() {
				return !requestsOnTheirWay() && shadowOf(Looper.getMainLooper()).isIdle();
			}
		});
	}

	private static boolean requestsOnTheirWay() {
		for (Map.Entry<Thread, StackTraceElement[]> thread : Thread.getAllStackTraces().entrySet()) {
			// a reply is parsed on a plain thread that the looper has just started: it may not run yet
			if (thread.getValue().length <= 1 && thread.getKey().getName().startsWith("Thread-")) {
				return true;
			}
			for (StackTraceElement frame : thread.getValue()) {
				if (frame.getClassName().startsWith("com.loopj.")) {
					return true;
				}
			}
		}
		return false;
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

	/** Waits for the screen of this class that the activity starts (other starts not read yet are passed over); not opened. */
	public static Intent started(final Activity from, final Class<?> expected) {
		final Intent[] started = new Intent[1];
		waitUntil(expected.getSimpleName() + " started by " + from.getClass().getSimpleName(), new Callable<Boolean>() {
			public Boolean call() {
				started[0] = shadowOf(from).getNextStartedActivity();
				return started[0] != null && started[0].getComponent() != null
						&& expected.getName().equals(started[0].getComponent().getClassName());
			}
		});
		return started[0];
	}

	/** Waits for the screen that the activity starts next, and opens it. */
	public static <T extends Activity> T next(Activity from, Class<T> expected) {
		return start(expected, started(from, expected));
	}

	/** Waits for the screen that the activity starts for a result (plain starts are passed over). */
	private static IntentForResult startedForResult(final Activity from) {
		final IntentForResult[] request = new IntentForResult[1];
		waitUntil("a screen started for a result by " + from.getClass().getSimpleName(), new Callable<Boolean>() {
			public Boolean call() {
				request[0] = shadowOf(from).getNextStartedActivityForResult();
				return request[0] != null && request[0].requestCode >= 0;
			}
		});
		if (shadowOf(from).peekNextStartedActivity() == request[0].intent) {
			shadowOf(from).getNextStartedActivity();
		}
		return request[0];
	}

	/** Waits for the screen of this class that the activity starts for a result, and opens it. */
	public static <T extends Activity> T openForResult(Activity from, Class<T> expected) {
		Intent intent = startedForResult(from).intent;
		assertEquals(expected.getName(), intent.getComponent().getClassName());
		return start(expected, intent);
	}

	/** Hands the result of the screen, which has closed, back to the activity that started it. */
	public static void returnResult(Activity to, Activity screen) {
		assertTrue(screen.isFinishing());
		shadowOf(to).receiveResult(screen.getIntent(), shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
		idle();
	}

	public static ActivityController<MainActivity> openMain() {
		ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
		idle();
		return main;
	}

	/** Taps the main screen's search button and opens the search screen, the main screen paused meanwhile. */
	public static <T extends Activity> T openSearch(ActivityController<MainActivity> main, Class<T> screen) {
		click(main.get(), R.id.person_lt_search);
		main.pause();
		return openForResult(main.get(), screen);
	}

	/** Hands the closed search screen's result back to the main screen, which resumes. */
	public static void closeSearch(ActivityController<MainActivity> main, Activity search) {
		returnResult(main.get(), search);
		main.resume();
		idle();
	}

	public static void type(Activity activity, int id, String text) {
		((TextView) activity.findViewById(id)).setText(text);
	}

	public static void click(Activity activity, int id) {
		View view = activity.findViewById(id);
		assertNotNull("view " + id, view);
		assertTrue("view " + id + " shown", view.isShown());
		view.performClick();
		idle();
	}

	public static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	public static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	public static void waitForText(final Activity screen, final int id, final String expected) {
		waitUntil(expected, new Callable<Boolean>() {
			public Boolean call() {
				return expected.equals(text(screen, id));
			}
		});
	}

	/** The text of a view of the dialog on top. */
	public static String dialogText(int id) {
		return ((TextView) ShadowDialog.getLatestDialog().findViewById(id)).getText().toString();
	}

	/** Taps a view of the dialog on top. */
	public static void tapDialog(int id) {
		ShadowDialog.getLatestDialog().findViewById(id).performClick();
		idle();
	}

	/** Taps the row with this text in the dialog on top (an action sheet). */
	public static void tapDialog(String label) {
		View row = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), label);
		assertNotNull(label, row);
		row.performClick();
		idle();
	}

	private static View find(View view, String label) {
		if (view instanceof TextView && label.equals(((TextView) view).getText().toString())) {
			return view;
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			View found = find(((ViewGroup) view).getChildAt(i), label);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	/** Taps a date field and sets the date in the date dialog it opens (month 1-12). */
	public static void pickDate(Activity screen, int field, int year, int month, int day) {
		click(screen, field);
		DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
		dialog.updateDate(year, month - 1, day);
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
	}

	/** The client as the screens build it, with replies collected for the test. */
	public static class Replies implements ResultCallback {
		public int status;
		public Object data;
		public boolean done;
		public final RecruitApiClient client = new RecruitApiClient(this, null);

		public void onResult(int statusCode, String tag, Object source) {
			status = statusCode;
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
		MyApplication.secret = data.getString("secret");
		MyApplication.customer = new Gson().fromJson(data.getString("customer"), CustomersEntity.class);
		return MyApplication.customer;
	}

	/**
	 * Opens the picker (PopSelect*Dialog) that the screen just started for a result, picks in it as
	 * pickRows does and hands the picker's result back to the screen. Returns the result's extras.
	 */
	@SuppressWarnings("unchecked")
	public static android.os.Bundle pick(Activity from, int... rows) throws Exception {
		Intent request = startedForResult(from).intent;
		Activity picker = start((Class<Activity>) Class.forName(request.getComponent().getClassName()), request);
		pickRows(picker, rows);
		returnResult(from, picker);
		Intent result = shadowOf(picker).getResultIntent();
		return result == null ? null : result.getExtras();
	}

	/**
	 * In an open picker: taps row rows[0] of its first list, then (address and job pickers) row
	 * rows[1] of the second list, each once the server's rows are shown. No rows: taps 返回 (cancel).
	 */
	public static void pickRows(Activity picker, int... rows) {
		if (rows.length == 0) {
			click(picker, R.id.left_title);
			return;
		}
		int[] lists = picker.findViewById(R.id.pop_listleft) != null
				? new int[] { R.id.pop_listleft }
				: new int[] { R.id.pop_adr_listleft, R.id.pop_adr_listright };
		for (int i = 0; i < rows.length; i++) {
			final ListView list = (ListView) picker.findViewById(lists[i]);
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

	// ---- lists (PullToRefreshListView)

	/** The list of the pager page whose fragment has the tag. */
	public static PullToRefreshListView page(FragmentActivity screen, String tag) {
		return (PullToRefreshListView) screen.getSupportFragmentManager().findFragmentByTag(tag).getView()
				.findViewById(R.id.pull_list);
	}

	/** The rows of the list, below any header. */
	public static int rows(PullToRefreshListView pull) {
		ListView list = pull.getRefreshableView();
		return list.getCount() - list.getHeaderViewsCount();
	}

	public static void waitForRows(final PullToRefreshListView pull, final int count) {
		waitUntil(count + " rows", new Callable<Boolean>() {
			public Boolean call() {
				return rows(pull) == count;
			}
		});
	}

	private static void layout(PullToRefreshListView pull) {
		pull.measure(MeasureSpec.makeMeasureSpec(480, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(4000, MeasureSpec.EXACTLY));
		pull.layout(0, 0, 480, 4000);
	}

	/** The view of row i (below any header), the list laid out. */
	public static View row(PullToRefreshListView pull, int i) {
		ListView list = pull.getRefreshableView();
		int position = i + list.getHeaderViewsCount();
		list.setSelection(position);
		layout(pull);
		return list.getChildAt(position - list.getFirstVisiblePosition());
	}

	public static String rowText(PullToRefreshListView pull, int i, int id) {
		return text(row(pull, i), id);
	}

	/** Whether the list is pulled or refreshes (it shows its header or footer meanwhile). */
	private static boolean refreshing(PullToRefreshListView pull) {
		return pull.getChildAt(0).getVisibility() == View.VISIBLE || pull.getChildAt(2).getVisibility() == View.VISIBLE;
	}

	/**
	 * Drags the list down from its top or up from its end, as a finger does, once the screen has its
	 * replies (one coming later would be taken for the page pulled), then waits until the list has
	 * stopped refreshing (the reply is in, or the delay after "no more" is over).
	 */
	public static void pull(final PullToRefreshListView pull, boolean down) {
		settle();
		ListView list = pull.getRefreshableView();
		list.setSelection(down ? 0 : list.getCount() - 1);
		layout(pull);
		float from = down ? 100 : 3000;
		float to = down ? from + 600 : from - 600;
		long t = SystemClock.uptimeMillis();
		pull.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, from, 0));
		pull.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, from + (to - from) / 10, 0));
		pull.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, to, 0));
		assertTrue("the list takes the drag", refreshing(pull));
		pull.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, to, 0));
		waitUntil("the list's refresh to end", new Callable<Boolean>() {
			public Boolean call() {
				shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
				return !refreshing(pull);
			}
		});
	}

	/** Pulls up (a page past the end may come back empty first) until the list says there is no more. */
	public static void pullUntilNoMore(PullToRefreshListView pull) {
		ShadowToast.reset();
		long end = System.currentTimeMillis() + TIMEOUT;
		while (!ShadowToast.showedToast("没有更多数据了！")) {
			assertTrue("timed out pulling until 没有更多数据了！", System.currentTimeMillis() < end);
			pull(pull, false);
		}
	}

	// ---- data made through the client, as the screens send it

	/** A new account, logged in; answers its phone. */
	public static String newAccount() throws Exception {
		String phone = register(PWD);
		login(phone, PWD);
		return phone;
	}

	/** A new account, logged in, in the role ("qz" job seeker, "zp" recruiter); answers its phone. */
	public static String signIn(String role) throws Exception {
		String phone = newAccount();
		MyApplication.role = role;
		return phone;
	}

	/**
	 * A job seeker whose resume is submitted as the wizard's last step does: one service record (its
	 * nature and rank, ending in December of the year retired), education, and work from the next
	 * March to 2019; logged in. Answers his phone.
	 */
	public static String seeker(String nature, String rank, int retired, String advantage) throws Exception {
		String phone = signIn("qz");
		JobIntensionEntity intention = new JobIntensionEntity();
		intention.setResumeStatus("1");
		intention.setJobId("101");
		intention.setIndustryId("1");
		intention.setWorkProvince("440000");
		intention.setWorkCity("440300");
		intention.setSalaryRange("3");
		intention.setAdvantage(advantage);
		ServiceEntity service = new ServiceEntity();
		service.setKeysoldierType(nature);
		service.setKeysoldierRank(rank);
		service.setSoldierTeam("某集团军");
		service.setSbeginDate("2008-9-1");
		service.setSendDate(retired + "-12-1");
		EducationEntity education = new EducationEntity();
		education.setSchool("陆军工程大学");
		education.setMajor("通信工程");
		education.setDegreeId("4");
		education.setSbeginDate("2004-9-1");
		education.setSendDate("2008-7-1");
		WorkEntity work = new WorkEntity();
		work.setCompanyName("顺达物流");
		work.setIndustryId("3");
		work.setPositionName("车队队长");
		work.setSbeginDate((retired + 1) + "-3-1");
		work.setSendDate("2019-4-1");
		Replies replies = new Replies();
		replies.client.submitResume(null, intention, service, education, work);
		replies.await().body();
		return phone;
	}

	/** A new recruiter ("ent" a company, "person" a person who recruits), logged in; answers his phone. */
	public static String recruiter(String type) throws Exception {
		String phone = register(PWD);
		ServerState.setType(phone, type);
		login(phone, PWD);
		MyApplication.role = "zp";
		return phone;
	}

	/** Publishes a job as the publish form sends it (as the logged-in account); answers its id. */
	public static int publish(String company, String position, String city, int industry) throws Exception {
		PostionPublishEntity job = new PostionPublishEntity();
		job.setJobId("0");
		job.setCompanyName(company);
		job.setPositionName(position);
		job.setType("2");
		job.setScale("3");
		job.setAddress("科技路1号");
		job.setEmail("hr@example.com");
		job.setName("王经理");
		job.setProvince(city.substring(0, 2) + "0000");
		job.setCity(city);
		job.setIndustryId(industry);
		job.setCategoryId(301);
		job.setSalaryRange("3");
		job.setDegree("4");
		job.setWorkAge("3");
		job.setCount("2");
		job.setWelfares("1,2,6");
		job.setDetailIntro("负责" + position + "工作");
		Replies replies = new Replies();
		replies.client.publishPosition(null, job);
		return replies.await().body().getJSONObject("data").getInt("id");
	}

	/** The job as the details screen gets it for the logged-in account. */
	public static JSONObject jobDetails(int id) throws Exception {
		Replies replies = new Replies();
		replies.client.getJobDetails(id + "", "ent");
		return replies.await().body().getJSONObject("data");
	}

	/** The logged-in recruiter invites a customer to an interview for a job; answers the invitation's id. */
	public static String invite(String customerId, int jobId, String address) throws Exception {
		CustomersEntity invitation = new CustomersEntity();
		invitation.setCustomerId(customerId);
		invitation.setJobId(jobId);
		invitation.setInterviewDate("2030-05-06 09:30");
		invitation.setAddress(address);
		invitation.setRemark("携带退伍证");
		Replies replies = new Replies();
		replies.client.sendInterviewInvitation(null, invitation);
		return replies.await().body().getJSONObject("data").getString("id");
	}

	/** The logged-in job seeker's resume as the server holds it. */
	public static JSONObject myResume() throws Exception {
		Replies replies = new Replies();
		replies.client.loadResume("");
		return replies.await().body().getJSONObject("data");
	}

	/** A short video file, as the recorder leaves it. */
	public static File videoFile() throws Exception {
		File video = File.createTempFile("video", ".mp4");
		FileOutputStream out = new FileOutputStream(video);
		out.write(new byte[] {0, 0, 0, 24, 'f', 't', 'y', 'p'});
		out.close();
		return video;
	}

	/** Uploads a video and saves it with the advantage, as the advantage screen does; answers the video's url. */
	public static String saveVideo(String advantage) throws Exception {
		Replies replies = new Replies();
		replies.client.uploadFile(videoFile(), "video");
		JSONObject file = replies.await().body().getJSONObject("data");
		JobIntensionEntity saved = new JobIntensionEntity();
		saved.setAdvantage(advantage);
		saved.setFilePath(file.getString("id"));
		replies.client.saveAdvantage(null, saved);
		replies.await().body();
		return file.getString("url");
	}

	/** Hands the screen a result with no data from the screen it started for a result, as when that one closes without a result. */
	public static void closedWithoutResult(Activity screen) {
		shadowOf(screen).receiveResult(startedForResult(screen).intent, Activity.RESULT_CANCELED, null);
		idle();
	}

	/** Saves the logged-in account's profile as a man's (gender 1). */
	public static void saveAsMan() throws Exception {
		CustomersEntity info = new CustomersEntity();
		info.setGender(1);
		Replies replies = new Replies();
		replies.client.saveCustomerInfo(null, info);
		replies.await().body();
	}

	/** The drawable that row i shows as its gender icon. */
	public static int genderIcon(PullToRefreshListView list, int i) {
		return shadowOf(row(list, i).findViewById(R.id.iv_gender).getBackground()).getCreatedFromResId();
	}
}
