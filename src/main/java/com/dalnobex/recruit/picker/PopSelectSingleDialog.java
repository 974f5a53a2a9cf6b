/*
 * Shows a single-list picker whose content depends on the "popmode" string extra. In onResume,
 * modes 0–10 each pick a dictionary key (or, for mode 4, the industry request) and a title. The
 * same mode decides which adapter the list uses and how the reply is parsed: mode 4 uses
 * WorkTypeEntity rows, and every other mode uses GroupTypeEntity rows. The reply's "data" array is
 * parsed with Gson into a new list that replaces the adapter's list. Closing through the title
 * button, the back key or an unconsumed touch returns empty returnId and returnStr extras under a
 * result code chosen from the mode.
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
import com.jock.pickerview.GroupTypeEntity;
import com.jock.pickerview.WorkTypeEntity;
import com.dalnobex.recruit.activity.BaseActivity;
import com.dalnobex.recruit.push.R;
import com.dalnobex.recruit.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PopSelectSingleDialog extends BaseActivity implements
		OnClickListener {
	private ListView listView;
	private GroupTypeAdapter groupAdapter;
	private WorkTypeAdapter workTypeAdapter;
	String selectedId, selectedName;
	public List<GroupTypeEntity> groupTypes = new ArrayList<>();
	public List<WorkTypeEntity> workTypes = new ArrayList<>();
	/**
	 * Read once in onCreate and never changed afterward. initViews, parseList and finishWithResult
	 * all branch on it, so the adapter, the parser and the result code stay consistent with one
	 * another.
	 */
	int mode = 0;// 0:兵种 1:级别 2:军区 3:待遇 4:行业 5:求职状态 6:学历 7:项目进度 8:经验 9:类型 10:规模

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// The extra must be a decimal string; getStringExtra yields null when it is absent, and
		// Integer.parseInt then throws NumberFormatException. It is parsed before initViews
		// because the adapter choice depends on it.
		mode = Integer.parseInt(getIntent().getStringExtra("popmode"));
		setContentView(R.layout.pop_single_select);
		initViews();
		setLeftVisible(true);

	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every resume, so the list is fetched again and the title reset whenever the
		// picker returns to the front. A mode outside 0–10 sends no request and leaves the title
		// unset.
		switch (mode) {
		case 0:
			getRequestManager().requestDictionary("soldier_type");
			setCenterTitle("兵种");
			break;
		case 1:
			getRequestManager().requestDictionary("rank_type");
			setCenterTitle("级别");
			break;
		case 2:
			getRequestManager().requestDictionary("soldier_Region");
			setCenterTitle("军区");
			break;
		case 3:
			getRequestManager().requestDictionary("salary_range");
			setCenterTitle("待遇");
			break;
		case 4:
			getRequestManager().requestIndustries();
			setCenterTitle("行业");
			break;
		case 5:
			getRequestManager().requestDictionary("work_status");
			setCenterTitle("求职状态");
			break;
		case 6:
			getRequestManager().requestDictionary("degree_type");
			setCenterTitle("学历");
			break;

		case 7:
			getRequestManager().requestDictionary("project_schedule");
			setCenterTitle("项目进度");
			break;
		case 8:
			getRequestManager().requestDictionary("work_age");
			setCenterTitle("经验");
			break;
		case 9:
			getRequestManager().requestDictionary("company_type");
			setCenterTitle("类型");
			break;
		case 10:
			getRequestManager().requestDictionary("company_scale");
			setCenterTitle("规模");
			break;

		}
	}

	public void initViews() {
		findViewById(R.id.left_title).setOnClickListener(this);

		listView = (ListView) findViewById(R.id.pop_listleft);
		workTypeAdapter = new WorkTypeAdapter(this, workTypes);
		groupAdapter = new GroupTypeAdapter(this, groupTypes);
		// Only one adapter is attached, but both are built, so parseList can always update the one
		// that matches the current mode.
		if (mode==4)
			listView.setAdapter(workTypeAdapter);
		else
			listView.setAdapter(groupAdapter);

		listView.setOnItemClickListener(new SingleItemClickListener(this));
	}

	@Override
	protected void onRequestSuccess(String requestTag, Object data) {
		super.onRequestSuccess(requestTag, data);
		try {
			// Every reply is treated as the list for the current mode; requestTag is not checked.
			JSONArray jsonArray = ((JSONObject) data).getJSONArray("data");
			LogUtils.debug(jsonArray.toString());
			parseList(jsonArray);

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	private void parseList(JSONArray jsonArray) {
		Gson gson = new Gson();
		// Mode 4 parses into WorkTypeEntity and any other mode parses into GroupTypeEntity,
		// matching the adapter attached in initViews.
		if (mode==4){
			workTypes = gson.fromJson(jsonArray.toString(),
					new WorkTypeListTypeToken(this).getType());
			workTypeAdapter.setWorkTypes(workTypes);
			workTypeAdapter.notifyDataSetChanged();
		}else{
			groupTypes = gson.fromJson(jsonArray.toString(),
					new GroupTypeListTypeToken(this).getType());
			groupAdapter.setGroupTypes(groupTypes);
			groupAdapter.notifyDataSetChanged();
		}
		
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.left_title:
			finishWithResult("", "");
			finish();
			break;
		}

	}

	void finishWithResult(String returnId, String returnStr) {
		Intent result = new Intent();
		result.putExtra("returnId", returnId);
		result.putExtra("returnStr", returnStr);
		// For each listed mode the code is the mode plus 11; for example, mode 0 gives 11, mode 5
		// gives 16 and mode 10 gives 21. A mode with no case sets no result before finishing.
		switch (mode) {
		case 0:
			setResult(11, result);
			break;
		case 1:
			setResult(12, result);
			break;
		
		case 3:
			setResult(14, result);
			break;
		case 4:
			setResult(15, result);
			break;
		case 5:
			setResult(16, result);
			break;
		case 6:
			setResult(17, result);
			break;
		case 7:
			setResult(18, result);
			break;
		case 8:
			setResult(19, result);
			break;
		case 9:
			setResult(20, result);
			break;
		case 10:
			setResult(21, result);
			break;

		}

		finish();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finishWithResult("", "");
			finish();
			return true;
		}
		// Other keys are reported as unhandled without calling the superclass.
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		finishWithResult("", "");
		finish();
		return true;
	}
}
