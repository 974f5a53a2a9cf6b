/*
 * Tests recruiter position publishing: the list MyPublishListActivity, the form
 * PublishPositionActivity and the welfare picker WelfaresActivity, plus key handling on
 * ReleasePositionActivity and PublishListActivity. recruiter() creates a person-type recruiter,
 * marks it approved directly in ServerState and logs in again. lastJob reads the job the server
 * stored last, so tests check the values sent rather than what the form shows. rows and openForm
 * wait for the asynchronous replies. sorted makes comma lists comparable regardless of order.
 */
package com.dalnobex.recruit.activity.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.ListView;

import com.dalnobex.recruit.AppTestCase;
import com.dalnobex.recruit.MyApplication;
import com.dalnobex.recruit.activity.position.PositionDetailsActivity;
import com.dalnobex.recruit.entity.PostionListEntity;
import com.dalnobex.recruit.push.R;
import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zhy.view.flowlayout.TagFlowLayout;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import recruitserver.ServerState;

public class PublishTest extends AppTestCase {

	/** A recruiter whose identity the operator has approved, signed in. */
	static String recruiter() throws Exception {
		String phone = recruiter("person");
		// The approval is written to the server record, and the login afterwards starts a session
		// after that change.
		ServerState.customer(phone).addProperty("auth", 1);
		login(phone, PWD);
		return phone;
	}

	/** The rows the list shows, once the server's reply is in. */
	static ListView rows(Activity screen, int count) {
		PullToRefreshListView list = (PullToRefreshListView) screen.findViewById(R.id.pull_list);
		waitForRows(list, count);
		// Returns the inner ListView, so callers can read adapter items and build row views.
		return list.getRefreshableView();
	}

	/**
	 * Opens the form that the list starts, once the form has filled in what the server knows of the
	 * company (nothing for a new recruiter): what is typed earlier, that late reply would overwrite.
	 */
	static PublishPositionActivity openForm(Activity list) {
		PublishPositionActivity form = next(list, PublishPositionActivity.class);
		settle();
		return form;
	}

	static JsonObject lastJob(String phone) {
		// The owner id comes from the server's customer record for that phone.
		int owner = ServerState.customer(phone).get("id").getAsInt();
		return ServerState.lastJobOf(owner);
	}

	/** Opens the welfare screen from the form, taps the given tags and returns with 完成. */
	static void pickWelfares(PublishPositionActivity form, int... taps) {
		click(form, R.id.et_welfares);
		// The welfare screen is opened for a result, and returnResult below delivers that result
		// back to the form.
		WelfaresActivity welfares = openForResult(form, WelfaresActivity.class);
		final TagFlowLayout tags = (TagFlowLayout) welfares.findViewById(R.id.id_flowlayout);
		// The tags load asynchronously, so the test waits until at least one is shown.
		waitUntil("the welfare tags", new Callable<Boolean>() {
			public Boolean call() {
				return tags.getChildCount() > 0;
			}
		});
		for (int tap : taps) {
			// Each tap toggles a tag; for example, taps 0, 5, 1, 1 leave only tags 0 and 5
			// checked.
			tags.getChildAt(tap).performClick();
		}
		click(welfares, R.id.right_title);
		returnResult(form, welfares);
	}

