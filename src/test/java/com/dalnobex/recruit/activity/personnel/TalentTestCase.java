package com.dalnobex.recruit.activity.personnel;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.dalnobex.recruit.AppTestCase;
import com.dalnobex.recruit.MyApplication;
import com.dalnobex.recruit.activity.MainActivity;
import com.dalnobex.recruit.entity.PostionListEntity;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.concurrent.Callable;

/** Helpers of the talent, resume and invitation tests. */
public abstract class TalentTestCase extends AppTestCase {

	/** Publishes a job as the logged-in account and makes it the job the recruiter works on (as his job's applicants screen does). */
	static void job(String position) throws Exception {
		int id = publish("华安保安公司", position, "440300", 4);
		MyApplication.postionList = new Gson().fromJson(jobDetails(id).toString(), PostionListEntity.class);
	}

	/** The list of the talent tab's officer page (the first page). */
	static PullToRefreshListView officers(MainActivity main) {
		return ((OfficerTabFragment) main.getSupportFragmentManager().findFragmentByTag("OfficerTabFragment")).refreshListView;
	}

	/** Waits until the list's first row shows the name line. */
	static void waitForFirstRow(final PullToRefreshListView pull, final String name) {
		waitUntil("first row " + name, new Callable<Boolean>() {
			public Boolean call() {
				return rows(pull) > 0 && name.equals(rowText(pull, 0, com.dalnobex.recruit.push.R.id.tv_name));
			}
		});
	}

	static void assertShown(Activity screen, int id) {
		assertTrue(screen.findViewById(id).getVisibility() == View.VISIBLE);
	}
}
