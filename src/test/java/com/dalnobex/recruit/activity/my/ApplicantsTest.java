package com.dalnobex.recruit.activity.my;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dalnobex.recruit.AppTestCase;
import com.dalnobex.recruit.MyApplication;
import com.dalnobex.recruit.activity.personnel.ResumeDetailsActivity;
import com.dalnobex.recruit.activity.position.PositionDetailsActivity;
import com.dalnobex.recruit.entity.CustomersEntity;
import com.dalnobex.recruit.entity.JobIntensionEntity;
import com.dalnobex.recruit.entity.PostionPublishEntity;
import com.dalnobex.recruit.entity.ResumeListEntity;
import com.dalnobex.recruit.push.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import recruitserver.ServerState;

public class ApplicantsTest extends AppTestCase {

	/** Publishes a job as the publish form sends it; answers its id. */
	static int publish(String name) throws Exception {
		PostionPublishEntity job = new PostionPublishEntity();
		job.setJobId("0");
		job.setCompanyName("长城保安服务公司");
		job.setPositionName(name);
		job.setType("2");
		job.setScale("3");
		job.setAddress("深圳市南山区");
		job.setEmail("hr@changcheng.example");
		job.setName("李经理");
		job.setProvince("440000");
		job.setCity("440300");
		job.setIndustryId(1);
		job.setCategoryId(102);
		job.setSalaryRange("3");
		job.setDegree("3");
		job.setWorkAge("3");
		job.setDetailIntro("园区安保");
		job.setCount("2");
		Replies replies = new Replies();
		replies.client.publishPosition(null, job);
		return replies.await().body().getJSONObject("data").getInt("id");
	}

	/** A new job-seeker who fills his job intention and delivers his resume to the job; answers his id. */
	static String applicant(int jobId) throws Exception {
		String phone = register("123456");
		login(phone, "123456");
		JobIntensionEntity intention = new JobIntensionEntity();
		intention.setResumeStatus("1");
		intention.setJobId("102");
		intention.setWorkProvince("440000");
		intention.setWorkCity("440300");
		intention.setSalaryRange("3");
		Replies replies = new Replies();
		replies.client.submitJobIntension(null, intention);
		replies.await().body();
		replies.client.deliverResume(jobId + "");
		replies.await().body();
		return MyApplication.customer.getId();
	}

	/** Drags the list as a finger does: down at its top edge (up=false) or up at its bottom edge. */
	public static void drag(PullToRefreshListView view, boolean up) {
		ListView list = view.getRefreshableView();
		list.setSelection(up ? list.getAdapter().getCount() - 1 : 0);
		idle();
		float x = view.getWidth() / 2f;
		float from = up ? view.getHeight() - 10 : 10;
		float to = up ? from - 400 : from + 400;
		long t = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, from, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, x, (from + to) / 2, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, x, to, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, x, to, 0));
		idle();
	}

	/** The list of one applicant page, once it shows the given number of rows. */
	static ListView page(MyRecruitProcessedActivity screen, Class<? extends Fragment> type, final int count) {
		Fragment page = screen.getSupportFragmentManager().findFragmentByTag(type.getSimpleName());
		final ListView list = ((PullToRefreshListView) page.getView().findViewById(R.id.pull_list)).getRefreshableView();
		waitUntil(count + " rows on " + type.getSimpleName(), new Callable<Boolean>() {
			public Boolean call() {
				return list.getAdapter().getCount() == count;
			}
		});
		return list;
	}

	static String name(ListView list, int row) {
		View view = list.getAdapter().getView(row, null, list);
		return ((TextView) view.findViewById(R.id.tv_name)).getText().toString();
	}

	@Test
	public void applicantsOfAPositionByState() throws Exception {
		String boss = PublishTest.recruiter();
		int jobId = publish("仓库保安");
		List<String> ids = new ArrayList<String>();
		for (int i = 0; i < 13; i++) {
			ids.add(applicant(jobId));
		}
		login(boss, "123456");
		// the recruiter invites the first applicant and turns down the second, as the resume screen does
		Replies replies = new Replies();
		CustomersEntity invite = new CustomersEntity();
		invite.setCustomerId(ids.get(0));
		invite.setJobId(jobId);
		invite.setInterviewDate("2030-03-01 09:00");
		invite.setAddress("深圳市南山区");
		invite.setRemark("带身份证");
		replies.client.sendInterviewInvitation(null, invite);
		replies.await().body();
		replies.client.postUnsuitable(ids.get(1), jobId + "");
		replies.await().body();

		MyPublishListActivity list = start(MyPublishListActivity.class);
		ListView jobs = PublishTest.rows(list, 1);
		View row = jobs.getAdapter().getView(0, null, jobs);
		assertEquals("13人投递", ((TextView) row.findViewById(R.id.tv_position_count)).getText().toString());
		row.findViewById(R.id.tv_position_count).performClick();
		MyRecruitProcessedActivity screen = next(list, MyRecruitProcessedActivity.class);
		assertEquals("仓库保安", text(screen, R.id.center_title));

		ListView fresh = page(screen, RecruitUnprocessedFragment.class, 10);
		drag((PullToRefreshListView) fresh.getParent(), true);
		fresh = page(screen, RecruitUnprocessedFragment.class, 11);
		assertEquals(ids.get(12), ((ResumeListEntity) fresh.getAdapter().getItem(0)).getId());
		fresh.getAdapter().getView(0, null, fresh).performClick();
		Intent resume = shadowOf(screen).getNextStartedActivity();
		assertEquals(ResumeDetailsActivity.class.getName(), resume.getComponent().getClassName());
		assertEquals(ids.get(12), resume.getStringExtra("resumeId"));
		assertEquals("recruit", resume.getStringExtra("pageStatus"));

		click(screen, R.id.msg_head_button2);
		assertEquals(2, page(screen, RecruitAlreadyProcessedFragment.class, 2).getCount());
		click(screen, R.id.msg_head_button3);
		String invited = ServerState.customer(name(page(screen, RecruitSuccessFragment.class, 1), 0)).get("id").getAsString();
		assertEquals(ids.get(0), invited);
		click(screen, R.id.msg_head_button4);
		String rejected = ServerState.customer(name(page(screen, RecruitRejectFragment.class, 1), 0)).get("id").getAsString();
		assertEquals(ids.get(1), rejected);
	}

	@Test
	public void resumesDeliveredToMe() throws Exception {
		String boss = PublishTest.recruiter();
		int first = publish("门岗保安");
		int second = publish("巡逻队员");
		applicant(first);
		applicant(second);
		login(boss, "123456");
		MyApplication.userName = "zp";
		MyFragment profile = AuthenticationTest.profile();
		assertEquals("2", profile.contactsNumberView.getText().toString());
		profile.getView().findViewById(R.id.ll_resume_upload).performClick();
		Activity host = profile.getActivity();
		DeliverToMeActivity screen = next(host, DeliverToMeActivity.class);
		assertEquals("投递简历的人", text(screen, R.id.center_title));
		ListView rows = PublishTest.rows(screen, 2);
		View view = rows.getAdapter().getView(1, null, rows);
		assertEquals("门岗保安", ((TextView) view.findViewById(R.id.tv_company_scale)).getText().toString());
		view.performClick();
		Intent details = shadowOf(screen).getNextStartedActivity();
		assertEquals(PositionDetailsActivity.class.getName(), details.getComponent().getClassName());
		assertEquals(first + "", details.getStringExtra("jobid"));
	}
}
