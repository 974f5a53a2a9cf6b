/*
 * Checks the seeker's position list in MainActivity: paging ten rows at a time, reloading, opening
 * a row, and the search screen with its saved searches. The static search criteria are reset
 * before and after every test, so each starts from the full list. Because other tests publish to
 * the same backend, total counts are read from the server's totalCount rather than fixed.
 */
package com.dalnobex.recruit.activity.position;

import static org.junit.Assert.assertEquals;

import android.widget.LinearLayout;

import com.dalnobex.recruit.AppTestCase;
import com.dalnobex.recruit.activity.MainActivity;
import com.dalnobex.recruit.entity.SearchPositionEntity;
import com.dalnobex.recruit.push.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

import java.util.concurrent.Callable;

public class PositionListTest extends AppTestCase {

	@Test
	public void listPagesAndOpensARow() throws Exception {
		String company = "列表公司" + recruiter("ent");
		// Twelve jobs make more than one page of ten; the newest, 岗位12, is the first row.
		for (int i = 1; i <= 12; i++) {
			publish(company, "岗位" + i, "440300", 1);
		}
		signIn("qz");
		ActivityController<MainActivity> main = openMain();
		PullToRefreshListView list = list(main.get());
		waitForRows(list, 10);
		// The row shows the job name with a trailing space.
		assertEquals("岗位12 ", rowText(list, 0, R.id.tv_job_name));
		assertEquals(company, rowText(list, 0, R.id.tv_companyname));
		assertEquals("深圳市", rowText(list, 0, R.id.tv_city));

		// Other tests' jobs are listed too, so the total comes from the server; the second page
		// holds up to twenty rows, or fewer when the total is smaller.
		int total = totalJobs();
		pull(list, false);
		waitForRows(list, Math.min(20, total));
		pullUntilNoMore(list);
		assertEquals(total, rows(list));
		// coming back to the list reloads its first page
		main.pause().resume();
		waitForRows(list, 10);

		pull(list, true);
		waitForRows(list, 10);
		// Row 1 is the second newest, 岗位11.
		row(list, 1).performClick();
		PositionDetailsActivity details = next(main.get(), PositionDetailsActivity.class);
		waitForText(details, R.id.tv_jobname, "岗位11");
	}

	@Test
	public void searchFiltersAndIsSaved() throws Exception {
		String company = "搜索公司" + recruiter("ent");
		publish(company, "深圳司机", "440300", 1);
		// Fails the Shenzhen city criterion; 深圳保安, published with 4 instead of 1, is left out by
		// the other criteria, so only 深圳司机 remains.
		publish(company, "北京司机", "110100", 1);
		publish(company, "深圳保安", "440300", 4);
		signIn("qz");
		ActivityController<MainActivity> main = openMain();
		PullToRefreshListView list = list(main.get());
		waitForRows(list, 10);
		click(main.get(), R.id.person_lt_search);
		// A screen closed without a result leaves the list as it was.
		closedWithoutResult(main.get());

		SeachPositionActivity search = openSearch(main, SeachPositionActivity.class);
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
		search = openSearch(main, SeachPositionActivity.class);
		LinearLayout saved = (LinearLayout) search.findViewById(R.id.ll_data_set);
		assertEquals(1, saved.getChildCount());
		// The saved label joins city, industry, work years, degree and keyword with "+".
		String label = "深圳市+互联网/IT+1-3年+本科+" + company;
		assertEquals(label, text(saved.getChildAt(0), R.id.tv_date));
		click(search, R.id.left_title);
		closeSearch(main, search);
		waitForRows(list, 10);

		// the saved search, picked again
		search = openSearch(main, SeachPositionActivity.class);
		saved = (LinearLayout) search.findViewById(R.id.ll_data_set);
		saved.getChildAt(0).findViewById(R.id.tv_date).performClick();
		closeSearch(main, search);
		waitForRows(list, 1);
		assertEquals("深圳司机 ", rowText(list, 0, R.id.tv_job_name));

		// and deleted
		search = openSearch(main, SeachPositionActivity.class);
		final LinearLayout rows = (LinearLayout) search.findViewById(R.id.ll_data_set);
		rows.getChildAt(0).findViewById(R.id.iv_close).performClick();
		waitUntil("the saved search removed", new Callable<Boolean>() {
			public Boolean call() {
				return rows.getChildCount() == 0;
			}
		});
	}

	// ---- helpers

	static int totalJobs() throws Exception {
		// Asks for one row only and reads totalCount, so the count comes without loading every
		// job.
		Replies replies = new Replies();
		replies.client.loadPositionList(null, "", null, null, null, null, null, 0, 1);
		return replies.await().body().getInt("totalCount");
	}

	/** The search criteria live in a static field, as long as the app's process: a new process starts without. */
	@Before
	@After
	public void newProcess() {
		PositionFragment.searchCriteria = new SearchPositionEntity();
	}

	static PullToRefreshListView list(MainActivity main) {
		// The list fragment is found by its tag and its listView field is used.
		return ((PositionListFragment) main.getSupportFragmentManager()
				.findFragmentByTag("PositionListFragment")).listView;
	}
}
