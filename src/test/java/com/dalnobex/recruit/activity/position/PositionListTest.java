package com.dalnobex.recruit.activity.position;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.MeasureSpec;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.dalnobex.recruit.AppTestCase;
import com.dalnobex.recruit.MyApplication;
import com.dalnobex.recruit.activity.MainActivity;
import com.dalnobex.recruit.entity.PostionPublishEntity;
import com.dalnobex.recruit.entity.SearchPositionEntity;
import com.dalnobex.recruit.push.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.concurrent.Callable;

import recruitserver.ServerState;

public class PositionListTest extends AppTestCase {

	@Test
	public void listPagesAndOpensARow() throws Exception {
		String company = "列表公司" + publisher();
		for (int i = 1; i <= 12; i++) {
			publish(company, "岗位" + i, "440300", 1);
		}
		viewer();
		ActivityController<MainActivity> main = openMain();
		final PullToRefreshListView list = list(main.get());
		waitForRows(list, 10);
		assertEquals("岗位12 ", rowText(list, 0, R.id.tv_job_name));
		assertEquals(company, rowText(list, 0, R.id.tv_companyname));
		assertEquals("深圳市", rowText(list, 0, R.id.tv_city));

		drag(list, false);
		waitForRows(list, Math.min(20, totalJobs()));
		while (!"没有更多数据了！".equals(ShadowToast.getTextOfLatestToast())) {
			drag(list, false);
			waitUntil("the pull's reply", new Callable<Boolean>() {
				public Boolean call() {
					return list.getChildAt(2).getVisibility() == View.GONE
							|| "没有更多数据了！".equals(ShadowToast.getTextOfLatestToast());
				}
			});
		}
		assertEquals(totalJobs(), rows(list));

		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
		drag(list, true);
		waitForRows(list, 10);
		row(list, 1).performClick();
		PositionDetailsActivity details = next(main.get(), PositionDetailsActivity.class);
		waitUntil("details", new Text(details, R.id.tv_jobname, "岗位11"));
	}

	@Test
	public void searchFiltersAndIsSaved() throws Exception {
		String company = "搜索公司" + publisher();
		publish(company, "深圳司机", "440300", 1);
		publish(company, "北京司机", "110100", 1);
		publish(company, "深圳保安", "440300", 4);
		viewer();
		ActivityController<MainActivity> main = openMain();
		PullToRefreshListView list = list(main.get());
		waitForRows(list, 10);

		SeachPositionActivity search = openSearch(main);
		type(search, R.id.center_title, company);
		click(search, R.id.et_jobcity);
		pick(search, 2, 1);
		click(search, R.id.et_industryid);
		pick(search, 0);
		click(search, R.id.et_workage);
		pick(search, 2);
		click(search, R.id.et_degree);
		pick(search, 3);
		click(search, R.id.right_title);
		closeSearch(main, search);
		waitForRows(list, 1);
		assertEquals("深圳司机 ", rowText(list, 0, R.id.tv_job_name));

		// back returns no criteria: the whole list again
		search = openSearch(main);
		LinearLayout saved = (LinearLayout) search.findViewById(R.id.ll_data_set);
		assertEquals(1, saved.getChildCount());
		String label = "深圳市+互联网/IT+1-3年+本科+" + company;
		assertEquals(label, ((android.widget.TextView) saved.getChildAt(0).findViewById(R.id.tv_date)).getText().toString());
		click(search, R.id.left_title);
		closeSearch(main, search);
		waitForRows(list, 10);

		// the saved search, picked again
		search = openSearch(main);
		saved = (LinearLayout) search.findViewById(R.id.ll_data_set);
		saved.getChildAt(0).findViewById(R.id.tv_date).performClick();
		closeSearch(main, search);
		waitForRows(list, 1);
		assertEquals("深圳司机 ", rowText(list, 0, R.id.tv_job_name));

		// and deleted
		search = openSearch(main);
		final LinearLayout rows = (LinearLayout) search.findViewById(R.id.ll_data_set);
		rows.getChildAt(0).findViewById(R.id.iv_close).performClick();
		waitUntil("the saved search removed", new Callable<Boolean>() {
			public Boolean call() {
				return rows.getChildCount() == 0;
			}
		});
	}

	// ---- helpers shared by the position tests

	/** Registers a company account and logs in as it; returns its phone. */
	static String publisher() throws Exception {
		String phone = register("123456");
		ServerState.setType(phone, "ent");
		login(phone, "123456");
		return phone;
	}

	/** Registers a job seeker and logs in as it, with the position tab first. */
	static String viewer() throws Exception {
		String phone = register("123456");
		login(phone, "123456");
		MyApplication.userName = "qz";
		return phone;
	}

