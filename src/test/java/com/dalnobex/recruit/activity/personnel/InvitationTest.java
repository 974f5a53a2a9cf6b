/*
 * Tests a recruiter inviting a job seeker to an interview. The flow starts from the resume details
 * opened in recruit mode and runs through the InvitedActivity form and its validation to
 * InvitedSuccessActivity. It then checks the five-day block on a repeat invitation and looks for
 * the interview in the seeker's own list on the server. pickTime drives the form's date dialog,
 * which has month, day, hour and minute wheels but no year, so the expected text takes its year
 * from the device clock.
 */
package com.dalnobex.recruit.activity.personnel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.NumberPicker;

import com.dalnobex.recruit.push.R;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;

public class InvitationTest extends TalentTestCase {

	/** Sets the invitation's time picker and taps 确定. */
	static void pickTime(InvitedActivity screen, int month, int day, int hour) {
		// The minute wheel is always set to 30, which is why every picked time ends in :30.
		click(screen, R.id.et_date);
		Dialog picker = ShadowDialog.getLatestDialog();
		((NumberPicker) picker.findViewById(R.id.month)).setValue(month);
		((NumberPicker) picker.findViewById(R.id.day)).setValue(day);
		((NumberPicker) picker.findViewById(R.id.hour)).setValue(hour);
		((NumberPicker) picker.findViewById(R.id.min)).setValue(30);
		picker.findViewById(R.id.btnSubmit).performClick();
		idle();
	}

	@Test
	public void anInvitationReachesTheSeeker() throws Exception {
		String seeker = seeker("junguan", "3", 2014, "擅长安保管理");
		String recruiter = recruiter("person");
		job("保安队长");
		// the applicants screen opens the resume in the job's mode
		ResumeDetailsActivity details = ResumeDetailsTest.open(seeker, "recruit");
		click(details, R.id.rl_send);
		InvitedActivity screen = next(details, InvitedActivity.class);
		waitForText(screen, R.id.tv_name, seeker);
		assertTrue(text(screen, R.id.tv_city).endsWith(" | 2014"));
		assertEquals("保安队长", text(screen, R.id.et_postion));
		assertEquals(recruiter, text(screen, R.id.et_contactPhone));

		click(screen, R.id.btn_next);
		// Submitting with no time, address or remark is refused.
		waitForToast("请先完善基础信息");
		// January 1 is expected to be refused as earlier than today, and the date field stays
		// empty.
		pickTime(screen, 1, 1, 0);
		waitForToast("日期不能小于今天");
		assertEquals("", text(screen, R.id.et_date));
		int year = Calendar.getInstance().get(Calendar.YEAR);
		pickTime(screen, 12, 31, 10);
		assertEquals(year + "-12-31 10:30", text(screen, R.id.et_date));
		type(screen, R.id.et_adr, "深圳市南山区科技路1号");
		// Time and address are still not enough, because the remark is required as well.
		click(screen, R.id.btn_next);
		waitForToast("请先完善基础信息");
		type(screen, R.id.et_remark, "请携带身份证和退伍证");
		click(screen, R.id.btn_next);

		InvitedSuccessActivity sent = next(screen, InvitedSuccessActivity.class);
		// Sending replaces the form: InvitedActivity finishes as the success screen starts.
		assertTrue(screen.isFinishing());
		assertEquals(seeker, text(sent, R.id.tv_name));
		assertEquals("深圳市南山区科技路1号", text(sent, R.id.tx_adr));
		assertEquals(year + "-12-31 10:30", text(sent, R.id.tx_date));
		assertEquals("保安队长", text(sent, R.id.tx_postionname));
		click(sent, R.id.btn_next);
		assertTrue(sent.isFinishing());

		// within five days the resume cannot be invited again
		details = ResumeDetailsTest.open(seeker, "recruit");
		// The resume screen now marks the invitation as sent and refuses a second one.
		assertEquals("已发送", text(details, R.id.tv_send));
		click(details, R.id.rl_send);
		waitForToast("5天内不能重复邀请");

		// the job seeker finds it among his interviews
		login(seeker, "123456");
		// The interview is checked straight on the server as the seeker, so no seeker screen is
		// involved.
		Replies replies = new Replies();
		replies.client.getInterviewList(null, 0, 10);
		JSONObject interview = replies.await().body().getJSONArray("data").getJSONObject(0);
		assertEquals("保安队长", interview.getString("jobName"));
		assertEquals("深圳市南山区科技路1号", interview.getString("address"));
		assertEquals("请携带身份证和退伍证", interview.getString("remark"));
	}
}
