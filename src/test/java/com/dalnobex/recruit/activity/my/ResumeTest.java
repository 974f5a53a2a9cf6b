/*
 * Drives the job seeker's own resume screen, ChangeResumeActivity, against the server's fixture
 * resume. It checks what each section shows, which editor each section button and record menu
 * starts and with which "from" extra, and that deleting a record goes through a confirmation
 * dialog. Each test calls seeker() first, because open() reads the logged-in
 * MyApplication.customer to build the resumeId extra. open() waits for the resume to load before
 * anything is asserted. menu() always acts on the first row of a section, so that section must
 * hold at least one record when it is called.
 */
package com.dalnobex.recruit.activity.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import com.dalnobex.recruit.MyApplication;
import com.dalnobex.recruit.activity.personnel.EducationExperienceActitivity;
import com.dalnobex.recruit.activity.personnel.JobIntentionActitivity;
import com.dalnobex.recruit.activity.personnel.MilitaryServiceActitivity;
import com.dalnobex.recruit.activity.personnel.MySuperiorityActitivity;
import com.dalnobex.recruit.activity.personnel.WorkExperienceActitivity;
import com.dalnobex.recruit.push.R;
import com.wyh.videoplay.VideoActivity;

import org.json.JSONObject;
import org.junit.Test;

public class ResumeTest extends SeekerTestCase {

	/** My resume as MyFragment opens it, once loaded. */
	private static ChangeResumeActivity open() {
		ChangeResumeActivity screen = start(ChangeResumeActivity.class,
				new Intent(MyApplication.getInstance(), ChangeResumeActivity.class).putExtra("resumeId", MyApplication.customer.getId() + ""));
		// The views fill in only after the resume arrives, so the fixture's job name is awaited
		// before any field is read.
		waitForText(screen, R.id.tv_boss_desc, "软件工程师");
		return screen;
	}

	/**
	 * Reads one view inside the i-th record row of a section's LinearLayout, where each record is
	 * one child view.
	 */
	private static String row(LinearLayout rows, int i, int id) {
		return text(rows.getChildAt(i), id);
	}

	/** Taps a record's menu button, then the menu's entry. */
	private static void menu(ChangeResumeActivity screen, int rowsId, int entry) {
		((LinearLayout) screen.findViewById(rowsId)).getChildAt(0).findViewById(R.id.iv_close).performClick();
		// The record's menu button must open the activity's popupWindow, and the entry is looked
		// up in that popup's content rather than in the activity's layout.
		assertTrue(screen.popupWindow.isShowing());
		screen.popupWindow.getContentView().findViewById(entry).performClick();
		// idle() runs before returning so that callers can assert on whatever the tap led to.
		idle();
	}

	@Test
	public void showsTheWholeResume() throws Exception {
		// The phone number is kept because the name field is expected to show it.
		String phone = seeker();
		// saveVideo answers the video's URL, which the play button must pass on unchanged.
		String video = saveVideo("吃苦耐劳，驾驶技术过硬");

		ChangeResumeActivity screen = open();
		assertEquals(phone, text(screen, R.id.tv_name));
		assertEquals("离职-随时到岗", text(screen, R.id.tv_resumestatus));
		assertEquals("5000-8000", text(screen, R.id.tv_jobsalary));
		assertEquals("深圳市", text(screen, R.id.tv_location));
		assertEquals("5年", text(screen, R.id.tv_work_year));
		assertEquals("本科", text(screen, R.id.tv_degree));
		LinearLayout service = (LinearLayout) screen.findViewById(R.id.ll_service_set);
		// The service section is visible while it has records; the delete test expects it to be
		// gone once the only record is removed.
		assertEquals(View.VISIBLE, screen.findViewById(R.id.ll_section_service).getVisibility());
		// Each record row is split into tv_name, tv_date and tv_info, and tv_info joins two fields
		// with " | ", as in 战士 | 某集团军.
		assertEquals("上士", row(service, 0, R.id.tv_name));
		assertEquals("2008-2013", row(service, 0, R.id.tv_date));
		assertEquals("战士 | 某集团军", row(service, 0, R.id.tv_info));
		LinearLayout edu = (LinearLayout) screen.findViewById(R.id.ll_edu_set);
		assertEquals("陆军工程大学", row(edu, 0, R.id.tv_name));
		assertEquals("2004-2008", row(edu, 0, R.id.tv_date));
		assertEquals("通信工程 | 本科", row(edu, 0, R.id.tv_info));
		LinearLayout work = (LinearLayout) screen.findViewById(R.id.ll_work_set);
		// A work row's name joins company and industry with " / ".
		assertEquals("顺达物流 / 物流运输", row(work, 0, R.id.tv_name));
		assertEquals("2014-2019", row(work, 0, R.id.tv_date));
		assertEquals("车队队长", row(work, 0, R.id.tv_info));
		assertEquals("吃苦耐劳，驾驶技术过硬", text(screen, R.id.tv_resume_advantage));

		assertEquals(View.VISIBLE, screen.findViewById(R.id.rl_section_enclosure).getVisibility());
		// Playing must start VideoActivity with the URL from saveVideo in the videourl extra.
		click(screen, R.id.play_btn);
		assertEquals(video, started(screen, VideoActivity.class).getStringExtra("videourl"));

		// rl_change reloads the resume, and the success toast is the only result checked.
		click(screen, R.id.rl_change);
		waitForToast("刷新成功");
	}