	@Test
	public void publishThenEditAPosition() throws Exception {
		String phone = recruiter();
		MyPublishListActivity list = start(MyPublishListActivity.class);
		rows(list, 0);
		click(list, R.id.right_title);
		PublishPositionActivity form = openForm(list);
		// A new recruiter has no company yet, so the name starts empty.
		assertEquals("", text(form, R.id.et_companyname));

		type(form, R.id.et_companyname, "长城保安服务公司");
		click(form, R.id.et_companytype);
		pick(form, 1);
		click(form, R.id.et_scale);
		pick(form, 2);
		click(form, R.id.et_contactemail);
		pick(form, 0);
		type(form, R.id.et_address, "深圳市南山区科技园");
		type(form, R.id.et_email, "hr@changcheng");
		type(form, R.id.et_name, "李经理");
		type(form, R.id.et_positionname, "安保主管");
		click(form, R.id.et_category);
		pick(form, 0, 1);
		click(form, R.id.et_salaryrange);
		pick(form, 2);
		click(form, R.id.et_city);
		closedWithoutResult(form);
		click(form, R.id.et_city);
		pick(form, 2, 1);
		click(form, R.id.et_degree);
		pick(form, 2);
		type(form, R.id.et_detailintro, "负责园区安保");
		// the tag tapped twice is unchecked again and not returned
		pickWelfares(form, 0, 5, 1, 1);
		assertEquals(sorted("五险一金,退役军人优先"), sorted(text(form, R.id.et_welfares)));

		click(form, R.id.btn_fabu);
		// Work age and head count are still missing, so the incomplete-form toast is shown.
		waitForToast("请先完善基础信息");
		click(form, R.id.et_workage);
		pick(form, 3);
		type(form, R.id.et_count, "3");
		click(form, R.id.btn_fabu);
		waitForToast("请输入正确的邮箱格式");
		type(form, R.id.et_email, "hr@changcheng.example");
		click(form, R.id.btn_fabu);
		waitForToast("发布成功！");
		tapDialog(R.id.btn_pos);
		// The positive dialog button closes the form.
		assertEquals(true, form.isFinishing());

		JsonObject job = lastJob(phone);
		assertEquals("安保主管", job.get("positionName").getAsString());
		assertEquals("李经理", job.get("name").getAsString());
		assertEquals("2", job.get("type").getAsString());
		assertEquals("3", job.get("scale").getAsString());
		assertEquals("1", job.get("industryId").getAsString());
		assertEquals("102", job.get("categoryId").getAsString());
		assertEquals("440300", job.get("city").getAsString());
		assertEquals("3", job.get("degree").getAsString());
		assertEquals("4", job.get("workAge").getAsString());
		assertEquals("3", job.get("count").getAsString());
		// The two checked tags, 0 and 5, are stored as "1,6"; sorting keeps the check independent
		// of order.
		assertEquals("1,6", sorted(job.get("welfares").getAsString()));

		// back on the list the new position is shown; a second form starts with the company filled
		list = start(MyPublishListActivity.class);
		ListView shown = rows(list, 1);
		PostionListEntity row = (PostionListEntity) shown.getAdapter().getItem(0);
		assertEquals("安保主管", row.getName());
		click(list, R.id.right_title);
		PublishPositionActivity second = openForm(list);
		// The second form is prefilled with the company details saved with the first position.
		assertEquals("长城保安服务公司", text(second, R.id.et_companyname));
		assertEquals("民营企业", text(second, R.id.et_companytype));
		assertEquals("100-499人", text(second, R.id.et_scale));
		assertEquals("深圳市南山区科技园", text(second, R.id.et_address));
		assertEquals("hr@changcheng.example", text(second, R.id.et_email));

		// editing, as the owner's details screen opens the form for its job
		MyApplication.postionList = row;
		PublishPositionActivity edit = start(PublishPositionActivity.class,
				new Intent(list, PublishPositionActivity.class).putExtra("pubJobId", row.getId()));
		assertEquals("安保主管", text(edit, R.id.et_positionname));
		assertEquals("深圳市", text(edit, R.id.et_city));
		type(edit, R.id.et_positionname, "安保经理");
		click(edit, R.id.et_salaryrange);
		pick(edit, 4);
		type(edit, R.id.et_name, "李经理");
		// Toasts are cleared because the same "发布成功！" was already shown; otherwise the earlier
		// toast could satisfy the wait.
		ShadowToast.reset();
		click(edit, R.id.btn_fabu);
		waitForToast("发布成功！");
		job = lastJob(phone);
		// Keeping the id shows that the job was updated, not added; the list below still has one
		// row.
		assertEquals(row.getId(), job.get("id").getAsInt());
		assertEquals("安保经理", job.get("positionName").getAsString());
		assertEquals("5", job.get("salaryRange").getAsString());
		// City and category were not touched, so they keep their earlier values.
		assertEquals("440300", job.get("city").getAsString());
		assertEquals("102", job.get("categoryId").getAsString());
		list = start(MyPublishListActivity.class);
		assertEquals("安保经理", ((PostionListEntity) rows(list, 1).getAdapter().getItem(0)).getName());
	}

