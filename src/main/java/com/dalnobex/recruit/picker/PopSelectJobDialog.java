/*
 * Shows a two-level job-function picker in its own activity, reusing the address picker's layout.
 * The left list holds top-level jobs, requested with parent "0" on every resume, and the right
 * list holds sub-jobs. onRequestSuccess reads the reply's "data" array and, depending on
 * requestType, uses Gson to parse it into a new list that replaces the one behind the matching
 * adapter before a refresh. The back button, the back key or any unconsumed touch all return
 * result code 4 with empty jobstr, jobid and jobcode extras.
 */
package com.dalnobex.recruit.picker;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ListView;

import com.google.gson.Gson;
import com.dalnobex.recruit.activity.BaseActivity;
import com.dalnobex.recruit.entity.JobEntity;
import com.dalnobex.recruit.push.R;
import com.dalnobex.recruit.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PopSelectJobDialog extends BaseActivity implements
		OnClickListener {
	private ListView leftList, rightList;
	JobAdapter jobAdapter;
	private SubJobAdapter subJobAdapter;
	String jobLabel, selectedJobId;
	private String jobId = "", jobCode = "";
	List<JobEntity> jobs = new ArrayList<>();
	List<JobEntity> subJobs = new ArrayList<>();
	/**
	 * Chooses which parser the next reply goes through; it starts at 0, so replies fill the
	 * top-level list.
	 */
	int requestType = 0;// 0:job 1:sub

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView; the framework rejects window features once content is
		// set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.pop_adr_select);
		setLeftVisible(true);
		setCenterTitle("职能");
		initViews();

	}

	@Override
	protected void onResume() {
		super.onResume();
		// Repeats on every resume, so the top-level list is fetched again whenever the screen
		// returns.
		getRequestManager().requestJobs("0");
	}

	public void initViews() {
		findViewById(R.id.left_title).setOnClickListener(this);

		leftList = (ListView) findViewById(R.id.pop_adr_listleft);
		rightList = (ListView) findViewById(R.id.pop_adr_listright);

		jobAdapter = new JobAdapter(this, jobs);
		// Both lists hold JobEntity rows, but the right list is drawn by SubJobAdapter.
		subJobAdapter = new SubJobAdapter(this, subJobs);
		leftList.setAdapter(jobAdapter);
		rightList.setAdapter(subJobAdapter);

		leftList.setOnItemClickListener(new JobItemClickListener(this));
		rightList.setOnItemClickListener(new JobNameItemClickListener(this));
	}

	@Override
	protected void onRequestSuccess(String requestTag, Object data) {
		super.onRequestSuccess(requestTag, data);
		try {
			
				switch (requestType) {
				case 0:
					// A reply without "data" throws JSONException, which is only printed, leaving
					// both lists as they were.
					JSONArray jsonArray = ((JSONObject) data)
							.getJSONArray("data");
					LogUtils.debug(jsonArray.toString());
					parseJobs(jsonArray);
					break;
				
				
				case 1:
					JSONArray subJobArray = ((JSONObject) data)
							.getJSONArray("data");
					LogUtils.debug(subJobArray.toString());
					parseSubJobs(subJobArray);
					break;
				
				}
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	private void parseJobs(JSONArray jsonArray) {
		Gson gson = new Gson();
		jobs = gson.fromJson(jsonArray.toString(),
				new JobListTypeToken(this).getType());
		// Gson returns a fresh list, so it is handed to the adapter again; the list given in
		// initViews is dropped.
		jobAdapter.setJobs(jobs);
		jobAdapter.notifyDataSetChanged();
	}
	private void parseSubJobs(JSONArray jsonArray) {
		Gson gson = new Gson();
		subJobs = gson.fromJson(jsonArray.toString(),
				new JobListTypeToken(this).getType());
		subJobAdapter.setJobs(subJobs);
		subJobAdapter.notifyDataSetChanged();
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.left_title:
			finishWithResult("", "", "");
			finish();
			break;
		}

	}

	void finishWithResult(String jobstr, String jobid, String jobcode) {
		Intent result = new Intent();
		result.putExtra("jobstr", jobstr);
		result.putExtra("jobid", jobid);
		result.putExtra("jobcode", jobcode);
		// Result code 4 tells this picker's reply apart from the address picker's code 3.
		setResult(4, result);
		finish();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finishWithResult("", "", "");
			finish();
			return true;
		}
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		finishWithResult("", "", "");
		finish();
		return true;
	}
}