	@Test
	public void sectionsOpenTheirEditors() throws Exception {
		seeker();
		// The resume is fetched before the screen opens so the ids of the first service, education
		// and work records are known.
		JSONObject resume = myResume();
		ChangeResumeActivity screen = open();
		// no video: the section is hidden
		assertEquals(View.GONE, screen.findViewById(R.id.rl_section_enclosure).getVisibility());

		// Job intention and advantage are single values and open their editors with from=change,
		// while the three record lists open theirs with from=add.
		click(screen, R.id.iv_job_change);
		assertEquals("change", started(screen, JobIntentionActitivity.class).getStringExtra("from"));
		click(screen, R.id.iv_description_add);
		assertEquals("add", started(screen, MilitaryServiceActitivity.class).getStringExtra("from"));
		click(screen, R.id.iv_edu_add);
		assertEquals("add", started(screen, EducationExperienceActitivity.class).getStringExtra("from"));
		click(screen, R.id.iv_work_add);
		assertEquals("add", started(screen, WorkExperienceActitivity.class).getStringExtra("from"));
		click(screen, R.id.iv_myys_change);
		assertEquals("change", started(screen, MySuperiorityActitivity.class).getStringExtra("from"));

		// a record's menu opens its editor on that record
		menu(screen, R.id.ll_service_set, R.id.ll_pop_change);
		// Choosing an entry must also dismiss the popup.
		assertFalse(screen.popupWindow.isShowing());
		// For an existing record the from extra carries the record's id instead of a mode word;
		// ResumeWizardTest opens editors for editing the same way.
		assertEquals(resume.getJSONArray("serviceItems").getJSONObject(0).getString("id"),
				started(screen, MilitaryServiceActitivity.class).getStringExtra("from"));
		menu(screen, R.id.ll_edu_set, R.id.ll_pop_change);
		assertEquals(resume.getJSONArray("eduItems").getJSONObject(0).getString("id"),
				started(screen, EducationExperienceActitivity.class).getStringExtra("from"));
		menu(screen, R.id.ll_work_set, R.id.ll_pop_change);
		assertEquals(resume.getJSONArray("workItems").getJSONObject(0).getString("id"),
				started(screen, WorkExperienceActitivity.class).getStringExtra("from"));
	}

	@Test
	public void deletingARecordAsksFirst() throws Exception {
		seeker();
		ChangeResumeActivity screen = open();

		// The delete entry only shows a confirmation, and its message names the section (服役经历
		// here, 教育经历 below).
		menu(screen, R.id.ll_service_set, R.id.ll_pop_dislike);
		assertEquals("是否删除选中服役经历？", dialogText(R.id.txt_msg));
		// Cancelling must leave the fixture's single service record on the server.
		tapDialog(R.id.btn_neg);
		assertEquals(1, myResume().getJSONArray("serviceItems").length());

		menu(screen, R.id.ll_service_set, R.id.ll_pop_dislike);
		tapDialog(R.id.btn_pos);
		waitForToast("删除成功");
		// A confirmed delete finishes this screen and starts a fresh ChangeResumeActivity, so the
		// test moves to the new instance and waits for it to load before the next menu tap.
		assertTrue(screen.isFinishing());
		screen = next(screen, ChangeResumeActivity.class);
		waitForText(screen, R.id.tv_boss_desc, "软件工程师");
		assertEquals(0, ((LinearLayout) screen.findViewById(R.id.ll_service_set)).getChildCount());
		// With no rows left, the whole service section is hidden.
		assertEquals(View.GONE, screen.findViewById(R.id.ll_section_service).getVisibility());

		menu(screen, R.id.ll_edu_set, R.id.ll_pop_dislike);
		assertEquals("是否删除选中教育经历？", dialogText(R.id.txt_msg));
		tapDialog(R.id.btn_pos);
		waitForToast("删除成功");
		screen = next(screen, ChangeResumeActivity.class);
		waitForText(screen, R.id.tv_boss_desc, "软件工程师");
		assertEquals(0, ((LinearLayout) screen.findViewById(R.id.ll_edu_set)).getChildCount());

		menu(screen, R.id.ll_work_set, R.id.ll_pop_dislike);
		tapDialog(R.id.btn_pos);
		waitForToast("删除成功");
		screen = next(screen, ChangeResumeActivity.class);
		waitForText(screen, R.id.tv_boss_desc, "软件工程师");
		assertEquals(0, ((LinearLayout) screen.findViewById(R.id.ll_work_set)).getChildCount());

		// After the three deletes every list on the server is empty, which is checked by summing
		// the three lengths.
		JSONObject resume = myResume();
		assertEquals(0, resume.getJSONArray("serviceItems").length() + resume.getJSONArray("eduItems").length()
				+ resume.getJSONArray("workItems").length());
	}
}
