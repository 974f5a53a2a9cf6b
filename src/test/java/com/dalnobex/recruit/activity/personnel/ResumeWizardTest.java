/*
 * Tests the resume editors (service, work, education, advantage and job intention) in each mode
 * chosen by the from extra. With first they run as a chained wizard from an empty account to
 * MainActivity. With add or a record id they save one record and return a result to the resume
 * screen, with change they edit the single values, and with pop they hand the record back. Choices
 * are made by list index, and the saved text for each index is checked on the server resume
 * through myResume(). The @Before method resets the static draft entities on MyApplication,
 * because static fields outlive a single test.
 */
package com.dalnobex.recruit.activity.personnel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.dalnobex.recruit.MyApplication;
import com.dalnobex.recruit.activity.MainActivity;
import com.dalnobex.recruit.entity.EducationEntity;
import com.dalnobex.recruit.entity.JobIntensionEntity;
import com.dalnobex.recruit.entity.ServiceEntity;
import com.dalnobex.recruit.entity.WorkEntity;
import com.dalnobex.recruit.push.R;
import com.wyh.videoplay.VideoActivity;
import com.wyh.videorecorder.VideoNewActivity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;


public class ResumeWizardTest extends TalentTestCase {

	@Before
	public void emptyDrafts() {
		MyApplication.service = new ServiceEntity();
		MyApplication.work = new WorkEntity();
		MyApplication.education = new EducationEntity();
		MyApplication.jobIntension = new JobIntensionEntity();
	}

	/**
	 * Starts any editor with only the from extra. The mode words used are first, add, change and
	 * pop, and a record id opens that record for editing.
	 */
	static <T extends Activity> T open(Class<T> screen, String from) {
		return start(screen, new Intent(MyApplication.getInstance(), screen).putExtra("from", from));
	}

