/*
 * Settings screen: it shows the size of a cache folder on external storage, clears that folder on
 * demand, and opens feedback, about and the phone dialer. clearCache and updateCacheSize use the
 * same folder path, and the size label is refreshed after every clear.
 */
package com.dalnobex.recruit.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.dalnobex.recruit.push.R;
import com.dalnobex.recruit.utils.FileUtils;

import java.io.File;

/**
 * 设置
 */
public class SettingActivity extends BaseActivity implements View.OnClickListener {

	ProgressDialog progressDialog;
	private String cacheSize;
	private String tag = "SettingActivity";
	TextView cacheText;
	/** 界面初始化 **/
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		 // 设置无标题栏
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_setting);
		setLeftVisible(true);
		setCenterTitle("设置");
		initViews();
	}

	private void initViews() {
		cacheText = (TextView) findViewById(R.id.cache);
		updateCacheSize();
	
		findViewById(R.id.setting_feedback).setOnClickListener(this);
		findViewById(R.id.rl_cache).setOnClickListener(this);
		findViewById(R.id.rl_tel).setOnClickListener(this);
		findViewById(R.id.setting_about).setOnClickListener(this);

	}

	@Override
	protected void onResume() {
		super.onResume();
		
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		//清理缓存
			case R.id.rl_cache:
				// The dialog is kept in a field so that clearCache can dismiss it once the
				// deletion is done.
				progressDialog = ProgressDialog.show(SettingActivity.this, "请稍等", "正在清理缓存...");
				clearCache();
			
				break;
			case R.id.setting_feedback: // 意见反馈
				startActivity(new Intent(this, FeedBack.class));
			
				break;
			case R.id.setting_about: // 关于
				startActivity(new Intent(this, AboutActivity.class));
				break;
			case R.id.rl_tel: // 拨打电话
				Intent intent = new Intent(Intent.ACTION_DIAL,Uri.parse("tel:" + "4000000000"));
				// ACTION_DIAL only opens the dialer with the number filled in;
				// FLAG_ACTIVITY_NEW_TASK lets it start in its own task.
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				this.startActivity(intent);
				break;
			case R.id.back:
				finish();		
			break;
			default:;
		}
	}
	/** 更新缓存大小 **/
	public void updateCacheSize() {
		// This is the same path that clearCache deletes.
		final File file = new File(Environment.getExternalStorageDirectory(), "bingquan");
		try {
			
			// Any failure while measuring is printed, and the label keeps its previous text.
			cacheSize = FileUtils.getCacheSize(file);
			cacheText.setText(cacheSize);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/** 清理缓存 **/
	public void clearCache() {

		// ClearCacheTask deletes the folder on its own thread, then dismisses the dialog and
		// re-reads the size on the UI thread.
		new Thread(new ClearCacheTask(this)).start();
	}
}
