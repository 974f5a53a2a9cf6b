/*
 * Opens the first of a publisher's twelve jobs and follows the two links from its details: the
 * publisher's job list, which pages ten rows at a time, and the company page, which pages five.
 * Both lists are newest first, and a row opens that job's details. The company page finishes only
 * on the back key.
 */
package com.dalnobex.recruit.activity.position;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import com.dalnobex.recruit.AppTestCase;
import com.dalnobex.recruit.activity.my.PublishListActivity;
import com.dalnobex.recruit.push.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;

public class PublisherTest extends AppTestCase {

	@Test
	public void publishersJobsAndCompanyPage() throws Exception {
		String company = "主页公司" + recruiter("ent");
		int first = publish(company, "职位1", "440300", 1);
		// The first job is the oldest, so it is the last row (index 11) of the publisher's list,
		// and the count reads 共12个职位.
		for (int i = 2; i <= 12; i++) {
			publish(company, "职位" + i, "440300", 1);
		}
		signIn("qz");
		PositionDetailsActivity details = PositionDetailsTest.open(first, "all", "共12个职位").get();

		// the publisher's other jobs, ten to a page
		click(details, R.id.tv_position_count);
		PublishListActivity published = next(details, PublishListActivity.class);
		PullToRefreshListView list = (PullToRefreshListView) published.findViewById(R.id.pull_list);
		waitForRows(list, 10);
		// In this list the job name shows in tv_company_scale and the company name in
		// tv_boss_info.
		assertEquals("职位12", rowText(list, 0, R.id.tv_company_scale));
		assertEquals(company, rowText(list, 0, R.id.tv_boss_info));
		pull(list, false);
		waitForRows(list, 12);
		row(list, 11).performClick();
		PositionDetailsActivity other = next(published, PositionDetailsActivity.class);
		waitForText(other, R.id.tv_jobname, "职位1");

		// the company page, five jobs to a page
		click(details, R.id.ll_section_3);
		EntDetailsActivity page = next(details, EntDetailsActivity.class);
		list = (PullToRefreshListView) page.findViewById(R.id.show_detail_list);
		// Five rows a page: 5, then 10, then 12 after two pulls up, and no more after that.
		waitForRows(list, 5);
		assertEquals(company, text(page, R.id.tv_name));
		assertEquals("民营企业", text(page, R.id.tv_companytype));
		assertEquals("负责职位12工作", text(page, R.id.tv_position_desc));
		assertEquals("职位12 ", rowText(list, 0, R.id.tv_job_name));
		pull(list, false);
		waitForRows(list, 10);
		pull(list, false);
		waitForRows(list, 12);
		pullUntilNoMore(list);
		assertEquals(12, rows(list));
		pull(list, true);
		waitForRows(list, 5);
		// After the refresh the rows run 职位12, 11, 10, 9, 8, so row 4 opens 职位8.
		row(list, 4).performClick();
		other = next(page, PositionDetailsActivity.class);
		waitForText(other, R.id.tv_jobname, "职位8");
		page.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
		assertFalse(page.isFinishing());
		page.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(page.isFinishing());
	}
}
