/*
 * Tests the seeker's interview invitations screen, whose three pager pages each leave out one
 * status: 0 waiting, 1 accepted, 2 refused (the inviter-side status reads 0, then 2 after a
 * refusal). people() fills the shared fields with one company, its job and a seeker, so every test
 * calls it first. The tests switch between the two accounts with login. asInviter reads an
 * invitation as the company and then logs back in as the seeker, so the calling test carries on as
 * the seeker.
 */
package com.dalnobex.recruit.activity.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.KeyEvent;
import android.view.View;

import com.dalnobex.recruit.MyApplication;
import com.dalnobex.recruit.push.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Date;

public class InterviewTest extends SeekerTestCase {
	/**
	 * Set by people(); the tests read them for login and invite calls.
	 */
	String company, seeker, seekerId;
	int job;

	/** A company with a job and a job seeker with a resume, the seeker logged in. */
	private void people() throws Exception {
		company = recruiter("ent");
		job = publish("安保主管");
		seeker = seeker();
		seekerId = MyApplication.customer.getId() + "";
	}

	private static String empty(PullToRefreshListView page) {
		// The empty-state views are siblings of the list, so they are looked up from its parent.
		View root = (View) page.getParent();
		// Returns the placeholder text only while it is visible, and "" otherwise; an empty result
		// therefore means the page shows rows.
		return root.findViewById(R.id.ll_null).getVisibility() == View.VISIBLE ? text(root, R.id.tv_null) : "";
	}

	/** The invitation's state as its inviter reads it. */
	private JSONObject asInviter(String invitation) throws Exception {
		login(company, PWD);
		Replies replies = new Replies();
		replies.client.requestInviteDetail(invitation);
		JSONObject detail = replies.await().body().getJSONObject("data");
		login(seeker, PWD);
		return detail;
	}

