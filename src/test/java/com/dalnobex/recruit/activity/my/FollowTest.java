/*
 * Tests the favorites screen for both roles. A seeker sees followed jobs on the
 * PositionListFragment page, and a recruiter sees followed resumes on the ResumeListFragment page.
 * Each test builds its accounts with the SeekerTestCase helpers, adds favorites through the client
 * under the signed-in account, and only then opens MyFollowActivity. They also check that a failed
 * refresh keeps the rows already shown, and that a reused row view updates its gender icon.
 */
package com.dalnobex.recruit.activity.my;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.dalnobex.recruit.MyApplication;
import com.dalnobex.recruit.activity.personnel.ResumeDetailsActivity;
import com.dalnobex.recruit.activity.position.PositionDetailsActivity;
import com.dalnobex.recruit.push.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;

public class FollowTest extends SeekerTestCase {

	@Test
	public void seekerSeesFollowedPositions() throws Exception {
		recruiter("ent");
		int guard = publish("安保主管");
		int driver = publish("驾驶员");
		seeker();
		Replies replies = new Replies();
		// The guard job is favorited before the driver job, and the list shows the driver first,
		// so the newest favorite is row 0.
		for (int job : new int[] {guard, driver}) {
			replies.client.addFavorite(job + "", "job");
			// Each reply is awaited before the next request, because the one Replies object is
			// reused; this also keeps the favorite order fixed.
			replies.await().body();
		}

		MyFollowActivity screen = start(MyFollowActivity.class);
		assertEquals("我的收藏", text(screen, R.id.center_title));
		PullToRefreshListView list = page(screen, "PositionListFragment");
		waitForRows(list, 2);
		// The job name is shown with a trailing space.
		assertEquals("驾驶员 ", rowText(list, 0, R.id.tv_job_name));
		assertEquals("华安保安公司", rowText(list, 0, R.id.tv_companyname));
		assertEquals("安保主管 ", rowText(list, 1, R.id.tv_job_name));
		row(list, 1).performClick();
		Intent position = started(screen, PositionDetailsActivity.class);
		assertEquals(guard + "", position.getStringExtra("jobid"));
		// ownerType carries the recruiter kind used to publish, "ent" here.
		assertEquals("ent", position.getStringExtra("ownerType"));
	}

	@Test
	public void recruiterSeesFollowedResumes() throws Exception {
		String seeker = seeker();
		String seekerId = MyApplication.customer.getId() + "";
		recruiter("person");
		Replies replies = new Replies();
		replies.client.addFavorite(seekerId, "resume");
		replies.await().body();

		MyFollowActivity screen = start(MyFollowActivity.class);
		PullToRefreshListView list = page(screen, "ResumeListFragment");
		waitForRows(list, 1);
		assertEquals(seeker + " / 软件工程师", rowText(list, 0, R.id.tv_name));
		assertEquals("5000-8000", rowText(list, 0, R.id.tv_salaryrange));
		assertEquals("5年", rowText(list, 0, R.id.tv_workage));
		row(list, 0).performClick();
		Intent resume = started(screen, ResumeDetailsActivity.class);
		assertEquals(seekerId, resume.getStringExtra("resumeId"));
		// The details screen is expected to get pageStatus "follow" when opened from this list.
		assertEquals("follow", resume.getStringExtra("pageStatus"));
	}

	@Test
	public void pullsOnFollowedListsEnd() throws Exception {
		recruiter("ent");
		int guard = publish("安保主管");
		seeker();
		String seekerId = MyApplication.customer.getId() + "";
		Replies replies = new Replies();
		replies.client.addFavorite(guard + "", "job");
		replies.await().body();
		PullToRefreshListView jobs = page(start(MyFollowActivity.class), "PositionListFragment");
		waitForRows(jobs, 1);
		// The expired token makes the refresh fail, and the single row must stay shown.
		MyApplication.token = "expired";
		pull(jobs, true);
		assertEquals(1, rows(jobs));

		recruiter("person");
		replies.client.addFavorite(seekerId, "resume");
		replies.await().body();
		PullToRefreshListView resumes = page(start(MyFollowActivity.class), "ResumeListFragment");
		waitForRows(resumes, 1);
		// A load-more pull runs first, so the failing refresh is checked after the paging state
		// has already moved.
		pull(resumes, false);
		MyApplication.token = "expired";
		pull(resumes, true);
		assertEquals(1, rows(resumes));
	}

	@Test
	public void aRowShownAgainForAManLosesTheWomanIcon() throws Exception {
		seeker();
		String woman = MyApplication.customer.getId() + "";
		seeker();
		String man = MyApplication.customer.getId() + "";
		saveAsMan();
		Replies replies = new Replies();
		recruiter("person");
		replies.client.addFavorite(woman, "resume");
		replies.await().body();

		MyFollowActivity screen = start(MyFollowActivity.class);
		PullToRefreshListView list = page(screen, "ResumeListFragment");
		waitForRows(list, 1);
		// With only the woman followed, row 0 shows the women icon.
		assertEquals(R.drawable.icon_women, genderIcon(list, 0));
		replies.client.addFavorite(man, "resume");
		replies.await().body();
		pull(list, true);
		waitForRows(list, 2);
		// After refreshing, the man's newer favorite takes row 0, and that row must show the men
		// icon, not keep the woman's.
		assertEquals(R.drawable.icon_men, genderIcon(list, 0));
	}
}
