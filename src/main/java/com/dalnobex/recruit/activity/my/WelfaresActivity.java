/*
 * Lets the user choose up to ten company welfares and returns them to the caller. onCreate
 * requests the "job_welfares" dictionary, and parseWelfares turns the reply into GroupTypeEntity
 * items and builds one tag per item. Selected tags live in map, keyed by code with the display
 * text as value. "完成" joins the keys and values into comma-separated strings, which go back under
 * "welfarescode" and "welfaresstr" with result code 5. The left title and the back key return
 * empty strings instead.
 */
package com.dalnobex.recruit.activity.my;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jock.pickerview.GroupTypeEntity;
import com.dalnobex.recruit.activity.BaseActivity;
import com.dalnobex.recruit.push.R;
import com.dalnobex.recruit.utils.LogUtils;
import com.dalnobex.recruit.utils.ToastUtils;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WelfaresActivity extends BaseActivity implements
        OnClickListener {
	
	LayoutInflater inflater;
	TagFlowLayout tagLayout;
	
	/**
	 * Static, so it is shared by every instance. Each dictionary response replaces it before the
	 * tags are rebuilt.
	 */
	static List<GroupTypeEntity> mVals = new ArrayList<GroupTypeEntity>();
	
	private String[] values;
	private TextView leftTitle;
	private TextView rightTitle;

	private TagAdapter<String> tagAdapter;
	
	/**
	 * Chooses the branch in onRequestSuccess. onCreate sets it to 0 before the dictionary request.
	 */
	private int requestType = 0;	
	/**
	 * Selected welfares as code to display text. As a HashMap, it iterates in no fixed order, so
	 * the returned lists need not follow the order of selection.
	 */
	HashMap<String, String> map = new HashMap<String, String>();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.fragment_sc);

		inflater = LayoutInflater.from(this);
		tagLayout = (TagFlowLayout) findViewById(R.id.id_flowlayout);
		bindViews();
		
		setCenterTitle("公司福利");
		
		requestType = 0;
		getRequestManager().requestDictionary("job_welfares");

	}

	private void bindViews() {
		leftTitle = (TextView) this.findViewById(R.id.left_title);
		rightTitle = (TextView) this.findViewById(R.id.right_title);
		rightTitle.setVisibility(View.VISIBLE);
		rightTitle.setText("完成");

		leftTitle.setOnClickListener(this);
		rightTitle.setOnClickListener(this);

		// The tag layout lets at most ten tags be selected at once.
		tagLayout.setMaxSelectCount(10);
	}
	
	private void setupTags() {

		// values keeps the order of mVals, so tag position i shows mVals.get(i).getValue().
		values = new String[mVals.size()];
		for(int i = 0;i < mVals.size();i++){
			values[i] = mVals.get(i).getValue();
		}

		tagLayout.setAdapter(tagAdapter = new WelfareTagAdapter(this, values));

		tagLayout.setOnTagClickListener(new WelfareTagClickListener(this));
		tagLayout.setOnSelectListener(new WelfareTagSelectListener(this));

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.left_title:
			// Returns empty strings, which PublishPositionActivity stores, clearing any earlier
			// welfare selection. returnResult already calls finish.
			returnResult("","","");
			finish();
			break;
		case R.id.right_title:	//完成
			
			String returnstr = "";
			String codestr = "";
			// The first entry starts both strings, and later entries are appended after a comma.
			// For example, {"a"="X","b"="Y"} gives codes "a,b" and names "X,Y" (or "b,a" and
			// "Y,X", depending on iteration order). An empty map returns two empty strings.
			for (String mKey : map.keySet()) {
				String wValue = map.get(mKey);
				if("".equals(codestr)){
					returnstr = wValue;
					codestr = mKey;
				}else{
					codestr = codestr+ ","+mKey;
					returnstr = returnstr + "," +wValue;
				}
			}
			
			returnResult(returnstr,codestr,"");
			
			break;
		}
	}
	
	@Override
	protected void onRequestSuccess(String url, Object result) {
		super.onRequestSuccess(url, result);
		// Only requestType 0 is ever set, so dictionary replies are parsed with the "soldier"
		// argument.
		switch (requestType) {
		case 0:
			LogUtils.log(url.toString()+"===="+result);
			try {
				parseWelfares(((JSONObject)result).getJSONArray("data"), "soldier");
			} catch (JSONException e) {
				e.printStackTrace();
			}
			break;
		case 1:
			LogUtils.log(url.toString()+"===="+result);
			try {
				parseWelfares(((JSONObject)result).getJSONArray("data"), "rank");
			} catch (JSONException e) {
				e.printStackTrace();
			}
			break;

		}
	}

	@Override
	protected void onRequestError(int statusCode, String url,
                                  Object error) {
		super.onRequestError(statusCode, url, error);
		// The error object is cast to String, and only code 500 shows a message.
		String errorStr = (String)error;
		switch (statusCode) {
		case 500:
			ToastUtils.showError(errorStr+"！");
			break;
		}
	}
	
	private void parseWelfares(JSONArray jsonArray, String type) {
		Gson gs = new Gson();
		// The anonymous TypeToken subclass keeps the generic List<GroupTypeEntity> type, so Gson
		// builds a typed list rather than raw maps.
		List<GroupTypeEntity> data = gs.fromJson(jsonArray.toString(), new TypeToken<List<GroupTypeEntity>>() {
		}.getType());
		mVals = data;
		setupTags();
	}
	
	/**
	 * The result code is always 5, whatever the selection. The caller matches on its own request
	 * code. The activity finishes right after setting the result.
	 */
	private void returnResult(String returnstr,String codestr,String code){
		Intent i = new Intent();
		i.putExtra("welfaresstr", returnstr);
		i.putExtra("welfarescode", codestr);
		setResult(5, i);
		finish();
	}
	/**
	 * Back returns an empty result and consumes the key by returning true. Any other key returns
	 * false, so the event is left unhandled here.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean r = true;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			returnResult("","","");
			finish();
		}else {
			r = false;
		}
		return r;
	}

}
