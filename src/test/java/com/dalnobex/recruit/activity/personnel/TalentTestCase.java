package com.dalnobex.recruit.activity.personnel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.MeasureSpec;
import android.widget.DatePicker;
import android.widget.ListView;
import android.widget.TextView;

import com.dalnobex.recruit.AppTestCase;
import com.dalnobex.recruit.MyApplication;
import com.dalnobex.recruit.activity.MainActivity;
import com.dalnobex.recruit.entity.EducationEntity;
import com.dalnobex.recruit.entity.JobIntensionEntity;
import com.dalnobex.recruit.entity.PostionListEntity;
import com.dalnobex.recruit.entity.PostionPublishEntity;
import com.dalnobex.recruit.entity.ServiceEntity;
import com.dalnobex.recruit.entity.WorkEntity;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.Callable;

/** Helpers of the talent, resume and invitation tests. */
public abstract class TalentTestCase extends AppTestCase {

	/** A job seeker whose resume is submitted as the wizard's last step does; answers his phone. */
	static String seeker(String nature, String advantage, String retired) throws Exception {
		String phone = register("123456");
		login(phone, "123456");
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
		service.setKeysoldierRank("3");
		service.setSoldierTeam("某集团军");
		service.setRemark("服役表现优秀");
		service.setSbeginDate("2008-9-1");
		service.setSendDate(retired);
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
		work.setSbeginDate("2015-3-1");
		work.setSendDate("2019-4-1");
		Replies replies = new Replies();
		replies.client.submitResume(null, intention, service, education, work);
		replies.await().body();
		return phone;
	}

	/** A new recruiter (a person who recruits), logged in. */
	static String recruiter() throws Exception {
		String phone = register("123456");
		login(phone, "123456");
		MyApplication.userName = "zp";
		return phone;
	}

	/** Publishes a job as the logged-in account and makes it the job the recruiter works on (as his job's applicants screen does). */
	static void job(String position) throws Exception {
		PostionPublishEntity job = new PostionPublishEntity();
		job.setJobId("0");
		job.setCompanyName("华安保安公司");
		job.setPositionName(position);
		job.setProvince("440000");
		job.setCity("440300");
		job.setIndustryId(4);
		Replies replies = new Replies();
		replies.client.publishPosition(null, job);
		String data = replies.await().body().getJSONObject("data").toString();
		MyApplication.postionList = new Gson().fromJson(data, PostionListEntity.class);
	}

	static ActivityController<MainActivity> openMain() {
		ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
		idle();
		return main;
	}

	/** The list of the talent tab's officer page (the first page). */
	static PullToRefreshListView officers(MainActivity main) {
		return ((OfficerTabFragment) main.getSupportFragmentManager().findFragmentByTag("OfficerTabFragment")).refreshListView;
	}

	static int rows(PullToRefreshListView pull) {
		return pull.getRefreshableView().getCount();
	}

	static void waitForRows(final PullToRefreshListView pull, final int count) {
		waitUntil(count + " rows", new Callable<Boolean>() {
			public Boolean call() {
				return rows(pull) == count;
			}
		});
	}

	/** Waits until the list's first row shows the name line. */
	static void waitForFirstRow(final PullToRefreshListView pull, final String name) {
		waitUntil("first row " + name, new Callable<Boolean>() {
			public Boolean call() {
				return rows(pull) > 0 && name.equals(rowText(pull, 0, com.dalnobex.recruit.push.R.id.tv_name));
			}
		});
	}

	private static void layout(PullToRefreshListView pull) {
		pull.measure(MeasureSpec.makeMeasureSpec(480, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(4000, MeasureSpec.EXACTLY));
		pull.layout(0, 0, 480, 4000);
	}

	/** The row view of list position i, laid out. */
	static View row(PullToRefreshListView pull, int i) {
		ListView list = pull.getRefreshableView();
		list.setSelection(i);
		layout(pull);
		return list.getChildAt(i - list.getFirstVisiblePosition());
	}

	static String rowText(PullToRefreshListView pull, int i, int id) {
		return ((TextView) row(pull, i).findViewById(id)).getText().toString();
	}

	/** Drags the list down from its top or up from its end, as a finger does. */
	static void pull(PullToRefreshListView pull, boolean down) {
		ListView list = pull.getRefreshableView();
		list.setSelection(down ? 0 : list.getCount() - 1);
		layout(pull);
		float from = down ? 100 : 3000;
		float to = down ? from + 600 : from - 600;
		long t = SystemClock.uptimeMillis();
		pull.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, from, 0));
		pull.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, from + (to - from) / 10, 0));
		pull.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, to, 0));
		pull.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, to, 0));
		idle();
	}

	/** Taps a date field and sets the date in the date dialog it opens (month 1-12). */
	static void pickDate(Activity screen, int field, int year, int month, int day) {
		click(screen, field);
		android.app.DatePickerDialog dialog = (android.app.DatePickerDialog) ShadowDialog.getLatestDialog();
		DatePicker picker = dialog.getDatePicker();
		picker.updateDate(year, month - 1, day);
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
	}

	/** Waits until a view shows the text. */
	static void waitForText(final Activity screen, final int id, final String expected) {
		waitUntil(expected, new Callable<Boolean>() {
			public Boolean call() {
				return expected.equals(((TextView) screen.findViewById(id)).getText().toString());
			}
		});
	}

	/** The screen started next, checked and opened, leaving the opener paused. */
	static Intent started(Activity from, Class<?> expected) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(expected.getName(), intent.getComponent().getClassName());
		return intent;
	}

	static void assertShown(Activity screen, int id) {
		assertTrue(screen.findViewById(id).getVisibility() == View.VISIBLE);
	}

	static Dialog latestDialog() {
		return ShadowDialog.getLatestDialog();
	}
}
