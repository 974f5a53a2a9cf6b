/*
 * Shows four notification switches (chat, system, assist, article) and fills them from the server
 * each time the screen resumes. onResume resets requestType to 0 and asks the request manager for
 * the settings. onRequestSuccess then branches on requestType: 0 parses the "data" object into
 * notifyEntity and refreshes the switches, and 1 shows a success toast. Changes to the switches
 * are handled by separate listener classes that receive this activity.
 */
package com.dalnobex.recruit.activity;

import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.google.gson.Gson;
import com.wyh.custom.view.SlipButton;
import com.dalnobex.recruit.entity.SystemNotityEntity;
import com.dalnobex.recruit.push.R;
import com.dalnobex.recruit.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 消息推送设置
 */
public class MsgNofifyActivity extends BaseActivity implements View.OnClickListener {
	SlipButton chatNotifySwitch;
	SlipButton systemNotifySwitch;
	SlipButton assistNotifySwitch;
	SlipButton articleNotifySwitch;
	String tag = "MsgNofifyActivity";
	/**
	 * Tells onRequestSuccess how to read the response: 0 for the settings fetch, 1 for a settings
	 * update.
	 */
	int requestType = 0;
	/**
	 * Starts as an empty entity and is replaced wholesale by the parsed response.
	 */
	SystemNotityEntity notifyEntity = new SystemNotityEntity();


	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.msgnotify_view);
		initSwitches();
	}


	public void onResume() {
		super.onResume();
		requestType = 0;
		getRequestManager().fetchNotifySettings();
	}


	/**
	 * 初始化开关
	 */
	private void initSwitches() {
		findViewById(R.id.back).setOnClickListener(this);
		chatNotifySwitch = (SlipButton)findViewById(R.id.sb_sx);
		systemNotifySwitch = (SlipButton)findViewById(R.id.sb_systemnotify);
		assistNotifySwitch = (SlipButton)findViewById(R.id.sb_bqsmall);
		articleNotifySwitch = (SlipButton)findViewById(R.id.sb_bqnew);

		// All switches show on until the fetched settings arrive and refreshSwitches overrides
		// them.
		chatNotifySwitch.setCheck(true);
		systemNotifySwitch.setCheck(true);
		assistNotifySwitch.setCheck(true);
		articleNotifySwitch.setCheck(true);

		chatNotifySwitch.setOnChangedListener(new ChatNotifySwitchListener(this));

		systemNotifySwitch.setOnChangedListener(new SystemNotifySwitchListener(this));


		assistNotifySwitch.setOnChangedListener(new AssistNotifySwitchListener(this));

		articleNotifySwitch.setOnChangedListener(new ArticleNotifySwitchListener(this));

	}

	private void refreshSwitches(){
		if(notifyEntity.getChatNotify()){
			chatNotifySwitch.setCheck(true);
		}else{
			chatNotifySwitch.setCheck(false);
		}

		if(notifyEntity.getSystemNotify()){
			systemNotifySwitch.setCheck(true);
		}else{
			systemNotifySwitch.setCheck(false);
		}

		if(notifyEntity.getAssistNotify()){
			assistNotifySwitch.setCheck(true);
		}else{
			assistNotifySwitch.setCheck(false);
		}

		if(notifyEntity.getArticleNotify()){
			articleNotifySwitch.setCheck(true);
		}else{
			articleNotifySwitch.setCheck(false);
		}

		// invalidate forces SlipButton to redraw after setCheck.
		chatNotifySwitch.invalidate();
		systemNotifySwitch.invalidate();
		assistNotifySwitch.invalidate();
		articleNotifySwitch.invalidate();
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
	protected void onRequestSuccess(String requestKey, Object rootResponse) {
		super.onRequestSuccess(requestKey,rootResponse);
		try {
			switch (requestType) {
				case 0:
					JSONObject response = (JSONObject)rootResponse;
					JSONObject dataObj = response.getJSONObject("data");

					Gson gson = new Gson();
					// Gson maps the JSON of "data" onto SystemNotityEntity by its field names.
					notifyEntity = gson.fromJson(dataObj.toString(), SystemNotityEntity.class);
					refreshSwitches();
					break;

				case 1:
					ToastUtils.show(MsgNofifyActivity.this,"设置成功");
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