	@Test
	public void theWizardWritesTheWholeResume() throws Exception {
		newAccount();
		// first is the wizard's entry and shows the skip button that add mode hides.
		MilitaryServiceActitivity military = open(MilitaryServiceActitivity.class, "first");
		assertShown(military, R.id.btn_skip);
		// Next with every field empty is refused with the fill-in toast.
		click(military, R.id.btn_next);
		waitForToast("请先完善基础信息");
		click(military, R.id.et_arm);
		// In the arm list index 1 is 军官, and in the rank list index 5 is 少尉, as the refilled form
		// and the saved record assert.
		pick(military, 1);
		click(military, R.id.et_rank);
		pick(military, 5);
		type(military, R.id.et_serviceforce, "某装甲旅");
		pickDate(military, R.id.et_starttime, 2010, 9, 1);
		// An end date earlier than the start date is accepted by the field but refused on next
		// with 请选择正确日期.
		pickDate(military, R.id.et_endtime, 2009, 9, 1);
		click(military, R.id.btn_next);
		waitForToast("请选择正确日期");
		pickDate(military, R.id.et_endtime, 2016, 12, 1);
		click(military, R.id.btn_next);

		// a step back refills the service form with what was picked
		WorkExperienceActitivity work = next(military, WorkExperienceActitivity.class);
		// left_title steps back from the work form to the service form.
		click(work, R.id.left_title);
		military = next(work, MilitaryServiceActitivity.class);
		assertEquals("军官", text(military, R.id.et_arm));
		// Dates picked in a form are shown unpadded, as 2016-12-1, whereas a record loaded for
		// editing shows 2015-12-01.
		assertEquals("2016-12-1", text(military, R.id.et_endtime));
		click(military, R.id.btn_next);

		work = next(military, WorkExperienceActitivity.class);
		type(work, R.id.et_workname, "安达保安");
		click(work, R.id.et_workindustry);
		// Industry index 3 is saved as 安保服务.
		pick(work, 3);
		type(work, R.id.et_position, "保安主管");
		pickDate(work, R.id.et_starttime, 2017, 3, 1);
		pickDate(work, R.id.et_endtime, 2022, 3, 1);
		click(work, R.id.btn_next);

		EducationExperienceActitivity education = next(work, EducationExperienceActitivity.class);
		type(education, R.id.et_school, "南京理工大学");
		type(education, R.id.et_major, "机械工程");
		click(education, R.id.et_degree);
		// Degree index 2 is 大专; the education step also sets the resume-wide degree checked at the
		// end.
		pick(education, 2);
		pickDate(education, R.id.et_starttime, 2005, 9, 1);
		pickDate(education, R.id.et_endtime, 2008, 7, 1);
		assertEquals("2008-7-1", text(education, R.id.et_endtime));
		click(education, R.id.btn_next);

		MySuperiorityActitivity advantage = next(education, MySuperiorityActitivity.class);
		click(advantage, R.id.btn_next);
		waitForToast("请先完善基础信息");
		type(advantage, R.id.et_content, "执行力强，能吃苦");
		// Upload starts VideoNewActivity for a result with request code 3. The test answers with
		// RESULT_OK and a videopath extra pointing at the test video file, and the form then
		// uploads it.
		click(advantage, R.id.upload);
		ShadowActivity.IntentForResult recorder = shadowOf(advantage).getNextStartedActivityForResult();
		assertEquals(VideoNewActivity.class.getName(), recorder.intent.getComponent().getClassName());
		assertEquals(3, recorder.requestCode);
		shadowOf(advantage).receiveResult(recorder.intent, Activity.RESULT_OK, new Intent().putExtra("videopath", videoFile().getPath()));
		waitForToast("视频上传成功！");
		click(advantage, R.id.play_btn);
		String url = started(advantage, VideoActivity.class).getStringExtra("videourl");
		// The play URL must lie under the test server's files path, and the same URL is later
		// stored as the resume's filePath.
		assertTrue(url, url.startsWith("http://www.recruit.example:8181/files/"));
		click(advantage, R.id.btn_next);

		JobIntentionActitivity intention = next(advantage, JobIntentionActitivity.class);
		click(intention, R.id.btn_next);
		waitForToast("请先完善基础信息");
		click(intention, R.id.et_resumestatus);
		pick(intention, 2);
		click(intention, R.id.et_jobid);
		// The index pair (0, 1) ends up as the job 网络运维 in the saved resume, and (2, 1) for the
		// city as 深圳市.
		pick(intention, 0, 1);
		click(intention, R.id.et_industryid);
		pick(intention, 3);
		click(intention, R.id.et_jobcity);
		pick(intention, 2, 1);
		// A second pick with no index given must leave 深圳市 in the field.
		click(intention, R.id.et_jobcity);
		pick(intention);
		assertEquals("深圳市", text(intention, R.id.et_jobcity));
		click(intention, R.id.et_salaryrange);
		// Salary index 3 is 8000-12000, and status index 2 is 在职-考虑机会.
		pick(intention, 3);
		click(intention, R.id.btn_next);
		waitForToast("提交成功！");
		// Submitting the last step ends the wizard on MainActivity.
		started(intention, MainActivity.class);

		JSONObject resume = myResume();
		JSONObject service = resume.getJSONArray("serviceItems").getJSONObject(0);
		// Each record's fields are joined with spaces so that one assertion checks them all.
		assertEquals("军官 少尉 某装甲旅", service.getString("soldierType") + " " + service.getString("soldierRank") + " " + service.getString("soldierTeam"));
		JSONObject job = resume.getJSONArray("workItems").getJSONObject(0);
		assertEquals("安达保安 安保服务 保安主管", job.getString("companyName") + " " + job.getString("industry") + " " + job.getString("job"));
		assertEquals("南京理工大学 大专", resume.getJSONArray("eduItems").getJSONObject(0).getString("school") + " " + resume.getString("degree"));
		assertEquals("执行力强，能吃苦", resume.getString("advantage"));
		assertEquals(url, resume.getString("filePath"));
		assertEquals("在职-考虑机会 网络运维 深圳市 8000-12000", resume.getString("resumeStatus") + " " + resume.getString("jobName")
				+ " " + resume.getString("city") + " " + resume.getString("salaryRange"));
	}

	/** Taps the form's button and waits for the toast and the result handed back to the resume screen. */
	static void save(Activity screen, String toast, String key) {
		click(screen, R.id.btn_next);
		waitForToast(toast);
		assertTrue(screen.isFinishing());
		// Result code 1, with the record under serviceinfo, workinfo or educationinfo, is what the
		// resume screen receives. The toast shows whether the record was added (提交成功！) or changed
		// (修改成功！).
		assertEquals(1, shadowOf(screen).getResultCode());
		assertTrue(shadowOf(screen).getResultIntent().hasExtra(key));
	}

