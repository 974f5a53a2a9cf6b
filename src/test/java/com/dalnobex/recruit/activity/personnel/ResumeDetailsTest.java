/*
 * Tests the recruiter's view of a seeker's resume, ResumeDetailsActivity. The screen is opened
 * with the resume id looked up in the server state by the seeker's phone, plus a pageStatus extra.
 * With ralents the test expects rl_bar1. With recruit, on a seeker who applied to the recruiter's
 * job, it expects rl_bar2, which holds the turn-down button. The tests also cover the shown
 * fields, following and unfollowing as checked on the server's follow list, and playing the resume
 * video.
 */
package com.dalnobex.recruit.activity.personnel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.dalnobex.recruit.MyApplication;
import com.dalnobex.recruit.push.R;
import com.wyh.videoplay.VideoActivity;

import org.json.JSONArray;
import org.junit.Test;

import recruitserver.ServerState;

public class ResumeDetailsTest extends TalentTestCase {

	/**
	 * Also used by InvitationTest; waiting until the name field shows the phone marks the resume
	 * as loaded.
	 */
	static ResumeDetailsActivity open(String seeker, String pageStatus) {
		Intent intent = new Intent(MyApplication.getInstance(), ResumeDetailsActivity.class)
				.putExtra("resumeId", ServerState.customer(seeker).get("id").getAsString()).putExtra("pageStatus", pageStatus);
		ResumeDetailsActivity details = start(ResumeDetailsActivity.class, intent);
		waitForText(details, R.id.tv_name, seeker);
		return details;
	}

	/**
	 * Reads only from the first record of a section.
	 */
	static String row(ResumeDetailsActivity details, int set, int id) {
		View row = ((ViewGroup) details.findViewById(set)).getChildAt(0);
		return text(row, id);
	}

	@Test
	public void showsTheResumeFollowsAndPlaysTheVideo() throws Exception {
		// With 2014 passed instead of 2013, the service row is expected to end in 2014 and work to
		// run 2015-2019, against 2008-2013 and 2014-2019 in ResumeTest.
		String seeker = seeker("junguan", "3", 2014, "吃苦耐劳，驾驶技术过硬");
		String url = saveVideo("吃苦耐劳，驾驶技术过硬");

		recruiter("person");
		ResumeDetailsActivity details = open(seeker, "ralents");
		assertEquals("离职-随时到岗", text(details, R.id.tv_resumestatus));
		assertEquals("5000-8000", text(details, R.id.tv_jobsalary));
		assertEquals("深圳市", text(details, R.id.tv_location));
		assertEquals("4年", text(details, R.id.tv_work_year));
		assertEquals("本科", text(details, R.id.tv_degree));
		assertEquals("软件工程师", text(details, R.id.tv_boss_desc));
		assertEquals("下士", row(details, R.id.ll_service_set, R.id.tv_name));
		assertEquals("2008-2014", row(details, R.id.ll_service_set, R.id.tv_date));
		assertEquals("军官 | 某集团军", row(details, R.id.ll_service_set, R.id.tv_info));
		assertEquals("陆军工程大学", row(details, R.id.ll_edu_set, R.id.tv_name));
		assertEquals("通信工程 | 本科", row(details, R.id.ll_edu_set, R.id.tv_info));
		assertEquals("顺达物流 / 物流运输", row(details, R.id.ll_work_set, R.id.tv_name));
		assertEquals("2015-2019", row(details, R.id.ll_work_set, R.id.tv_date));
		assertEquals("车队队长", row(details, R.id.ll_work_set, R.id.tv_info));
		assertEquals("吃苦耐劳，驾驶技术过硬", text(details, R.id.tv_resume_advantage));
		assertShown(details, R.id.rl_bar1);

		// The follow button toggles: the first tap adds the resume to the recruiter's follows and
		// the second removes it, and each state is checked on the server's list.
		click(details, R.id.rl_interest);
		waitForToast("收藏成功");
		Replies replies = new Replies();
		replies.client.listMyFollows("resume");
		JSONArray followed = replies.await().body().getJSONArray("data");
		assertEquals(seeker, followed.getJSONObject(0).getString("name"));
		click(details, R.id.rl_interest);
		waitForToast("成功取消");
		replies.client.listMyFollows("resume");
		assertEquals(0, replies.await().body().getJSONArray("data").length());

		assertShown(details, R.id.rl_section_enclosure);
		click(details, R.id.play_btn);
		assertEquals(url, started(details, VideoActivity.class).getStringExtra("videourl"));
	}

	@Test
	public void anApplicantCanBeTurnedDown() throws Exception {
		String seeker = seeker("zhanshi", "3", 2012, "会修车");
		String recruiter = recruiter("person");
		job("汽修技师");
		int jobId = MyApplication.postionList.getId();
		// The seeker applies to the job first, so the recruiter sees the resume as an applicant.
		login(seeker, "123456");
		Replies replies = new Replies();
		replies.client.deliverResume(jobId + "");
		replies.await().body();

		login(recruiter, "123456");
		ResumeDetailsActivity details = open(seeker, "recruit");
		assertShown(details, R.id.rl_bar2);
		// A volume key event must leave the screen open.
		details.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
		assertFalse(details.isFinishing());
		click(details, R.id.rl_nook);
		waitForToast("操作成功！");
		// After the turn-down the seeker is expected first in the list requested for this job with
		// 2 as the last argument.
		replies.client.requestRecruitList(null, "0", "10", jobId, 2);
		assertEquals(seeker, replies.await().body().getJSONArray("data").getJSONObject(0).getString("name"));

		// the dialog's 确定 opens the resume again
		tapDialog(R.id.btn_neg);
		// The old instance finishes and the new one is started with pageStatus recruit.
		assertTrue(details.isFinishing());
		assertEquals("recruit", started(details, ResumeDetailsActivity.class).getStringExtra("pageStatus"));
	}
}
