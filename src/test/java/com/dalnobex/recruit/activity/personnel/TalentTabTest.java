/*
 * Drives the recruiter's talent tab in MainActivity against the backend: seekers are registered
 * with a search token, a recruiter signs in, and the officer and enlisted lists are checked
 * through paging, keyword and multi-field search, saved searches, row clicks and row reuse. The
 * tests wait on list rows, through waitForFirstRow and waitForRows, rather than assuming that
 * loads finish at once. Helpers such as officers and waitForFirstRow come from TalentTestCase and
 * its base class.
 */
package com.dalnobex.recruit.activity.personnel;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.LinearLayout;

import com.dalnobex.recruit.activity.MainActivity;
import com.dalnobex.recruit.activity.my.AothenticationActivity;
import com.dalnobex.recruit.activity.my.PublishPositionActivity;
import com.dalnobex.recruit.entity.SearchEntity;
import com.dalnobex.recruit.push.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

import java.util.Calendar;
import java.util.concurrent.Callable;

import recruitserver.ServerState;

public class TalentTabTest extends TalentTestCase {

	/**
	 * Runs both before and after each test, so a search left in the static filter by one test
	 * never narrows the next test's lists.
	 */
	@Before
	@After
	public void noFilter() {
		VeteranTabFragment.searchFilter = new SearchEntity();
	}

	@Test
	public void pagesOfResumesReloadAndOpen() throws Exception {
		// Joining the word with a fresh phone number gives a keyword that no earlier seeker
		// carries, so searching for it finds only the seekers made here.
		String token = "带兵" + newPhone();
		String last = null;
		// Eleven matching officers are one more than the ten rows a page loads, so the second page
		// holds exactly one row, as the asserts of 10 and then 11 show.
		for (int i = 0; i < 11; i++) {
			last = seeker("junguan", "3", 2014, token);
		}
		// Made with the same token but as "zhanshi"; it shows on the enlisted page, not in the
		// officer list, so the officer search still finds exactly eleven.
		String soldier = seeker("zhanshi", "3", 2016, token);
		// Carries only the bare word, not the token, so it is shown unfiltered but not after the
		// search; made last, it is the first row before searching.
		String other = seeker("junguan", "3", 2014, "带兵");
		recruiter("person");
		ActivityController<MainActivity> main = openMain();
		PullToRefreshListView list = officers(main.get());
		waitForFirstRow(list, other + " / 软件工程师");
		search(main, token);
		// After the search the newest of the eleven is on top, and the first page stops at ten
		// rows.
		waitForFirstRow(list, last + " / 软件工程师");
		assertEquals(10, rows(list));
		assertEquals("5000-8000", rowText(list, 0, R.id.tv_salaryrange));
		assertEquals("深圳市", rowText(list, 0, R.id.tv_city));
		assertEquals("4年", rowText(list, 0, R.id.tv_workage));

		// Pulling up loads the next page and adds the eleventh row; pullUntilNoMore then shows
		// that no twelfth arrives.
		pull(list, false);
		waitForRows(list, 11);
		pullUntilNoMore(list);
		assertEquals(11, rows(list));
		// Pulling down reloads from the first page, so the list drops back to ten rows.
		pull(list, true);
		waitForRows(list, 10);

		// the second page holds the soldiers
		click(main.get(), R.id.msg_head_button2);
		// The enlisted page's list is reached through its fragment tag, as officers() does for the
		// first page.
		PullToRefreshListView soldiers = ((EnlistedTabFragment) main.get().getSupportFragmentManager()
				.findFragmentByTag("EnlistedTabFragment")).refreshListView;
		waitForFirstRow(soldiers, soldier + " / 软件工程师");
		assertEquals(1, rows(soldiers));

		click(main.get(), R.id.msg_head_button1);
		row(list, 0).performClick();
		Intent details = started(main.get(), ResumeDetailsActivity.class);
		// The string that seeker returns is both the name on the row and the key ServerState looks
		// the customer up by, so the resumeId must be that customer's server id.
		assertEquals(ServerState.customer(last).get("id").getAsString(), details.getStringExtra("resumeId"));
		assertEquals("ralents", details.getStringExtra("pageStatus"));
	}

	@Test
	public void publishingNeedsAnAuthenticatedAccount() throws Exception {
		// An account of type "person" is sent to authentication instead of to publishing.
		recruiter("person");
		ActivityController<MainActivity> main = openMain();
		click(main.get(), R.id.right_title);
		started(main.get(), AothenticationActivity.class);

		recruiter("ent");
		com.dalnobex.recruit.MyApplication.role = "ent";
		main = openMain();
		click(main.get(), R.id.right_title);
		// The default of -1 shows that the extra is present; 0 opens publishing for a new job,
		// whereas PositionDetailsTest's edit passes the job's own id.
		assertEquals(0, started(main.get(), PublishPositionActivity.class).getIntExtra("pubJobId", -1));

		// The same check after a plain login with a fixed phone and password.
		login("13800000000", "123456");
		main = openMain();
		click(main.get(), R.id.right_title);
		assertEquals(0, started(main.get(), PublishPositionActivity.class).getIntExtra("pubJobId", -1));
	}

