/*
 * Robolectric tests of a job-seeker's delivery record, which splits deliveries between a page for
 * jobs owned by companies ("ent") and a page for jobs owned by persons. recruiter(type) answers an
 * account that publish then posts jobs for, and seeker() answers the seeker's login; that seeker
 * delivers to each job, the recruiters act on the deliveries, and then the seeker signs in again
 * to read the screen. The second test checks that a pull that fails on an expired token does not
 * skip a page.
 */
package com.dalnobex.recruit.activity.my;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.dalnobex.recruit.MyApplication;
import com.dalnobex.recruit.activity.position.PositionDetailsActivity;
import com.dalnobex.recruit.push.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;

public class ApplyRecordTest extends SeekerTestCase {

	@Test
	public void deliveriesByOwnerWithTheirState() throws Exception {
		String company = recruiter("ent");
		int guard = publish("安保主管");
		String person = recruiter("person");
		int driver = publish("驾驶员");
		int clerk = publish("行政专员");
		String seeker = seeker();
		String seekerId = MyApplication.customer.getId() + "";
		Replies replies = new Replies();
		// Each delivery is awaited before the next one, so the later rows come in delivery order.
		for (int job : new int[] {guard, driver, clerk}) {
			replies.client.deliverResume(job + "");
			replies.await().body();
		}
		// the company invites him, the person finds him unsuitable for one job
		login(company, PWD);
		invite(seekerId, guard, "深圳市南山区");
		login(person, PWD);
		replies.client.postUnsuitable(seekerId, driver + "");
		replies.await().body();

		login(seeker, PWD);
		MyApplyRecordListActivity screen = start(MyApplyRecordListActivity.class);
		assertEquals("我的投递", text(screen, R.id.center_title));
		PullToRefreshListView ent = page(screen, "ApplyRecordEntFragment");
		waitForRows(ent, 1);
		assertEquals("安保主管", rowText(ent, 0, R.id.tv_name));
		// The company row shows the company name and city joined by " | ".
		assertEquals("华安保安公司 | 深圳市", rowText(ent, 0, R.id.tv_city));
		assertEquals("已被邀请", rowText(ent, 0, R.id.tv_state));
		PullToRefreshListView personal = page(screen, "ApplyRecordPersonalFragment");
		waitForRows(personal, 2);
		// The personal page lists the newest first: the clerk job, delivered last, is row 0 and
		// still shows the plain delivered state.
		assertEquals("行政专员", rowText(personal, 0, R.id.tv_name));
		assertEquals("投递成功", rowText(personal, 0, R.id.tv_state));
		assertEquals("驾驶员", rowText(personal, 1, R.id.tv_name));
		assertEquals("暂不合适", rowText(personal, 1, R.id.tv_state));

		click(screen, R.id.msg_head_button2);
		// The second tab button moves the pager to index 1.
		assertEquals(1, screen.viewPager.getCurrentItem());
		row(personal, 1).performClick();
		Intent position = started(screen, PositionDetailsActivity.class);
		// jobid is passed as a string.
		assertEquals(driver + "", position.getStringExtra("jobid"));
		assertEquals("all", position.getStringExtra("jobPageStatus"));
	}

	@Test
	public void aFailedPullEndsAndSkipsNoPage() throws Exception {
		recruiter("ent");
		// Eleven company jobs make the company page need a second page of 10.
		int[] jobs = new int[11];
		for (int i = 0; i < jobs.length; i++) {
			jobs[i] = publish("安保员" + i);
		}
		String seeker = seeker();
		Replies replies = new Replies();
		for (int job : jobs) {
			replies.client.deliverResume(job + "");
			replies.await().body();
		}
		MyApplyRecordListActivity screen = start(MyApplyRecordListActivity.class);
		PullToRefreshListView ent = page(screen, "ApplyRecordEntFragment");
		waitForRows(ent, 10);
		PullToRefreshListView personal = page(screen, "ApplyRecordPersonalFragment");
		// With the token expired, the personal page's refresh and the company page's refresh and
		// load-more all fail. After signing in again a single load-more must bring the 11th row,
		// so the failed load did not advance the page.
		MyApplication.token = "expired";
		click(screen, R.id.msg_head_button2);
		pull(personal, true);
		click(screen, R.id.msg_head_button1);
		pull(ent, true);
		pull(ent, false);
		login(seeker, PWD);
		pull(ent, false);
		assertEquals(11, rows(ent));
	}
}
