package com.dalnobex.recruit.activity.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.MeasureSpec;
import android.widget.ListView;
import android.widget.TextView;

import com.dalnobex.recruit.AppTestCase;
import com.dalnobex.recruit.MyApplication;
import com.dalnobex.recruit.entity.CustomersEntity;
import com.dalnobex.recruit.entity.EducationEntity;
import com.dalnobex.recruit.entity.JobIntensionEntity;
import com.dalnobex.recruit.entity.PostionPublishEntity;
import com.dalnobex.recruit.entity.ServiceEntity;
import com.dalnobex.recruit.entity.WorkEntity;
import com.dalnobex.recruit.push.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.concurrent.Callable;

import recruitserver.ServerState;

/** Helpers of the job seeker's "mine" tests: accounts and data made through the client, lists driven by touch. */
public abstract class SeekerTestCase extends AppTestCase {
	static final String PWD = "123456";

	/** A job seeker with a submitted resume (one service, education and work record), logged in; answers his phone. */
	static String seeker() throws Exception {
		String phone = register(PWD);
		login(phone, PWD);
		MyApplication.userName = "qz";
		JobIntensionEntity intention = new JobIntensionEntity();
		intention.setResumeStatus("1");
		intention.setJobId("101");
		intention.setIndustryId("1");
		intention.setWorkProvince("440000");
		intention.setWorkCity("440300");
		intention.setSalaryRange("3");
		ServiceEntity service = new ServiceEntity();
		service.setKeysoldierType("zhanshi");
		service.setKeysoldierRank("5");
		service.setSoldierTeam("某集团军");
		service.setSbeginDate("2008-9-1");
		service.setSendDate("2013-12-1");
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
		work.setSbeginDate("2014-3-1");
		work.setSendDate("2019-4-1");
		Replies replies = new Replies();
		replies.client.submitResume(null, intention, service, education, work);
		replies.await().body();
		return phone;
	}

	/** A recruiter ("ent" for a company, "person" for a person), logged in; answers his phone. */
	static String recruiter(String type) throws Exception {
		String phone = register(PWD);
		ServerState.setType(phone, type);
		login(phone, PWD);
		MyApplication.userName = "zp";
		return phone;
	}

	/** Publishes a job as the logged-in account; answers its id. */
	static int publish(String position) throws Exception {
		PostionPublishEntity job = new PostionPublishEntity();
		job.setJobId("0");
		job.setCompanyName("华安保安公司");
		job.setPositionName(position);
		job.setProvince("440000");
		job.setCity("440300");
		job.setIndustryId(4);
		Replies replies = new Replies();
		replies.client.publishPosition(null, job);
		return replies.await().body().getJSONObject("data").getInt("id");
	}

	/** The logged-in recruiter invites a customer to an interview for a job; answers the invitation's id. */
	static String invite(String customerId, int jobId, String address) throws Exception {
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

	/** The list of the pager page whose fragment has the tag. */
	static PullToRefreshListView page(FragmentActivity screen, String tag) {
		return (PullToRefreshListView) screen.getSupportFragmentManager().findFragmentByTag(tag).getView()
				.findViewById(R.id.pull_list);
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
		// until the list stops refreshing (its header and footer hide again)
		long end = System.currentTimeMillis() + 15000;
		while (pull.getChildAt(0).getVisibility() == View.VISIBLE || pull.getChildAt(2).getVisibility() == View.VISIBLE) {
			assertTrue("the list still refreshing", System.currentTimeMillis() < end);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	/** Taps a button of the dialog on top. */
	static void tapDialog(int button) {
		ShadowDialog.getLatestDialog().findViewById(button).performClick();
		idle();
	}

	static void waitForText(final Activity screen, final int id, final String expected) {
		waitUntil(expected, new Callable<Boolean>() {
			public Boolean call() {
				return expected.equals(text(screen, id));
			}
		});
	}

	/** The screen started next, checked but not opened. */
	static Intent started(Activity from, Class<?> expected) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(expected.getName(), intent.getComponent().getClassName());
		return intent;
	}
}