	@Test
	public void publishedPositionsPageAndOpenTheirDetails() throws Exception {
		recruiter();
		// Eleven positions: one page of ten plus one for load-more.
		for (int i = 0; i < 11; i++) {
			publish("长城保安服务公司", "保安" + i, "440300", 1);
		}
		MyPublishListActivity list = start(MyPublishListActivity.class);
		assertEquals("我的招聘", text(list, R.id.center_title));
		ListView shown = rows(list, 10);
		// Load-more gives 11 rows, and the following refresh goes back to 10, so a refresh
		// replaces the rows.
		pull((PullToRefreshListView) shown.getParent(), false);
		shown = rows(list, 11);
		pull((PullToRefreshListView) shown.getParent(), true);
		shown = rows(list, 10);

		PostionListEntity row = (PostionListEntity) shown.getAdapter().getItem(3);
		// The row view for item 3 is built and clicked; it must start the details screen with
		// jobid, jobinfo and jobPageStatus "myinvite".
		shown.getAdapter().getView(3, null, shown).performClick();
		Intent details = started(list, PositionDetailsActivity.class);
		assertEquals(row.getId() + "", details.getStringExtra("jobid"));
		assertEquals(row.getName(), ((PostionListEntity) details.getSerializableExtra("jobinfo")).getName());
		assertEquals("myinvite", details.getStringExtra("jobPageStatus"));
	}

	@Test
	public void releasePositionScreenShowsItsRows() {
		ReleasePositionActivity screen = start(ReleasePositionActivity.class);
		assertEquals("发布职位", text(screen, R.id.center_title));
		assertEquals("公司全称", text(screen, R.id.rp_gongsiqc));
		click(screen, R.id.rp_qiyeyx);
		// Tapping rp_qiyeyx starts no activity.
		assertEquals(null, shadowOf(screen).getNextStartedActivity());
		click(screen, R.id.left_title);
		assertEquals(true, screen.isFinishing());
	}

	@Test
	public void failedPullsEndAndSkipNoPage() throws Exception {
		recruiter();
		for (int i = 0; i < 11; i++) {
			publish("长城保安服务公司", "保安" + i, "440300", 1);
		}
		MyPublishListActivity list = start(MyPublishListActivity.class);
		PullToRefreshListView pull = (PullToRefreshListView) rows(list, 10).getParent();
		// The real token is saved so the session can be restored without a new login.
		String token = MyApplication.token;
		MyApplication.token = "expired";
		// A failed refresh and a failed load-more, then a load-more with the restored token, must
		// give 11 rows, so page two is not skipped.
		pull(pull, true);
		pull(pull, false);
		MyApplication.token = token;
		pull(pull, false);
		waitForRows(pull, 11);

		list.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
		assertFalse(list.isFinishing());
		list.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(list.isFinishing());
		// PublishListActivity is started with an int ownerId and an ownerType extra.
		PublishListActivity published = start(PublishListActivity.class, new Intent(list, PublishListActivity.class)
				.putExtra("ownerId", Integer.parseInt(MyApplication.customer.getId())).putExtra("ownerType", "person"));
		published.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN));
		assertFalse(published.isFinishing());
	}

	static String sorted(String commaList) {
		// Splits on commas, sorts and joins again, so "6,1" becomes "1,6"; an input without commas
		// comes back unchanged.
		String[] parts = commaList.split(",");
		java.util.Arrays.sort(parts);
		StringBuilder s = new StringBuilder();
		for (String p : parts) {
			s.append(s.length() == 0 ? "" : ",").append(p);
		}
		return s.toString();
	}
}