	@Test
	public void searchFiltersThePagesAndIsSaved() throws Exception {
		String token = "驾驶" + newPhone();
		String found = seeker("junguan", "3", 2014, token);
		// Same token, but retired in 2019, which falls outside the 2014-1-1 to 2015-1-1 range
		// chosen below, so only found is listed.
		seeker("junguan", "3", 2019, token);
		String other = seeker("junguan", "3", 2014, "驾驶");
		recruiter("person");
		ActivityController<MainActivity> main = openMain();
		PullToRefreshListView list = officers(main.get());
		waitForFirstRow(list, other + " / 软件工程师");

		SearchVeteranActivity search = openSearch(main, SearchVeteranActivity.class);
		type(search, R.id.center_title, token);
		click(search, R.id.et_resumestatus);
		pick(search, 0);
		click(search, R.id.et_degree);
		pick(search, 3);
		click(search, R.id.et_jobcity);
		pick(search, 2, 1);
		type(search, R.id.et_start, "3");
		type(search, R.id.et_end, "5");
		pickDate(search, R.id.et_retiredatestart, 2014, 1, 1);
		// An end date in the coming year is refused with a toast and the field is left empty; a
		// past date is then accepted.
		pickDate(search, R.id.et_retiredate, Calendar.getInstance().get(Calendar.YEAR) + 1, 1, 1);
		waitForToast("请选择正确日期");
		assertEquals("", text(search, R.id.et_retiredate));
		pickDate(search, R.id.et_retiredate, 2015, 1, 1);
		click(search, R.id.right_title);
		// closeSearch hands the search screen's result back to MainActivity, which reloads the
		// list with the criteria.
		closeSearch(main, search);
		waitForFirstRow(list, found + " / 软件工程师");
		assertEquals(1, rows(list));

		// back returns no criteria
		search = openSearch(main, SearchVeteranActivity.class);
		LinearLayout saved = (LinearLayout) search.findViewById(R.id.ll_data_set);
		assertEquals(1, saved.getChildCount());
		// The saved label joins the criteria with "+" in this order: resume status, city, degree,
		// work years, the two dates, then the keyword.
		assertEquals("离职-随时到岗+深圳市+本科+3~5+2014-1-1+2015-1-1+" + token,
				text(saved.getChildAt(0), R.id.tv_date));
		// Leaving by the left title sends no criteria back, so the list returns unfiltered with
		// other on top.
		click(search, R.id.left_title);
		closeSearch(main, search);
		waitForFirstRow(list, other + " / 软件工程师");

		// a saved search picked again, then deleted
		search = openSearch(main, SearchVeteranActivity.class);
		((LinearLayout) search.findViewById(R.id.ll_data_set)).getChildAt(0).findViewById(R.id.tv_date).performClick();
		closeSearch(main, search);
		waitForFirstRow(list, found + " / 软件工程师");
		assertEquals(1, rows(list));
		search = openSearch(main, SearchVeteranActivity.class);
		final LinearLayout rows = (LinearLayout) search.findViewById(R.id.ll_data_set);
		rows.getChildAt(0).findViewById(R.id.iv_close).performClick();
		// The deletion is polled for until the row count reaches 0, instead of being checked once.
		waitUntil("the saved search deleted", new Callable<Boolean>() {
			public Boolean call() {
				return rows.getChildCount() == 0;
			}
		});
	}

	@Test
	public void aSearchLeftByBackKeepsTheList() throws Exception {
		String other = seeker("junguan", "3", 2014, "带兵");
		recruiter("person");
		ActivityController<MainActivity> main = openMain();
		PullToRefreshListView list = officers(main.get());
		waitForFirstRow(list, other + " / 软件工程师");
		SearchVeteranActivity search = openSearch(main, SearchVeteranActivity.class);
		click(search, R.id.et_jobcity);
		// The city picker closed without a result leaves the search screen open, so the back press
		// right after is what leaves it.
		closedWithoutResult(search);
		search.onBackPressed();
		closeSearch(main, search);
		waitForFirstRow(list, other + " / 软件工程师");
	}

	/** Searches by keyword from the talent tab's search screen. */
	static void search(ActivityController<MainActivity> main, String keyword) {
		// Sets only the keyword, so every other criterion stays empty.
		SearchVeteranActivity search = openSearch(main, SearchVeteranActivity.class);
		type(search, R.id.center_title, keyword);
		click(search, R.id.right_title);
		closeSearch(main, search);
	}

	@Test
	public void aRowShownAgainForAManLosesTheWomanIcon() throws Exception {
		String token = "性别" + newPhone();
		// A seeker made this way shows the women icon, as the assert below checks.
		String woman = seeker("junguan", "3", 2014, token);
		recruiter("person");
		ActivityController<MainActivity> main = openMain();
		PullToRefreshListView list = officers(main.get());
		search(main, token);
		waitForFirstRow(list, woman + " / 软件工程师");
		assertEquals(R.drawable.icon_women, genderIcon(list, 0));

		String man = seeker("junguan", "3", 2014, token);
		saveAsMan();
		// A recruiter signs in again after the seeker steps, before the list is refreshed.
		recruiter("person");
		// The refresh puts the man in the first row, so the assert below shows that a row drawn
		// again for him gets icon_men instead of keeping the women icon.
		pull(list, true);
		waitForFirstRow(list, man + " / 软件工程师");
		assertEquals(R.drawable.icon_men, genderIcon(list, 0));
	}
}
