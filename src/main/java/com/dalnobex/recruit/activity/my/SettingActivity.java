/*
 * Settings screen whose rows open other activities, dial a support number, show the cache folder
 * size or start logout. The cache size is read from a fixed folder into cacheSize and shown in
 * cacheText. Exit asks for confirmation first. Its confirm button goes through
 * SettingLogoutDialogClickListener, and logout shows a progress dialog that is handed to
 * SettingLogoutCallback while ChatContactManager logs out.
 */
package com.dalnobex.recruit.activity.my;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.TextView;

import com.dalnobex.recruit.activity.AboutActivity;
import com.dalnobex.recruit.activity.BaseActivity;
import com.dalnobex.recruit.activity.ChangeNewPwdActivity;
import com.dalnobex.recruit.activity.FeedBack;
import com.dalnobex.recruit.activity.MsgNofifyActivity;
import com.dalnobex.recruit.activity.PrivacySettingsActivity;
import com.dalnobex.recruit.activity.message.ChatContactManager;
import com.dalnobex.recruit.push.R;
import com.dalnobex.recruit.utils.FileUtils;

import java.io.File;

public class SettingActivity extends BaseActivity implements OnClickListener {

	private String tag = SettingActivity.class.getSimpleName();
	private int mode = 0;
	private boolean flag;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.activity_setting);

		setLeftVisible(true);
		setCenterTitle("设置");

		initViews();

	}

	/**
	 * Shows cacheSize and must be bound before updateCacheSize runs.
	 */
	TextView cacheText;
	ProgressDialog progressDialog;

	private void initViews() {
		
		cacheText = (TextView) findViewById(R.id.cache);
		updateCacheSize();
		
		findViewById(R.id.setting_feedback).setOnClickListener(this);
		findViewById(R.id.setting_dafen).setOnClickListener(this);
		findViewById(R.id.rl_tel).setOnClickListener(this);
		findViewById(R.id.rl_cache).setOnClickListener(this);

		findViewById(R.id.setting_about).setOnClickListener(this);
		findViewById(R.id.rl_setting_exit).setOnClickListener(this);
		
		findViewById(R.id.rl_changepwd).setOnClickListener(this);
		findViewById(R.id.rl_ys).setOnClickListener(this);
		
		findViewById(R.id.rl_msgnotify).setOnClickListener(this);
	}

	/**
	 * =================================生命周期 开始
	 */
	@Override
	protected void onResume() {
		super.onResume();
		

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rl_msgnotify:
			startActivity(new Intent(SettingActivity.this, MsgNofifyActivity.class));
			break;
		case R.id.rl_ys:
			startActivity(new Intent(SettingActivity.this, PrivacySettingsActivity.class));
			break;
		case R.id.rl_changepwd:
			startActivity(new Intent(SettingActivity.this, ChangeNewPwdActivity.class));
			break;
		case R.id.rl_cache:	//清理缓存
			// The dialog is stored in the field before clearCache runs, because clearCache
			// dismisses it through that field.
			progressDialog = ProgressDialog.show(SettingActivity.this, "请稍等", "正在清理缓存...");
			clearCache();
			break;
		case R.id.setting_feedback:	//提建议
			startActivity(new Intent(SettingActivity.this, FeedBack.class));
			break;
		case R.id.setting_about:	//关于
			startActivity(new Intent(SettingActivity.this, AboutActivity.class));
			break;
		case R.id.rl_tel: // 联系我们 
			
			// ACTION_DIAL only opens the dialer with the number filled in and places no call, so
			// no call permission is needed.
			Intent intent = new Intent(Intent.ACTION_DIAL,Uri.parse("tel:" + "4000000000"));
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(intent);
			break;
		case R.id.rl_setting_exit:
			showConfirmDialog(this, "确定退出吗？");
			break;
		case R.id.back:
			finish();
			break;
		}
	}

	
	/**
	 * FileUtils.getFolderSize returns the size as a string, which is shown as is. Any exception is
	 * printed and leaves the previous text in place.
	 */
	public void updateCacheSize(){
		File file = new File(Environment.getExternalStorageDirectory(), "bingquan");
		try {
			cacheSize = FileUtils.getFolderSize(file);
			cacheText.setText(cacheSize);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * A SettingClearCacheRunnable thread deletes the folder, then closes the dialog and reads the
	 * size again on the UI thread. Requires progressDialog to be set first, as onClick does.
	 */
	public void clearCache() {
		new Thread(new SettingClearCacheRunnable(this))
				.start();
	}
	
	private String cacheSize;
	
	//退出提示框
		private void showConfirmDialog(Activity activity,String msg){
			AlertDialog.Builder confirmDialog = new AlertDialog.Builder(activity);
			confirmDialog.setTitle(R.string.title_alert).setMessage(msg);
			// Confirm is handled by SettingLogoutDialogClickListener. Cancel passes a null
			// listener, so it only closes the dialog.
			confirmDialog.setPositiveButton(com.hyphenate.easeui.R.string.ok, new SettingLogoutDialogClickListener(this));
			confirmDialog.setNegativeButton(R.string.cancle, null).show();
		}
	
		/**
		 * Not private, and SettingLogoutDialogClickListener receives this activity. Touching
		 * outside cannot close the progress dialog. The dialog is handed to SettingLogoutCallback,
		 * which finishes the flow once ChatContactManager reports back.
		 */
		void logout() {
			final ProgressDialog pd = new ProgressDialog(this);
			String st = getResources().getString(com.hyphenate.easeui.R.string.Are_logged_out);
			pd.setMessage(st);
			pd.setCanceledOnTouchOutside(false);
			pd.show();
			ChatContactManager.getInstance().logout(false, new SettingLogoutCallback(this, pd));
		}
}
