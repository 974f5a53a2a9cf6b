/*
 * Opens PositionDetailsActivity with the extras that a position-list row sends, then checks what a
 * seeker and a job's owner see and can do: the job's fields and tags, favouriting, delivering a
 * resume or the prompt shown when none is filled, and the owner's refresh, edit, pause and resume.
 * open() waits for the publisher's job count to appear, so every caller gets a screen whose job
 * has loaded. Each action is checked on screen and again on the server, through jobDetails or the
 * open-jobs list.
 */
package com.dalnobex.recruit.activity.position;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalnobex.recruit.MyApplication;
import com.dalnobex.recruit.AppTestCase;
import com.dalnobex.recruit.activity.my.ChangeResumeActivity;
import com.dalnobex.recruit.activity.my.PublishPositionActivity;
import com.dalnobex.recruit.entity.JobIntensionEntity;
import com.dalnobex.recruit.push.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class PositionDetailsTest extends AppTestCase {

	/** Opens a job as a row of the position list does. */
	static ActivityController<PositionDetailsActivity> open(int jobId, String pageStatus) {
		// The default count text fits a publisher with a single job; PublisherTest passes its own.
		return open(jobId, pageStatus, "共1个职位");
	}

	static ActivityController<PositionDetailsActivity> open(int jobId, String pageStatus, String count) {
		// The job id travels as a string, made by appending "" to the number.
		Intent intent = new Intent(MyApplication.getInstance(), PositionDetailsActivity.class)
				.putExtra("jobid", jobId + "").putExtra("jobPageStatus", pageStatus).putExtra("ownerType", "ent");
		ActivityController<PositionDetailsActivity> details = Robolectric.buildActivity(PositionDetailsActivity.class, intent).setup();
		// The count is filled in only once the load has finished, so waiting for it is waiting for
		// the job.
		waitForText(details.get(), R.id.tv_position_count, count);
		return details;
	}

	@Test
	public void showsTheJobAndFavourites() throws Exception {
		String company = "详情公司" + recruiter("ent");
		int id = publish(company, "客服专员", "440300", 1);
		signIn("qz");
		PositionDetailsActivity details = open(id, "all").get();
		assertEquals("客服专员", text(details, R.id.tv_jobname));
		assertEquals("5000-8000", text(details, R.id.tv_jobsalary));
		assertEquals("深圳市", text(details, R.id.tv_location));
		assertEquals("1-3年", text(details, R.id.tv_work_year));
		assertEquals("本科", text(details, R.id.tv_degree));
		assertEquals("负责客服专员工作", text(details, R.id.tv_position_desc));
		assertEquals(company, text(details, R.id.tv_boss_name));
		assertEquals("互联网/IT", text(details, R.id.tv_boss_desc));
		assertEquals("民营企业", text(details, R.id.tv_companyname));
		assertEquals("hr@example.com", text(details, R.id.tv_email));
		assertEquals("科技路1号", text(details, R.id.tv_adr));
		ViewGroup tags = (ViewGroup) details.findViewById(R.id.tagview);
		assertEquals(3, tags.getChildCount());
		assertEquals("退役军人优先", ((TextView) tags.getChildAt(2)).getText().toString());
		// Page status "all" shows the seeker's bar fl_all and hides the owner's fl_change;
		// "myinvite" below gives the reverse.
		assertEquals(View.VISIBLE, details.findViewById(R.id.fl_all).getVisibility());
		assertEquals(View.GONE, details.findViewById(R.id.fl_change).getVisibility());

		// Each tap toggles the favourite, and the server's follow flag is read after each one.
		click(details, R.id.rl_interest);
		waitForToast("收藏成功");
		assertTrue(jobDetails(id).getBoolean("follow"));
		click(details, R.id.rl_interest);
		waitForToast("成功取消");
		assertFalse(jobDetails(id).getBoolean("follow"));

		// Only the back key finishes the screen; a volume key leaves it open.
		details.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
		assertFalse(details.isFinishing());
		details.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(details.isFinishing());
	}

	@Test
	public void deliversOrPromptsForTheResume() throws Exception {
		int id = publish("投递公司" + recruiter("ent"), "仓库管理员", "440300", 1);
		signIn("qz");
		ActivityController<PositionDetailsActivity> details = open(id, "all");

		// no resume yet: the prompt; closed without a result, or its choices close, open the resume, or favourite
		click(details.get(), R.id.rl_send);
		// The prompt that send opens is first closed without any result.
		closedWithoutResult(details.get());
		answerPrompt(details, R.id.iv_close);
		// The close choice starts nothing.
		assertSame(null, shadowOf(details.get()).getNextStartedActivity());
		answerPrompt(details, R.id.ll_ws);
		Intent resume = started(details.get(), ChangeResumeActivity.class);
		// The resume screen opens on the signed-in customer's own id.
		assertEquals(MyApplication.customer.getId() + "", resume.getStringExtra("resumeId"));
		answerPrompt(details, R.id.ll_sc);
		waitForToast("收藏成功");
		assertTrue(jobDetails(id).getBoolean("follow"));

		// Submitting a job intention for the customer makes the next send deliver instead of
		// prompting.
		JobIntensionEntity intention = new JobIntensionEntity();
		intention.setResumeStatus("1");
		intention.setJobId("301");
		Replies replies = new Replies();
		replies.client.submitJobIntension(null, intention);
		// Awaiting the reply makes sure the server has stored the intention before send is tapped.
		replies.await().body();
		click(details.get(), R.id.rl_send);
		waitForToast("投递成功！");
		assertEquals("已投递", text(details.get(), R.id.tv_send));
		assertTrue(jobDetails(id).getBoolean("deliver"));
		// A second delivery of the same job is refused.
		click(details.get(), R.id.rl_send);
		waitForToast("5天内不能重复投递");
	}

	/**
	 * Delivers, is refused, and taps the view of the prompt that the refusal opens for a result (the
	 * screen an earlier choice opened plainly is not taken for it while the refusal is on its way).
	 */
	private static void answerPrompt(ActivityController<PositionDetailsActivity> details, int choice) {
		click(details.get(), R.id.rl_send);
		SupplementTipsActivity tips = openForResult(details.get(), SupplementTipsActivity.class);
		// The details screen is paused while the prompt is in front, as Android does for an
		// activity under another one, and it only gets the result back after that.
		details.pause();
		click(tips, choice);
		returnResult(details.get(), tips);
		details.resume();
		// Runs the tasks queued by the result, such as starting a screen or favouriting, before
		// the caller checks them.
		idle();
	}

	@Test
	public void ownerRefreshesEditsPausesAndRestores() throws Exception {
		int id = publish("自有公司" + recruiter("ent"), "安保主管", "110100", 4);
		long published = jobDetails(id).getLong("publishDate");
		PositionDetailsActivity details = open(id, "myinvite").get();
		assertEquals(View.GONE, details.findViewById(R.id.fl_all).getVisibility());
		assertEquals(View.VISIBLE, details.findViewById(R.id.fl_change).getVisibility());

		// Waits a few milliseconds so that the refreshed publishDate can be strictly greater than
		// the first, as the > check below requires.
		Thread.sleep(5);
		click(details, R.id.rl_freshjob);
		waitForToast("刷新成功");
		assertTrue(jobDetails(id).getLong("publishDate") > published);

		click(details, R.id.rl_changejob);
		// Editing passes the job's id and puts the job into MyApplication.postionList.
		Intent edit = started(details, PublishPositionActivity.class);
		assertEquals(id, edit.getIntExtra("pubJobId", 0));
		assertEquals("安保主管", MyApplication.postionList.getPositionName());

		// Pausing takes the job off the open list and turns the label to 恢复职位; a second tap puts
		// it back.
		click(details, R.id.rl_pausejob);
		waitForToast("已暂停职位");
		assertEquals("恢复职位", text(details, R.id.tv_pausejob));
		assertFalse(listed(id));
		click(details, R.id.rl_pausejob);
		waitForToast("已恢复职位");
		assertEquals("暂停职位", text(details, R.id.tv_pausejob));
		assertTrue(listed(id));
	}

	/** Whether the job is among the open jobs of the position list. */
	private static boolean listed(int id) throws Exception {
		Replies replies = new Replies();
		// The last two arguments, 0 and 1000, ask for a page large enough to hold the jobs that
		// the tests make.
		replies.client.loadPositionList(null, "", null, null, null, null, null, 0, 1000);
		// Matching "id":<id>, with its comma bounds the number, so id 12 does not match a job with
		// id 123.
		return replies.await().body().getJSONArray("data").toString().contains("\"id\":" + id + ",");
	}
}
