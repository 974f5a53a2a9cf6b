/*
 * Shows the user agreement: a full-screen page loads a bundled HTML asset into a WebView with
 * JavaScript and zoom enabled. It exposes a UserAgreementRef object to the page's scripts under
 * the name demo, and the close icon simply finishes the activity.
 */
package com.dalnobex.recruit.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.dalnobex.recruit.push.R;

/**** 用户协议 ********/
public class UserAgreement extends BaseActivity implements View.OnClickListener {

	/**
	 * Static, so it holds the view of the most recently created instance; it is reassigned on each
	 * creation.
	 */
	private static TextView contentText;
	private WebView webView;
	private WebSettings webSettings;
	private  Context context;
	private Handler handler;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		   // 设置无标题栏
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.useragreement_view);
		context = this;
		initViews();
		
	}

	private void initViews() {
		contentText = (TextView) findViewById(R.id.tv_content);
		webView = (WebView) findViewById(R.id.webview);
		findViewById(R.id.iv_close).setOnClickListener(this);
		initWebView();
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.iv_close:
				finish();
				break;

			default:;
		}

	}
        
	@SuppressLint("JavascriptInterface")
	private void initWebView() {
		handler = new Handler();
		webSettings = webView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setBuiltInZoomControls(true);
		webSettings.setLightTouchEnabled(true);
		webSettings.setSupportZoom(true);
		webView.setHapticFeedbackEnabled(false);
		// Scripts in the loaded page reach this object as window.demo; it receives this activity.
		webView.addJavascriptInterface(new UserAgreementRef(this), "demo");
		webView.loadUrl("file:///android_asset/foldername/user.htm");
	}

}