	@Test
	public void pagesListInvitationsByState() throws Exception {
		people();
		login(company, PWD);
		// Twelve invitations, two more than one page of ten, so the second page is exercised too.
		String[] ids = new String[12];
		for (int i = 0; i < ids.length; i++) {
			ids[i] = invite(seekerId, job, "深圳市南山区科技园");
		}
		login(seeker, PWD);
		Replies replies = new Replies();
		// Assuming newest first, the accepted ids[11] and the refused ids[10] are the two newest
		// and head the lists.
		replies.client.acceptInterview(ids[11], "");
		replies.await().body();
		replies.client.rejectInterview(ids[10], "已有工作");
		replies.await().body();

		MyInterviewActivity screen = start(MyInterviewActivity.class);
		// each page leaves out one state; the first page of ten holds the two answered and eight waiting
		PullToRefreshListView answered = page(screen, "InterviewNonZeroStatusFragment");
		PullToRefreshListView notAccepted = page(screen, "InterviewNonOneStatusFragment");
		waitForRows(answered, 2);
		assertEquals("已同意", rowText(answered, 0, R.id.tv_state));
		assertEquals("已拒绝", rowText(answered, 1, R.id.tv_state));
		// The first page holds ids 11 down to 2; leaving out the accepted one gives 9 rows:
		// refused ids[10] at row 0 and waiting ids 9..2 at rows 1 to 8.
		waitForRows(notAccepted, 9);
		assertEquals("安保主管", rowText(notAccepted, 1, R.id.tv_name));
		assertEquals("深圳市 | 华安保安公司", rowText(notAccepted, 1, R.id.tv_info));
		assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()), rowText(notAccepted, 1, R.id.tv_detail));
		assertEquals("已拒绝", rowText(notAccepted, 0, R.id.tv_state));
		assertEquals("待处理", rowText(notAccepted, 8, R.id.tv_state));
		click(screen, R.id.msg_head_button3);
		// The third header button selects pager index 2.
		assertEquals(2, screen.viewPager.getCurrentItem());
		PullToRefreshListView notRefused = page(screen, "InterviewNonTwoStatusFragment");
		// Leaving the refused one out of the same first page gives 9 rows, with the accepted
		// ids[11] first.
		waitForRows(notRefused, 9);
		assertEquals("已同意", rowText(notRefused, 0, R.id.tv_state));
		click(screen, R.id.msg_head_button2);
		pull(notAccepted, false);
		// Load-more fetches ids 1 and 0, both waiting, so 9 + 2 = 11.
		assertEquals(11, rows(notAccepted));
		pullUntilNoMore(notAccepted);
		// There is no third page, so the count stays at 11.
		assertEquals(11, rows(notAccepted));
	}

	@Test
	public void acceptingMovesTheInvitation() throws Exception {
		people();
		login(company, PWD);
		invite(seekerId, job, "深圳市南山区科技园");
		login(seeker, PWD);

		MyInterviewActivity screen = start(MyInterviewActivity.class);
		PullToRefreshListView answered = page(screen, "InterviewNonZeroStatusFragment");
		PullToRefreshListView waiting = page(screen, "InterviewNonOneStatusFragment");
		waitForRows(waiting, 1);
		waitUntilEmpty(answered);
		row(waiting, 0).performClick();
		InterviewDetailsActivity details = next(screen, InterviewDetailsActivity.class);
		assertEquals("安保主管", text(details, R.id.tv_interview_postion));
		assertEquals("2030-05-06 09:30", text(details, R.id.tv_interview_date));
		assertEquals("深圳市南山区科技园", text(details, R.id.tv_interview_adr));
		assertEquals(company, text(details, R.id.tv_interview_information));
		assertEquals("携带退伍证", text(details, R.id.tv_interview_remarks));

		click(details, R.id.tv_interok);
		assertEquals("是否确认接收邀请？", dialogText(R.id.txt_msg));
		tapDialog(R.id.btn_pos);
		waitForToast("已接收邀请");
		// After accepting, a new details screen is started; it shows 已同意 and hides the ll_no row.
		details = next(details, InterviewDetailsActivity.class);
		assertEquals("已同意", text(details, R.id.tv_interDes));
		assertEquals(View.GONE, details.findViewById(R.id.ll_no).getVisibility());

		// back on the list, the pages show the new state once pulled down
		pull(waiting, true);
		waitForRows(waiting, 0);
		// After a refresh the waiting page is empty and shows its placeholder.
		assertEquals("您还没有面试邀约", empty(waiting));
		pull(answered, true);
		waitForRows(answered, 1);
		assertEquals("已同意", rowText(answered, 0, R.id.tv_state));
		assertEquals("", empty(answered));
	}

	private static void waitUntilEmpty(final PullToRefreshListView page) {
		waitUntil("the empty page", new java.util.concurrent.Callable<Boolean>() {
			public Boolean call() {
				return empty(page).equals("您还没有面试邀约");
			}
		});
	}

	@Test
	public void refusingNeedsAReason() throws Exception {
		people();
		login(company, PWD);
		String invitation = invite(seekerId, job, "深圳市南山区科技园");
		login(seeker, PWD);
		MyInterviewActivity screen = start(MyInterviewActivity.class);
		PullToRefreshListView waiting = page(screen, "InterviewNonOneStatusFragment");
		waitForRows(waiting, 1);
		row(waiting, 0).performClick();
		InterviewDetailsActivity details = next(screen, InterviewDetailsActivity.class);

		click(details, R.id.tv_interno);
		// Confirming without a reason gives the reason-required toast, and the inviter still sees
		// status 0.
		tapDialog(R.id.btn_pos);
		waitForToast("需要填写拒绝理由");
		assertEquals(0, asInviter(invitation).getInt("status"));

		click(details, R.id.tv_interno);
		((android.widget.EditText) ShadowDialog.getLatestDialog().findViewById(R.id.edittxt_result)).setText("时间冲突");
		tapDialog(R.id.btn_pos);
		waitForToast("已拒绝邀请");
		details = next(details, InterviewDetailsActivity.class);
		assertEquals("已拒绝", text(details, R.id.tv_interDes));
		JSONObject seen = asInviter(invitation);
		// After refusing, the inviter sees status 2, with the reason stored as remark.
		assertEquals(2, seen.getInt("status"));
		assertEquals("时间冲突", seen.getString("remark"));
	}

	@Test
	public void aFailedPullEndsAndSkipsNoPage() throws Exception {
		people();
		login(company, PWD);
		// Eleven invitations: one full page plus one row for load-more.
		for (int i = 0; i < 11; i++) {
			invite(seekerId, job, "深圳市南山区科技园");
		}
		login(seeker, PWD);
		MyInterviewActivity screen = start(MyInterviewActivity.class);
		PullToRefreshListView answered = page(screen, "InterviewNonZeroStatusFragment");
		PullToRefreshListView notAccepted = page(screen, "InterviewNonOneStatusFragment");
		waitForRows(notAccepted, 10);
		click(screen, R.id.msg_head_button3);
		PullToRefreshListView notRefused = page(screen, "InterviewNonTwoStatusFragment");
		waitForRows(notRefused, 10);
		// With the token expired, the refreshes on all three pages and a load-more all fail. After
		// logging in again, one load-more must still bring page two (11 rows), so a failed
		// load-more must not move the page counter on.
		MyApplication.token = "expired";
		pull(notRefused, true);
		click(screen, R.id.msg_head_button1);
		pull(answered, true);
		click(screen, R.id.msg_head_button2);
		pull(notAccepted, true);
		pull(notAccepted, false);
		login(seeker, PWD);
		pull(notAccepted, false);
		assertEquals(11, rows(notAccepted));

		row(notAccepted, 0).performClick();
		InterviewDetailsActivity details = next(screen, InterviewDetailsActivity.class);
		// A non-back key must not close the details screen.
		details.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
		assertFalse(details.isFinishing());
	}
}
