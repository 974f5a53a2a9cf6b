package com.dalnobex.recruit.activity.position;

import static org.junit.Assert.assertEquals;

import android.os.Looper;
import android.widget.ListView;

import com.dalnobex.recruit.AppTestCase;
import com.dalnobex.recruit.activity.my.PublishListActivity;
import com.dalnobex.recruit.push.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;

import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

public class PublisherTest extends AppTestCase {

	@Test
	public void publishersJobsAndCompanyPage() throws Exception {
		String company = "主页公司" + PositionListTest.publisher();
		int first = PositionListTest.publish(company, "职位1", "440300", 1);
		for (int i = 2; i <= 12; i++) {
			PositionListTest.publish(company, "职位" + i, "440300", 1);
		}
		PositionListTest.viewer();
		PositionDetailsActivity details = PositionDetailsTest.open(first, "all", "共12个职位").get();

		// the publisher's other jobs, ten to a page
		click(details, R.id.tv_position_count);
		PublishListActivity published = next(details, PublishListActivity.class);
		PullToRefreshListView list = (PullToRefreshListView) published.findViewById(R.id.pull_list);
		PositionListTest.waitForRows(list, 10);
		assertEquals("职位12", PositionListTest.rowText(list, 0, R.id.tv_company_scale));
		assertEquals(company, PositionListTest.rowText(list, 0, R.id.tv_boss_info));
		PositionListTest.drag(list, false);
		PositionListTest.waitForRows(list, 12);
		PositionListTest.row(list, 11).performClick();
		PositionDetailsActivity other = next(published, PositionDetailsActivity.class);
		waitUntil("the first job", new PositionListTest.Text(other, R.id.tv_jobname, "职位1"));

		// the company page, five jobs to a page
		click(details, R.id.ll_section_3);
		EntDetailsActivity page = next(details, EntDetailsActivity.class);
		list = (PullToRefreshListView) page.findViewById(R.id.show_detail_list);
		PositionListTest.waitForRows(list, 5);
		assertEquals(company, text(page, R.id.tv_name));
		assertEquals("民营企业", text(page, R.id.tv_companytype));
		assertEquals("负责职位12工作", text(page, R.id.tv_position_desc));
		assertEquals("职位12 ", PositionListTest.rowText(list, 0, R.id.tv_job_name));
		PositionListTest.drag(list, false);
		PositionListTest.waitForRows(list, 10);
		PositionListTest.drag(list, false);
		PositionListTest.waitForRows(list, 12);
		PositionListTest.drag(list, false);
		PositionListTest.waitForRefresh(list);
		PositionListTest.drag(list, false);
		waitForToast("没有更多数据了！");
		assertEquals(12, PositionListTest.rows(list));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
		PositionListTest.drag(list, true);
		PositionListTest.waitForRows(list, 5);
		PositionListTest.row(list, 4).performClick();
		other = next(page, PositionDetailsActivity.class);
		waitUntil("the job", new PositionListTest.Text(other, R.id.tv_jobname, "职位8"));
	}
}
