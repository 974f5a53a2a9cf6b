/*
 * Shows a full-screen, full-width prompt and reports the user's choice to its caller as result
 * code 1 with the extra "tipsstr" set to "ws", "sc" or "close". Tapping either option row, the
 * close icon, the back key, or any touch that no view consumes ends it through finishWithTip.
 * toStep is reset to 0 on every resume, so onRequestSuccess always takes its case 0 branch, which
 * reads the "data" object from the JSON reply and passes it on to processData.
 */
package com.dalnobex.recruit.activity.position;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.dalnobex.recruit.activity.BaseActivity;
import com.dalnobex.recruit.push.R;

import org.json.JSONException;
import org.json.JSONObject;

public class SupplementTipsActivity extends BaseActivity implements
		View.OnClickListener {
	String tag = "SupplementTipsActivity";
	private TextView percentView;
	private int toStep = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		setContentView(R.layout.activity_supplementtips);
		// Called after setContentView so the window fills the screen width and wraps its content
		// height.
		getWindow().setLayout(WindowManager.LayoutParams.FILL_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
		initViews();
	}

	@Override
	public void onResume() {
		super.onResume();
		toStep = 0;
		System.out.println("======onPageSelected======");

	}

	private void initViews() {
		percentView = (TextView) findViewById(R.id.tv_bfb);
		findViewById(R.id.ll_ws).setOnClickListener(this);
		findViewById(R.id.ll_sc).setOnClickListener(this);
		findViewById(R.id.iv_close).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_ws:
			finishWithTip("ws");
			break;
		case R.id.ll_sc:
			finishWithTip("sc");
			break;
		case R.id.iv_close:
			finishWithTip("close");
			break;
		}
	}

	/**
	 * Every exit path goes through here, so the caller always receives a "tipsstr" value.
	 */
	private void finishWithTip(String tips) {
		Intent intent = new Intent();
		intent.putExtra("tipsstr", tips);
		setResult(1, intent);
		finish();
	}

	@Override
	protected void onRequestSuccess(String url, Object obj) {
		super.onRequestSuccess(url, obj);
		try {
			switch (toStep) {
			case 0:
				JSONObject json = (JSONObject) obj;
				JSONObject resultJson = json.getJSONObject("data");
				processData(resultJson.toString());

				break;

			}
		} catch (JSONException e) {
			// A JSON failure hides the loading indicator, just as the success path does through
			// processData.
			dismissLoading();
			e.printStackTrace();
		}

	}

	public void onSubmitted() {

	}

	private void processData(String user) {
		onSubmitted();
		dismissLoading();
	}

	@Override
	protected void onRequestError(int errorNo, String url, Object obj) {
		super.onRequestError(errorNo, url, obj);
	}

	@Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finishWithTip("close");
			finish();
			return true;
		}
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Activity.onTouchEvent only receives touches that no view consumed, so a tap outside the
		// option rows closes the prompt as "close".
		finishWithTip("close");
		finish();
		return true;
	};
}
