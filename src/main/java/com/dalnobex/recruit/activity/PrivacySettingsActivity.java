/*
 * Shows one switch controlling whether the user's resume is displayed, reloaded from the server on
 * every resume. onRequestSuccess uses requestType 0 to read "resumeDisplay" from the response and
 * 1 to confirm an update with a toast. Switch changes are handled by PrivacySwitchListener, which
 * receives this activity.
 */
package com.dalnobex.recruit.activity;

import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.wyh.custom.view.SlipButton;
import com.dalnobex.recruit.push.R;
import com.dalnobex.recruit.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 隐私设置
 */
public class PrivacySettingsActivity extends BaseActivity implements View.OnClickListener {
	SlipButton resumeDisplaySwitch;
	String tag = "PrivacySettingsActivity";
	int requestType = 0;
	/**
	 * The server value is inverted on screen: 0 turns the switch on, and any other value turns it
	 * off.
	 */
	int resumeDisplay = 0;

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.privacysettings_view);
		initSwitch();
	}

	public void onResume() {
		super.onResume();
		requestType = 0;
		getRequestManager().fetchPrivacySettings();
	}

	private void initSwitch() {
		findViewById(R.id.back).setOnClickListener(this);
		resumeDisplaySwitch = (SlipButton)findViewById(R.id.ps_slipbutton);
		resumeDisplaySwitch.setOnChangedListener(new PrivacySwitchListener(this));
		// Starts on, which matches resumeDisplay 0, until the fetched value arrives.
		resumeDisplaySwitch.setCheck(true);

	}

	private void refreshSwitch() {
		if(resumeDisplay==0){
			resumeDisplaySwitch.setCheck(true);
		}else{
			resumeDisplaySwitch.setCheck(false);
		}
		// invalidate makes SlipButton redraw with the new state.
		resumeDisplaySwitch.invalidate();
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.back:
			finish();
			break;

		default:
			break;
		}
	}

	@Override
	protected void onRequestSuccess(String httpTag,Object rootResponse) {
		super.onRequestSuccess(httpTag,rootResponse);
		try {
			switch (requestType) {
				case 0:
				JSONObject response = (JSONObject)rootResponse;
				JSONObject dataObj = response.getJSONObject("data");
				resumeDisplay = dataObj.getInt("resumeDisplay");
				refreshSwitch();
					break;

				case 1:
					ToastUtils.show(this,"设置成功");
					break;


			}
		} catch (JSONException e) {
			dismissLoading();
			e.printStackTrace();
		}
	}

	@Override
	protected void onRequestError(int httpStatusCode,String requestKey, Object rootResponse) {
		super.onRequestError(httpStatusCode,requestKey,rootResponse);

	}

}
