/*
 * Shows a two-list picker in its own activity: the left list holds regions fetched from the
 * request manager every time the activity resumes, and the right list holds cities. Server replies
 * arrive in onRequestSuccess, which reads the "data" array and, depending on requestType, passes
 * it to a Gson parse. That parse swaps the list behind the matching adapter and refreshes it. The
 * title back button, the back key and any touch no view consumes all return result code 3 with
 * empty address, region id and city code extras.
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
import com.dalnobex.recruit.entity.CityEntity;
import com.dalnobex.recruit.entity.RegionEntity;
import com.dalnobex.recruit.push.R;
import com.dalnobex.recruit.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PopSelectAddressDialog extends BaseActivity implements
		OnClickListener {
	private ListView leftList, rightList;
	RegionAdapter regionAdapter;
	private CityAdapter cityAdapter;
	String cityName, selectedRegionId;
	private String regionId = "", cityCode = "";
	List<RegionEntity> regions = new ArrayList<>();
	List<CityEntity> cities = new ArrayList<>();
	/**
	 * Selects which parser onRequestSuccess applies to the next reply; it starts at 0, so replies
	 * are parsed as regions.
	 */
	int requestType = 0;// 0:region 1:city

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature has to run before setContentView, because the framework rejects
		// window features once content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.pop_adr_select);
		initViews();

		setLeftVisible(true);
		setCenterTitle("地区");
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every resume, so coming back to this screen fetches the region list again and
		// replaces whatever was shown.
		getRequestManager().requestRegions("100000");
	}

	public void initViews() {
		findViewById(R.id.left_title).setOnClickListener(this);

		leftList = (ListView) findViewById(R.id.pop_adr_listleft);
		rightList = (ListView) findViewById(R.id.pop_adr_listright);

		regionAdapter = new RegionAdapter(this, regions);
		cityAdapter = new CityAdapter(this, cities);
		leftList.setAdapter(regionAdapter);
		rightList.setAdapter(cityAdapter);

		leftList.setOnItemClickListener(new RegionItemClickListener(this));
		rightList.setOnItemClickListener(new CityItemClickListener(this));
	}

	@Override
	protected void onRequestSuccess(String requestTag, Object data) {
		super.onRequestSuccess(requestTag, data);
		try {
			
				// The reply is cast to JSONObject; a missing "data" key throws JSONException,
				// which is only printed, and the lists stay unchanged.
				switch (requestType) {
				case 0:
					JSONArray jsonArray = ((JSONObject) data)
							.getJSONArray("data");
					LogUtils.debug(jsonArray.toString());
					parseRegions(jsonArray);
					break;
				
				
				case 1:
					JSONArray cityArray = ((JSONObject) data)
							.getJSONArray("data");
					LogUtils.debug(cityArray.toString());
					parseCities(cityArray);
					break;
				
				}
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	private void parseRegions(JSONArray jsonArray) {
		Gson gson = new Gson();
		// Gson builds a new list, so both the field and the adapter are pointed at it; the list
		// given to the adapter in initViews is dropped.
		regions = gson.fromJson(jsonArray.toString(),
				new RegionListTypeToken(this).getType());
		regionAdapter.setRegions(regions);
		regionAdapter.notifyDataSetChanged();
	}
	private void parseCities(JSONArray jsonArray) {
		Gson gson = new Gson();
		cities = gson.fromJson(jsonArray.toString(),
				new CityListTypeToken(this).getType());
		cityAdapter.setCities(cities);
		cityAdapter.notifyDataSetChanged();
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

	/**
	 * Result code 3 carries three string extras keyed "adr", "regionid" and "citycode".
	 */
	void finishWithResult(String adr, String regionid, String citycode) {
		Intent result = new Intent();
		result.putExtra("adr", adr);
		result.putExtra("regionid", regionid);
		result.putExtra("citycode", citycode);
		setResult(3, result);
		finish();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finishWithResult("", "", "");
			finish();
			return true;
		}
		// Keys other than back are reported as unhandled, and the superclass is not consulted.
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Any touch that no child view consumes cancels the picker with empty extras.
		finishWithResult("", "", "");
		finish();
		return true;
	}
}
