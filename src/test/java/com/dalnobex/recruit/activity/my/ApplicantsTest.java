/*
 * Robolectric tests of the recruiter's side: the applicants of a published position split over
 * four state pages, the list of resumes delivered to the recruiter, and paging when a pull fails
 * because the token has expired. applicant signs in a new job-seeker who submits a job intention
 * and delivers to a job, and that seeker stays signed in, so each test signs the recruiter back in
 * with login before checking. The state pages are fragments of MyRecruitProcessedActivity, found
 * by simple class name and switched with msg_head_button1 to msg_head_button4.
 */
package com.dalnobex.recruit.activity.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;

import com.dalnobex.recruit.AppTestCase;
import com.dalnobex.recruit.MyApplication;
import com.dalnobex.recruit.activity.personnel.ResumeDetailsActivity;
import com.dalnobex.recruit.activity.position.PositionDetailsActivity;
import com.dalnobex.recruit.entity.JobIntensionEntity;
import com.dalnobex.recruit.entity.ResumeListEntity;
import com.dalnobex.recruit.push.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import recruitserver.ServerState;

public class ApplicantsTest extends AppTestCase {

	/** A new job-seeker who fills his job intention and delivers his resume to the job; answers his id. */
	static String applicant(int jobId) throws Exception {
		newAccount();
		JobIntensionEntity intention = new JobIntensionEntity();
		// The province "440000" matches the city "440300" by the same first-two-digits rule used
		// for account info.
		intention.setResumeStatus("1");
		intention.setJobId("102");
		intention.setWorkProvince("440000");
		intention.setWorkCity("440300");
		intention.setSalaryRange("3");
		Replies replies = new Replies();
		replies.client.submitJobIntension(null, intention);
		replies.await().body();
		// The intention is submitted and awaited before the resume is delivered to jobId.
		replies.client.deliverResume(jobId + "");
		replies.await().body();
		// The id is read from the customer that newAccount signed in.
		return MyApplication.customer.getId();
	}

	/** The list of one applicant page, once it shows the given number of rows. */
	static PullToRefreshListView page(MyRecruitProcessedActivity screen, Class<? extends Fragment> type, int count) {
		// Looks the page up by fragment name and then waits until it shows count rows.
		PullToRefreshListView list = page(screen, type.getSimpleName());
		waitForRows(list, count);
		return list;
	}

	@Test
	public void applicantsOfAPositionByState() throws Exception {
		String boss = PublishTest.recruiter();
		int jobId = publish("长城保安服务公司", "仓库保安", "440300", 1);
		List<String> ids = new ArrayList<String>();
		// Thirteen applicants give more than one page of 10 for the unprocessed page even after
		// two are handled below.
		for (int i = 0; i < 13; i++) {
			ids.add(applicant(jobId));
		}
		login(boss, PWD);
		// the recruiter invites the first applicant and turns down the second, as the resume screen does
		invite(ids.get(0), jobId, "深圳市南山区");
		Replies replies = new Replies();
		replies.client.postUnsuitable(ids.get(1), jobId + "");
		replies.await().body();

		MyPublishListActivity list = start(MyPublishListActivity.class);
		ListView jobs = PublishTest.rows(list, 1);
		View row = jobs.getAdapter().getView(0, null, jobs);
		// The count on the job row includes every delivery, whatever its state.
		assertEquals("13人投递", text(row, R.id.tv_position_count));
		row.findViewById(R.id.tv_position_count).performClick();
		MyRecruitProcessedActivity screen = next(list, MyRecruitProcessedActivity.class);
		assertEquals("仓库保安", text(screen, R.id.center_title));

		PullToRefreshListView fresh = page(screen, RecruitUnprocessedFragment.class, 10);
		// Loading the next page brings in the 11th unprocessed applicant.
		pull(fresh, false);
		waitForRows(fresh, 11);
		// Item 0 is the last applicant to deliver, so the page lists the newest first.
		assertEquals(ids.get(12), ((ResumeListEntity) fresh.getRefreshableView().getAdapter().getItem(0)).getId());
		row(fresh, 0).performClick();
		Intent resume = started(screen, ResumeDetailsActivity.class);
		assertEquals(ids.get(12), resume.getStringExtra("resumeId"));
		assertEquals("recruit", resume.getStringExtra("pageStatus"));

		click(screen, R.id.msg_head_button2);
		// The already processed page holds both the invited and the rejected applicant.
		assertEquals(2, rows(page(screen, RecruitAlreadyProcessedFragment.class, 2)));
		click(screen, R.id.msg_head_button3);
		// The row shows only a name; ServerState.customer resolves it to the stored customer,
		// whose id is then compared.
		String invited = ServerState.customer(rowText(page(screen, RecruitSuccessFragment.class, 1), 0, R.id.tv_name)).get("id").getAsString();
		assertEquals(ids.get(0), invited);
		click(screen, R.id.msg_head_button4);
		String rejected = ServerState.customer(rowText(page(screen, RecruitRejectFragment.class, 1), 0, R.id.tv_name)).get("id").getAsString();
		assertEquals(ids.get(1), rejected);
	}