	@Test
	public void aServiceRecordIsAddedAndEdited() throws Exception {
		seeker("zhanshi", "3", 2012, "能吃苦");
		MilitaryServiceActitivity add = open(MilitaryServiceActitivity.class, "add");
		// add mode hides skip and labels the button 确认添加.
		assertEquals(View.GONE, add.findViewById(R.id.btn_skip).getVisibility());
		assertEquals("确认添加", text(add, R.id.btn_next));
		click(add, R.id.et_arm);
		pick(add, 0);
		click(add, R.id.et_rank);
		pick(add, 3);
		type(add, R.id.et_serviceforce, "某边防团");
		pickDate(add, R.id.et_starttime, 2013, 3, 1);
		pickDate(add, R.id.et_endtime, 2015, 12, 1);
		save(add, "提交成功！", "serviceinfo");
		// The seeker fixture already holds one service record, so the new one is at index 1, as in
		// the work and education tests.
		JSONObject added = myResume().getJSONArray("serviceItems").getJSONObject(1);
		assertEquals("某边防团 中士", added.getString("soldierTeam") + " " + added.getString("soldierRank"));

		// Opening with the record's id switches to edit mode, labelled 确认修改. The fields fill in
		// from the server, hence the wait.
		MilitaryServiceActitivity edit = open(MilitaryServiceActitivity.class, added.getString("id"));
		assertEquals("确认修改", text(edit, R.id.btn_next));
		waitForText(edit, R.id.et_serviceforce, "某边防团");
		assertEquals("2015-12-01", text(edit, R.id.et_endtime));
		type(edit, R.id.et_serviceforce, "某边防师");
		save(edit, "修改成功！", "serviceinfo");
		JSONObject edited = myResume().getJSONArray("serviceItems").getJSONObject(1);
		// Only the unit was retyped, so rank 中士 (index 3) and type 战士 (index 0) must survive the
		// edit.
		assertEquals("某边防师 中士 战士", edited.getString("soldierTeam") + " " + edited.getString("soldierRank") + " " + edited.getString("soldierType"));
	}

	@Test
	public void aWorkRecordIsAddedAndEdited() throws Exception {
		seeker("zhanshi", "3", 2012, "能吃苦");
		WorkExperienceActitivity add = open(WorkExperienceActitivity.class, "add");
		type(add, R.id.et_workname, "远航快递");
		// A company name alone is not enough to save.
		click(add, R.id.btn_next);
		waitForToast("请先完善基础信息");
		click(add, R.id.et_workindustry);
		pick(add, 2);
		type(add, R.id.et_position, "快递员");
		pickDate(add, R.id.et_starttime, 2020, 5, 1);
		pickDate(add, R.id.et_endtime, 2019, 5, 1);
		click(add, R.id.btn_next);
		waitForToast("请选择正确日期");
		pickDate(add, R.id.et_endtime, 2021, 5, 1);
		save(add, "提交成功！", "workinfo");
		JSONObject added = myResume().getJSONArray("workItems").getJSONObject(1);
		// Industry index 2 is saved as 物流运输.
		assertEquals("远航快递 物流运输 快递员", added.getString("companyName") + " " + added.getString("industry") + " " + added.getString("job"));

		WorkExperienceActitivity edit = open(WorkExperienceActitivity.class, added.getString("id"));
		waitForText(edit, R.id.et_position, "快递员");
		type(edit, R.id.et_position, "站点主管");
		save(edit, "修改成功！", "workinfo");
		JSONObject edited = myResume().getJSONArray("workItems").getJSONObject(1);
		assertEquals("远航快递 物流运输 站点主管", edited.getString("companyName") + " " + edited.getString("industry") + " " + edited.getString("job"));
	}

	@Test
	public void anEducationRecordIsAddedAndEdited() throws Exception {
		seeker("zhanshi", "3", 2012, "能吃苦");
		EducationExperienceActitivity add = open(EducationExperienceActitivity.class, "add");
		type(add, R.id.et_school, "国家开放大学");
		type(add, R.id.et_major, "物流管理");
		click(add, R.id.btn_next);
		waitForToast("请先完善基础信息");
		click(add, R.id.et_degree);
		pick(add, 4);
		pickDate(add, R.id.et_starttime, 2017, 9, 1);
		pickDate(add, R.id.et_endtime, 2016, 1, 15);
		// An invalid end date is still written to the field; the refusal comes only when next is
		// tapped.
		assertEquals("2016-1-15", text(add, R.id.et_endtime));
		click(add, R.id.btn_next);
		waitForToast("请选择正确日期");
		pickDate(add, R.id.et_endtime, 2020, 1, 15);
		save(add, "提交成功！", "educationinfo");
		JSONObject resume = myResume();
		JSONObject added = resume.getJSONArray("eduItems").getJSONObject(1);
		// Degree index 4 gives 硕士 on the resume as a whole, and after the edit the record's own
		// degree is checked too.
		assertEquals("国家开放大学 硕士", added.getString("school") + " " + resume.getString("degree"));

		EducationExperienceActitivity edit = open(EducationExperienceActitivity.class, added.getString("id"));
		waitForText(edit, R.id.et_major, "物流管理");
		type(edit, R.id.et_major, "供应链管理");
		save(edit, "修改成功！", "educationinfo");
		JSONObject edited = myResume().getJSONArray("eduItems").getJSONObject(1);
		assertEquals("供应链管理 硕士", edited.getString("major") + " " + edited.getString("degree"));
	}