	/** Publishes a job as the publish form does (as the logged-in account); returns its id. */
	static int publish(String company, String position, String city, int industry) throws Exception {
		PostionPublishEntity job = new PostionPublishEntity();
		job.setJobId("0");
		job.setCompanyName(company);
		job.setPositionName(position);
		job.setType("2");
		job.setScale("3");
		job.setAddress("科技路1号");
		job.setEmail("hr@example.com");
		job.setName("王经理");
		job.setProvince(city.substring(0, 2) + "0000");
		job.setCity(city);
		job.setIndustryId(industry);
		job.setCategoryId(301);
		job.setSalaryRange("3");
		job.setDegree("4");
		job.setWorkAge("3");
		job.setCount("2");
		job.setWelfares("1,2,6");
		job.setDetailIntro("负责" + position + "工作");
		Replies replies = new Replies();
		replies.client.publishPosition(null, job);
		return replies.await().body().getJSONObject("data").getInt("id");
	}

	static int totalJobs() throws Exception {
		Replies replies = new Replies();
		replies.client.loadPositionList(null, "", null, null, null, null, null, 0, 1);
		return replies.await().body().getInt("totalCount");
	}

	/** The search criteria live in a static field, as long as the app's process: a new process starts without. */
	@After
	public void endProcess() {
		PositionFragment.searchCriteria = new SearchPositionEntity();
	}

	static ActivityController<MainActivity> openMain() {
		PositionFragment.searchCriteria = new SearchPositionEntity();
		ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
		idle();
		return main;
	}

	static PullToRefreshListView list(MainActivity main) {
		return ((PositionListFragment) main.getSupportFragmentManager()
				.findFragmentByTag("PositionListFragment")).listView;
	}

	private static Intent searchRequest;

	static SeachPositionActivity openSearch(ActivityController<MainActivity> main) {
		main.get().findViewById(R.id.person_lt_search).performClick();
		ShadowActivity.IntentForResult started = shadowOf(main.get()).getNextStartedActivityForResult();
		assertEquals(SeachPositionActivity.class.getName(), started.intent.getComponent().getClassName());
		main.pause();
		searchRequest = started.intent;
		return start(SeachPositionActivity.class, started.intent);
	}

	static void closeSearch(ActivityController<MainActivity> main, SeachPositionActivity search) {
		assertTrue(search.isFinishing());
		shadowOf(main.get()).receiveResult(searchRequest, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
		main.resume();
		idle();
	}

	/** Lays the list out in full and returns the view of row i (below any header). */
	static View row(PullToRefreshListView pull, int i) {
		ListView list = pull.getRefreshableView();
		int position = i + list.getHeaderViewsCount();
		list.setSelection(position);
		layout(pull);
		return list.getChildAt(position - list.getFirstVisiblePosition());
	}

	static String rowText(PullToRefreshListView pull, int i, int id) {
		return ((android.widget.TextView) row(pull, i).findViewById(id)).getText().toString();
	}

	static int rows(PullToRefreshListView pull) {
		ListView list = pull.getRefreshableView();
		return list.getCount() - list.getHeaderViewsCount();
	}

	/** Waits until the list's refresh indicator (its footer or header) is gone again. */
	static void waitForRefresh(final PullToRefreshListView pull) {
		waitUntil("the refresh to end", new Callable<Boolean>() {
			public Boolean call() {
				return pull.getChildAt(0).getVisibility() == View.GONE && pull.getChildAt(2).getVisibility() == View.GONE;
			}
		});
	}

	static void waitForRows(final PullToRefreshListView pull, final int count) {
		waitUntil(count + " rows", new Callable<Boolean>() {
			public Boolean call() {
				return rows(pull) == count;
			}
		});
	}

	private static void layout(PullToRefreshListView pull) {
		pull.measure(MeasureSpec.makeMeasureSpec(480, MeasureSpec.EXACTLY),
				MeasureSpec.makeMeasureSpec(4000, MeasureSpec.EXACTLY));
		pull.layout(0, 0, 480, 4000);
	}

	/** Drags the list down from its top or up from its end, as a finger does. */
	static void drag(PullToRefreshListView pull, boolean down) {
		ListView list = pull.getRefreshableView();
		list.setSelection(down ? 0 : list.getCount() - 1);
		layout(pull);
		float from = down ? 100 : 3000;
		float to = down ? from + 600 : from - 600;
		long t = SystemClock.uptimeMillis();
		pull.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, from, 0));
		pull.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, from + (to - from) / 10, 0));
		pull.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, to, 0));
		pull.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, to, 0));
		idle();
	}

	/** Waits until a view of the activity shows the text. */
	static class Text implements Callable<Boolean> {
		final Activity activity;
		final int id;
		final String expected;

		Text(Activity activity, int id, String expected) {
			this.activity = activity;
			this.id = id;
			this.expected = expected;
		}

		public Boolean call() {
			return expected.equals(text(activity, id));
		}
	}
}