	@Test
	public void resumesDeliveredToMe() throws Exception {
		String boss = PublishTest.recruiter();
		int first = publish("长城保安服务公司", "门岗保安", "440300", 1);
		int second = publish("长城保安服务公司", "巡逻队员", "440300", 1);
		applicant(first);
		applicant(second);
		login(boss, PWD);
		// The role is set before the profile tab is built so that it shows the recruiter's
		// counters; contactsNumberView counts both deliveries.
		MyApplication.role = "zp";
		MyFragment profile = AuthenticationTest.profile();
		assertEquals("2", profile.contactsNumberView.getText().toString());
		profile.getView().findViewById(R.id.ll_resume_upload).performClick();
		Activity host = profile.getActivity();
		DeliverToMeActivity screen = next(host, DeliverToMeActivity.class);
		assertEquals("投递简历的人", text(screen, R.id.center_title));
		ListView rows = PublishTest.rows(screen, 2);
		// Row 1 is "门岗保安", which was delivered to first, so this list also puts the newest first.
		View view = rows.getAdapter().getView(1, null, rows);
		assertEquals("门岗保安", text(view, R.id.tv_company_scale));
		view.performClick();
		PositionDetailsActivity details = next(screen, PositionDetailsActivity.class);
		waitForText(details, R.id.tv_jobname, "门岗保安");
	}

	@Test
	public void deliveredToMeListShowsEachResumeOnce() throws Exception {
		String boss = PublishTest.recruiter();
		applicant(publish("长城保安服务公司", "门岗保安", "440300", 1));
		login(boss, PWD);
		MyApplication.role = "zp";
		ActivityController<DeliverToMeActivity> controller = Robolectric.buildActivity(DeliverToMeActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), DeliverToMeActivity.class).putExtra("deliverId", MyApplication.customer.getId())).setup();
		DeliverToMeActivity screen = controller.get();
		waitForRows(screen.refreshListView, 1);
		// A load-more pull followed by a pause and resume must not add the same resume twice.
		pull(screen.refreshListView, false);
		controller.pause().resume();
		settle();
		assertEquals(1, rows(screen.refreshListView));

		// With the token expired the refresh fails. Volume-up must not close the screen, but back
		// still finishes it.
		MyApplication.token = "expired";
		pull(screen.refreshListView, true);
		screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
		assertFalse(screen.isFinishing());
		screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(screen.isFinishing());
	}

	@Test
	public void aFailedPullEndsAndSkipsNoPage() throws Exception {
		String boss = PublishTest.recruiter();
		int jobId = publish("长城保安服务公司", "夜班保安", "440300", 1);
		List<String> ids = new ArrayList<String>();
		// 33 applicants: 11 are invited, 11 are rejected and 11 stay unprocessed, so the already
		// processed page has 22.
		for (int i = 0; i < 33; i++) {
			ids.add(applicant(jobId));
		}
		login(boss, PWD);
		Replies replies = new Replies();
		for (int i = 0; i < 11; i++) {
			invite(ids.get(i), jobId, "深圳市南山区");
			replies.client.postUnsuitable(ids.get(i + 11), jobId + "");
			replies.await().body();
		}
		MyPublishListActivity list = start(MyPublishListActivity.class);
		ListView jobs = PublishTest.rows(list, 1);
		jobs.getAdapter().getView(0, null, jobs).findViewById(R.id.tv_position_count).performClick();
		MyRecruitProcessedActivity screen = next(list, MyRecruitProcessedActivity.class);
		int[] tabs = {R.id.msg_head_button1, R.id.msg_head_button2, R.id.msg_head_button3, R.id.msg_head_button4};
		Class<?>[] pages = {RecruitUnprocessedFragment.class, RecruitAlreadyProcessedFragment.class, RecruitSuccessFragment.class, RecruitRejectFragment.class};
		// The expected row counts after one successful load-more: 10 + 1 on the unprocessed,
		// success and reject pages, and 10 + 10 of the 22 on the already processed page. Any other
		// count means that a failed pull moved the page position.
		int[] after = {11, 20, 11, 11};
		for (int i = 0; i < tabs.length; i++) {
			click(screen, tabs[i]);
			PullToRefreshListView page = page(screen, pages[i].getSimpleName());
			waitForRows(page, 10);
			// While the token is expired, both the refresh pull and the load-more pull fail. The
			// pull made after signing in again must fetch page 2.
			MyApplication.token = "expired";
			pull(page, true);
			pull(page, false);
			login(boss, PWD);
			pull(page, false);
			assertEquals(pages[i].getSimpleName(), after[i], rows(page));
		}
	}
}
