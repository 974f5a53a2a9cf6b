/*
 * Runs the splash screen. It starts JPush, records the screen size into AppConfig, and after about
 * one second hands the "share" preferences to a StartupTask. A successful response marks the app
 * as logged in and fills the token, secret and customer. It then sends "ent" customers to
 * MainActivity and everyone else to SelectPageActivity. Any error shows a message for known codes,
 * then goes to LoginActivity, and the splash always closes itself.
 */
package com.dalnobex.recruit.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Window;

import cn.jpush.android.api.JPushInterface;

import com.google.gson.Gson;
import com.dalnobex.recruit.AppConfig;
import com.dalnobex.recruit.MyApplication;
import com.dalnobex.recruit.entity.CustomersEntity;
import com.dalnobex.recruit.push.R;
import com.dalnobex.recruit.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 欢迎界面
 * 
 *
 */
public class Appstart extends BaseActivity {

	private String TAG = "Appstart";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.appstart);
		
		// Uses the application context so the push setup does not hold on to this activity.
		initPush();
		saveScreenSize();
				
		// Opened in private mode and passed to StartupTask, which runs later.
		SharedPreferences preferences = getSharedPreferences("share",
				MODE_PRIVATE);
		
		PackageManager packageManager = getPackageManager();
		PackageInfo packageInfo;
		try {
			packageInfo = packageManager.getPackageInfo(getPackageName(), 0);
			String version = packageInfo.versionName;
			int versionCode = packageInfo.versionCode;
		} catch (NameNotFoundException e) {
			e.printStackTrace();
		}

		// A Handler made in onCreate posts to the main looper, so StartupTask runs on the UI
		// thread roughly 1000 ms later.
		new Handler().postDelayed(new StartupTask(this,preferences), 1000);
	}

	private void saveScreenSize() {
		Display display = getWindowManager().getDefaultDisplay();
		int screenWidth = display.getWidth(); // 手机屏幕的宽度
		int screenHeight = display.getHeight(); // 手机屏幕的高度

		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		int screenWidth_2 = dm.widthPixels;
		int screenHeight_2 = dm.heightPixels;
		// Both measurements are printed, but only the first pair is stored.
		String screen = "方法1 手机屏幕分辨率为:" + screenWidth + " * " + screenHeight + "/n"
				+ "方法2  手机屏幕分辨率为:" + screenWidth_2 + " * " + screenHeight_2;
		System.out.println(screen);

		// Height goes into AppConfig.screenHeight and width into AppConfig.screenWidth.
		AppConfig.screenHeight = screenHeight;
		AppConfig.screenWidth = screenWidth;
	}

	@Override
	protected void onRequestSuccess(String tag, Object o) {
		super.onRequestSuccess(tag, o);
		// Set before parsing, so it stays true even when the "data" fields below are missing.
		MyApplication.loggedIn = true;
		try {
			JSONObject dataObj = ((JSONObject) o).getJSONObject("data");
			MyApplication.token = dataObj.getString("token");
			MyApplication.secret = dataObj.getString("secret");		
			saveCustomer(dataObj.getString("customer"));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		// Only the exact type "ent" reaches MainActivity and sets the role; any other type goes to
		// SelectPageActivity.
		if(MyApplication.customer.getType().equals("ent")) {
			startActivity(new Intent(this, MainActivity.class));
			MyApplication.role = "ent";
		}else {
			startActivity(new Intent(this, SelectPageActivity.class));	
		}
		// Finishing removes the splash, so Back from the next screen does not return to it.
		finish();

	}

	@Override
	protected void onRequestError(int statusCode, String tag, Object o) {
		super.onRequestError(statusCode, tag, o);
		switch (statusCode) {
		case 401:
			ToastUtils.show("用户或密码错误！");
			break;
		case 402:
			ToastUtils.show("验证码错误！");
			break;
		case 409:
			ToastUtils.show("客户不存在！");
			break;
		case 410:
			ToastUtils.show("客户已经存在！");


			break;
		}
		// Every error, including codes with no message above, ends at the login screen.
		startActivity(new Intent(this, LoginActivity.class));
		finish();
	}

	/**
	 * 保存用户信息
	 * 
	 * @param customerJson
	 */
	private void saveCustomer(String customerJson) {
		// Replaces the shared customer that the routing in onRequestSuccess reads.
		MyApplication.customer = new Gson().fromJson(customerJson,
				CustomersEntity.class);
	}

	// 推送
	private void initPush() {
		JPushInterface.init(this
				.getApplicationContext());
	}

	@Override
	protected void onResume() {
		// The JPush onResume and onPause calls are paired with the activity lifecycle.
		JPushInterface.onResume(this);
		super.onResume();
	}

	@Override
	protected void onPause() {
		JPushInterface.onPause(this);
		super.onPause();
	}

}