	@Test
	public void theAdvantageAndTheIntentionAreChanged() throws Exception {
		seeker("zhanshi", "3", 2012, "能吃苦");
		MySuperiorityActitivity advantage = open(MySuperiorityActitivity.class, "change");
		// change mode loads the current advantage before it can be edited.
		waitForText(advantage, R.id.et_content, "能吃苦");
		type(advantage, R.id.et_content, "能吃苦，懂维修");
		click(advantage, R.id.btn_next);
		waitForToast("提交成功！");
		assertTrue(advantage.isFinishing());
		assertEquals("能吃苦，懂维修", myResume().getString("advantage"));

		JobIntentionActitivity intention = open(JobIntentionActitivity.class, "change");
		waitForText(intention, R.id.et_salaryrange, "5000-8000");
		click(intention, R.id.et_salaryrange);
		// Salary index 4 is 12000以上.
		pick(intention, 4);
		// Clears the toasts recorded so far, among them the advantage form's identical 提交成功！,
		// which would otherwise still be on record.
		ShadowToast.reset();
		click(intention, R.id.btn_next);
		waitForToast("提交成功！");
		assertTrue(intention.isFinishing());
		JSONObject resume = myResume();
		// Only the salary changed, so status, job and city keep the fixture's values.
		assertEquals("离职-随时到岗 软件工程师 深圳市 12000以上", resume.getString("resumeStatus") + " " + resume.getString("jobName")
				+ " " + resume.getString("city") + " " + resume.getString("salaryRange"));
	}

	@Test
	public void formsOpenedToPopHandBackWhatIsFilledIn() throws Exception {
		newAccount();
		// In pop mode next hands the record back straight away. backOut first shows that leaving a
		// picker with back does not break the form.
		MilitaryServiceActitivity military = open(MilitaryServiceActitivity.class, "pop");
		backOut(military, R.id.et_arm);
		click(military, R.id.et_arm);
		pick(military, 1);
		click(military, R.id.et_rank);
		pick(military, 5);
		type(military, R.id.et_serviceforce, "某装甲旅");
		pickDate(military, R.id.et_starttime, 2010, 9, 1);
		pickDate(military, R.id.et_endtime, 2016, 12, 1);
		handedBack(military, "serviceinfo");

		WorkExperienceActitivity work = open(WorkExperienceActitivity.class, "pop");
		backOut(work, R.id.et_workindustry);
		type(work, R.id.et_workname, "安达保安");
		click(work, R.id.et_workindustry);
		pick(work, 3);
		type(work, R.id.et_position, "保安主管");
		pickDate(work, R.id.et_starttime, 2017, 3, 1);
		pickDate(work, R.id.et_endtime, 2022, 3, 1);
		handedBack(work, "workinfo");

		EducationExperienceActitivity education = open(EducationExperienceActitivity.class, "pop");
		backOut(education, R.id.et_degree);
		type(education, R.id.et_school, "南京理工大学");
		type(education, R.id.et_major, "机械工程");
		click(education, R.id.et_degree);
		pick(education, 2);
		pickDate(education, R.id.et_starttime, 2005, 9, 1);
		pickDate(education, R.id.et_endtime, 2008, 7, 1);
		handedBack(education, "educationinfo");

		JobIntentionActitivity intention = open(JobIntentionActitivity.class, "first");
		backOut(intention, R.id.et_jobcity);
		// Leaving the city picker with back leaves the field empty.
		assertEquals("", text(intention, R.id.et_jobcity));

		// the recorder closed without a result
		MySuperiorityActitivity advantage = open(MySuperiorityActitivity.class, "first");
		click(advantage, R.id.upload);
		closedWithoutResult(advantage);
	}

	/** Taps the form's button: the form closes at once with its record. */
	private static void handedBack(Activity screen, String key) {
		click(screen, R.id.btn_next);
		// Unlike save, no toast is awaited: the form must already be finishing right after the
		// tap, with result code 1 and the record under its key.
		assertTrue(screen.isFinishing());
		assertEquals(1, shadowOf(screen).getResultCode());
		assertTrue(shadowOf(screen).getResultIntent().hasExtra(key));
	}

	/** Taps a picker's field and leaves the picker with the back button. */
	@SuppressWarnings("unchecked")
	private static void backOut(Activity screen, int field) throws Exception {
		click(screen, field);
		// The picker is a separate activity started for a result and is rebuilt here from the
		// recorded intent. Its class is therefore resolved by name and cast unchecked, which is
		// what the annotation covers.
		Intent request = shadowOf(screen).getNextStartedActivityForResult().intent;
		Activity picker = start((Class<Activity>) Class.forName(request.getComponent().getClassName()), request);
		// Back closes the picker without a choice.
		picker.onBackPressed();
		// The picker's outcome goes back to the form, which must still accept the picks that
		// follow.
		returnResult(screen, picker);
	}
}
