/*
 * Robolectric tests for the consult list and consult form, run against the test server that
 * ServerState also edits directly. The @Before hook signs in a fresh account, so each test starts
 * with no consults. The tests drive screens the way a user would, through AppTestCase helpers
 * (click, type, pick, next, waitForToast). Then they check the list rows, the form fields and the
 * toasts. fill and keys are the shared input helpers; keys appends one character at a time, so a
 * field must be cleared before keys is used on it again.
 */
package com.dalnobex.recruit.activity.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import com.dalnobex.recruit.AppTestCase;
import com.dalnobex.recruit.MyApplication;
import com.dalnobex.recruit.entity.ConsultEntity;
import com.dalnobex.recruit.push.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.Callable;

import recruitserver.ServerState;

public class ConsultTest extends AppTestCase {

	@Before
	public void signIn() throws Exception {
		newAccount();
	}

	@Test
	public void newConsultReachesTheList() throws Exception {
		// The controller is kept so the test can pause the list while the form is in front and
		// resume it afterwards; the new row is expected only after that resume.
		ActivityController<MyConsultListActivity> screen = Robolectric.buildActivity(MyConsultListActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), MyConsultListActivity.class)).setup();
		final MyConsultListActivity list = screen.get();
		waitUntil("empty list", new Callable<Boolean>() {
			public Boolean call() {
				return list.findViewById(R.id.ll_null).getVisibility() == View.VISIBLE;
			}
		});
		assertEquals("您还没有创业咨询，立即咨询", text(list, R.id.tv_null));

		click(list, R.id.tv_btn_null);
		// Pausing matches the real lifecycle, where the list goes to the background while the form
		// it started is shown.
		screen.pause();
		PublishConsultActivity form = next(list, PublishConsultActivity.class);
		fill(form, "退役军人物流配送站", "12.5", "zhang@example.com");
		click(form, R.id.btn_fabu);
		waitForToast("发布成功！");
		// The success dialog is closed with its negative button, after which the form must be
		// finishing.
		tapDialog(R.id.btn_neg);
		assertTrue(form.isFinishing());

		screen.resume();
		waitForRows(list.listView, 1);
		assertEquals(View.GONE, list.findViewById(R.id.ll_null).getVisibility());
		View row = row(list.listView, 0);
		assertEquals("退役军人物流配送站", text(row, R.id.tv_name));
		// The typed "12.5" comes back unchanged inside the row's "需要 …万" text.
		assertEquals("需要 12.5万", text(row, R.id.tv_howmoney));
		assertEquals("物流运输 | 团队组建 | 深圳市", text(row, R.id.tv_city));
		assertEquals("发布于" + new SimpleDateFormat("yyyy-MM-dd").format(new Date()), text(row, R.id.tv_date));
		assertEquals("已提交", text(row, R.id.tv_state));

		// Paging to the end must still give exactly one row, so reloading on resume must not have
		// added a duplicate.
		pullUntilNoMore(list.listView);
		assertEquals(1, list.listView.getRefreshableView().getCount());
	}

	@Test
	public void consultIsEditedThenShowsItsAnswer() throws Exception {
		ConsultEntity mine = new ConsultEntity();
		mine.setName("社区便民超市");
		mine.setFinance(30);
		mine.setSchedule("1");
		mine.setIndustryId(2);
		mine.setProvince("440000");
		mine.setCity("440300");
		mine.setContacts("李四");
		mine.setContactPhone("13912345678");
		mine.setContactEmail("li@example.com");
		mine.setIntroduce("面向社区的便民超市");
		mine.setQuestion("如何申请创业补贴？");
		Replies replies = new Replies();
		// The consult is published straight through the client, not the form, and its id is read
		// from data.id so the server can answer it later.
		replies.client.publishConsult(null, mine);
		String id = replies.await().body().getJSONObject("data").getString("id");

		ActivityController<MyConsultListActivity> screen = Robolectric.buildActivity(MyConsultListActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), MyConsultListActivity.class)).setup();
		final MyConsultListActivity list = screen.get();
		waitForRows(list.listView, 1);
		row(list.listView, 0).performClick();
		screen.pause();
		PublishConsultActivity form = next(list, PublishConsultActivity.class);
		waitForText(form, R.id.et_consult_name, "社区便民超市");
		// The whole-number finance 30 is shown in the form as "30.0".
		assertEquals("30.0", text(form, R.id.et_finance));
		assertEquals("制造业", text(form, R.id.et_industry));
		assertEquals("创意阶段", text(form, R.id.et_schedule));
		assertEquals("深圳市", text(form, R.id.et_city));
		// a picker closed without a result keeps the field
		click(form, R.id.et_city);
		closedWithoutResult(form);
		assertEquals("深圳市", text(form, R.id.et_city));
		type(form, R.id.et_consult_name, "社区便民超市（二期）");
		type(form, R.id.et_consult_contacts, "李四");
		click(form, R.id.btn_fabu);
		waitForToast("修改发布成功！");
		tapDialog(R.id.btn_neg);
		assertTrue(form.isFinishing());

		screen.resume();
		waitUntil("the edited consult", new Callable<Boolean>() {
			public Boolean call() {
				return "社区便民超市（二期）".equals(rowText(list.listView, 0, R.id.tv_name));
			}
		});
		assertEquals("制造业 | 创意阶段 | 深圳市", rowText(list.listView, 0, R.id.tv_city));

		// The answer is written on the server side only; the list shows 已回复 just after the
		// pull-down refresh below.
		ServerState.answerConsult(Integer.parseInt(id), "可向当地退役军人事务局申请一次性创业补贴。");
		pull(list.listView, true);
		waitUntil("the answered consult", new Callable<Boolean>() {
			public Boolean call() {
				return "已回复".equals(rowText(list.listView, 0, R.id.tv_state));
			}
		});
		row(list.listView, 0).performClick();
		PublishConsultActivity answered = next(list, PublishConsultActivity.class);
		waitForText(answered, R.id.et_answer, "可向当地退役军人事务局申请一次性创业补贴。");
		// An answered consult opens read-only: the answer block is shown and the publish bar is
		// hidden.
		assertEquals(View.VISIBLE, answered.findViewById(R.id.ll_answer).getVisibility());
		assertEquals(View.GONE, answered.findViewById(R.id.rl_fabu).getVisibility());
		assertEquals("如何申请创业补贴？", text(answered, R.id.et_question));
	}

	@Test
	public void formRules() throws Exception {
		PublishConsultActivity form = start(PublishConsultActivity.class);
		// A leading "." is completed to "0.".
		keys(form, R.id.et_finance, ".");
		assertEquals("0.", text(form, R.id.et_finance));
		type(form, R.id.et_finance, "");
		// Trace of "1a2.3.456": 1 and 2 are kept, "a" is dropped, the first dot is kept, the
		// second dot is dropped, and after 3 and 4 no more decimals are accepted, so the field
		// holds "12.34".
		keys(form, R.id.et_finance, "1a2.3.456");
		assertEquals("12.34", text(form, R.id.et_finance));

		type(form, R.id.et_consult_contacts, "张三");
		type(form, R.id.et_contactPhone, "13912345678");
		// Only the contact and phone are filled, so publishing is refused with the incomplete-form
		// toast.
		click(form, R.id.btn_fabu);
		waitForToast("请先完善基础信息");

		// finance is cleared first because keys appends; otherwise "8" would be added to the
		// "12.34" already there.
		type(form, R.id.et_finance, "");
		// The form is complete apart from an email without "@", so the email-format toast is
		// expected.
		fill(form, "军旅主题民宿", "8", "zhang.example.com");
		click(form, R.id.btn_fabu);
		waitForToast("请输入正确的邮箱格式");
	}

	@Test
	public void failedPullEndsAndOnlyBackCloses() throws Exception {
		MyConsultListActivity list = start(MyConsultListActivity.class);
		settle();
		// An unusable token makes the next refresh fail; after it, a non-back key must leave the
		// screen open and back must close it.
		MyApplication.token = "expired";
		pull(list.listView, true);
		list.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
		assertFalse(list.isFinishing());
		list.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(list.isFinishing());
	}

	/** Fills the form as a user does: typed fields, the pickers for industry, schedule and city. */
	static void fill(PublishConsultActivity form, String name, String finance, String email) throws Exception {
		type(form, R.id.et_consult_name, name);
		// Finance is entered key by key so that the field's input rules apply, as in the tests
		// above.
		keys(form, R.id.et_finance, finance);
		click(form, R.id.et_industry);
		pick(form, 2);
		click(form, R.id.et_schedule);
		pick(form, 1);
		click(form, R.id.et_city);
		// The city picker takes two positions, one per column.
		pick(form, 2, 1);
		type(form, R.id.et_consult_contacts, "张三");
		type(form, R.id.et_contactPhone, "13912345678");
		type(form, R.id.et_contactemail, email);
		type(form, R.id.et_introduce, "在县城开设同城配送站，招聘退役军人做配送员。");
		type(form, R.id.et_question, "前期需要哪些手续？");
	}

	/** Types key by key, as the keyboard does. */
	static void keys(PublishConsultActivity form, int id, String keys) {
		EditText field = (EditText) form.findViewById(id);
		for (int i = 0; i < keys.length(); i++) {
			// Each character is appended as a separate edit, so any filter or watcher on the field
			// sees every key on its own, as with a real keyboard.
			field.getText().append(keys.substring(i, i + 1));
		}
	}
}
