/*
 * Drives the pickers that the search screen opens (region then city, industry, degree from the
 * dictionary) and the job-function dialog, checking the bundle each hands back and the text left
 * in the field. Each test starts with a new account and a fresh SeachPositionActivity.
 */
package com.dalnobex.recruit.picker;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;

import com.dalnobex.recruit.AppTestCase;
import com.dalnobex.recruit.activity.position.SeachPositionActivity;
import com.dalnobex.recruit.push.R;

import org.junit.Before;
import org.junit.Test;

public class PickerTest extends AppTestCase {
	SeachPositionActivity screen;

	@Before
	public void openSearch() throws Exception {
		newAccount();
		screen = start(SeachPositionActivity.class);
	}

	@Test
	public void regionThenCity() throws Exception {
		click(screen, R.id.et_jobcity);
		// Region row 2, city row 1 gives 深圳市 with region 440000 and city code 440300.
		Bundle picked = pick(screen, 2, 1);
		assertEquals("深圳市", picked.getString("adr"));
		assertEquals("440000", picked.getString("regionid"));
		assertEquals("440300", picked.getString("citycode"));
		assertEquals("深圳市", text(screen, R.id.et_jobcity));

		click(screen, R.id.et_jobcity);
		// A pick with no row chosen returns an empty city code, yet the field keeps 深圳市; closing
		// without a result keeps it too.
		picked = pick(screen);
		assertEquals("", picked.getString("citycode"));
		assertEquals("深圳市", text(screen, R.id.et_jobcity));
		click(screen, R.id.et_jobcity);
		closedWithoutResult(screen);
		assertEquals("深圳市", text(screen, R.id.et_jobcity));
	}

	@Test
	public void jobThenSubJob() {
		PopSelectJobDialog picker = start(PopSelectJobDialog.class);
		assertEquals("职能", text(picker, R.id.center_title));
		pickRows(picker, 0, 1);
		// The dialog finishes with result code 4 and its choice in the intent.
		assertEquals(4, shadowOf(picker).getResultCode());
		Intent result = shadowOf(picker).getResultIntent();
		assertEquals("网络运维", result.getStringExtra("jobstr"));
		assertEquals("1", result.getStringExtra("jobid"));
		assertEquals("102", result.getStringExtra("jobcode"));
	}

	@Test
	public void oneItemOfIndustriesOrDictionary() throws Exception {
		click(screen, R.id.et_industryid);
		Bundle picked = pick(screen, 0);
		// returnId is one higher than the row: row 0 gives "1" and row 3 gives "4".
		assertEquals("1", picked.getString("returnId"));
		assertEquals("互联网/IT", text(screen, R.id.et_industryid));

		click(screen, R.id.et_degree);
		picked = pick(screen, 3);
		assertEquals("4", picked.getString("returnId"));
		assertEquals("本科", text(screen, R.id.et_degree));

		click(screen, R.id.et_degree);
		picked = pick(screen);
		// An empty returnStr leaves the earlier 本科 in place.
		assertEquals("", picked.getString("returnStr"));
		assertEquals("本科", text(screen, R.id.et_degree));
	}
}
