/*
 * Tests the recruiter's side of invitations. MyInviteActivity is reached from the profile tab's
 * recruit row and pages by ten, and InviteDetailsActivity shows a text that depends on the
 * invitation's status. The seeker answers two invitations through the client before the recruiter
 * logs back in. The second test checks that failed pulls skip no page and that pausing and
 * resuming the screen shows the first page again.
 */
package com.dalnobex.recruit.activity.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.view.KeyEvent;

import com.dalnobex.recruit.MyApplication;
import com.dalnobex.recruit.push.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class InviteTest extends SeekerTestCase {

	@Test
	public void recruiterSeesHisInvitations() throws Exception {
		String company = recruiter("ent");
		int job = publish("安保主管");
		String seeker = seeker();
		String seekerId = MyApplication.customer.getId() + "";
		login(company, PWD);
		// Eleven invitations; rows run newest first, so rows 0, 1 and 2 are ids[10] (refused),
		// ids[9] (accepted) and ids[8] (waiting).
		String[] ids = new String[11];
		for (int i = 0; i < ids.length; i++) {
			ids[i] = invite(seekerId, job, "深圳市南山区科技园");
		}
		login(seeker, PWD);
		Replies replies = new Replies();
		replies.client.rejectInterview(ids[10], "已有工作");
		replies.await().body();
		replies.client.acceptInterview(ids[9], "");
		replies.await().body();
		login(company, PWD);

		// the recruiter's "我的招聘" row of the profile tab
		MyFragment tab = AuthenticationTest.profile();
		tab.getView().findViewById(R.id.ll_recruit).performClick();
		MyInviteActivity screen = next(tab.getActivity(), MyInviteActivity.class);
		PullToRefreshListView list = (PullToRefreshListView) screen.findViewById(R.id.pull_list);
		waitForRows(list, 10);
		assertEquals(seeker + " | 安保主管", rowText(list, 0, R.id.tv_name));
		assertEquals("5000-8000 | 深圳市 | 5 | 本科", rowText(list, 0, R.id.tv_info));
		// The row shows the interview time cut after the hour.
		assertEquals("面试时间:2030-05-06 09", rowText(list, 0, R.id.tv_detail));
		// Load-more adds the eleventh invitation.
		pull(list, false);
		assertEquals(11, rows(list));
		pullUntilNoMore(list);

		row(list, 0).performClick();
		InviteDetailsActivity details = next(screen, InviteDetailsActivity.class);
		waitForText(details, R.id.tv_investstatus, "已拒绝");
		assertEquals("已有工作", text(details, R.id.tv_abortcause));
		row(list, 1).performClick();
		details = next(screen, InviteDetailsActivity.class);
		waitForText(details, R.id.tv_investstatus, "已接收");
		row(list, 2).performClick();
		Intent third = started(screen, InviteDetailsActivity.class);
		// The third row must pass the id of ids[8] as interviewid.
		assertEquals(ids[8], third.getStringExtra("interviewid"));
		// The details screen is started from the captured intent, so its extras are the ones the
		// list sent.
		details = start(InviteDetailsActivity.class, third);
		// A waiting invitation shows a reminder with the time, starting with a space.
		waitForText(details, R.id.tv_investstatus, " 请您准时参加2030-05-06 09:30 的面试");
		assertEquals(seeker + " | 安保主管", text(details, R.id.tv_name));
		assertEquals("深圳市南山区科技园", text(details, R.id.tv_interview_adr));
		details.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
		assertFalse(details.isFinishing());
	}

	@Test
	public void aFailedPullEndsAndSkipsNoPage() throws Exception {
		String company = recruiter("ent");
		int job = publish("安保主管");
		seeker();
		String seekerId = MyApplication.customer.getId() + "";
		login(company, PWD);
		for (int i = 0; i < 11; i++) {
			invite(seekerId, job, "深圳市南山区科技园");
		}
		// The controller is kept so the screen can be paused and resumed below.
		ActivityController<MyInviteActivity> controller = Robolectric.buildActivity(MyInviteActivity.class).setup();
		MyInviteActivity screen = controller.get();
		PullToRefreshListView list = (PullToRefreshListView) screen.findViewById(R.id.pull_list);
		waitForRows(list, 10);
		// Both pulls fail on the expired token; after logging in again, load-more must still bring
		// page two, giving 11 rows.
		MyApplication.token = "expired";
		pull(list, true);
		pull(list, false);
		login(company, PWD);
		pull(list, false);
		assertEquals(11, rows(list));
		// back on the screen, the list shows its first page again
		controller.pause().resume();
		settle();
		// After resuming, only 10 rows remain, so the reload replaces the rows instead of
		// appending to them.
		assertEquals(10, rows(list));
		screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
		assertFalse(screen.isFinishing());
	}
}
