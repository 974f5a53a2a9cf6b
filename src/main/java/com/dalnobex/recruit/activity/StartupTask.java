/*
 * Routes the app at startup: on first run it opens the Welcome guide and clears the isFirstRun
 * flag. On later runs it loads chat groups and conversations if the chat client is logged in, then
 * logs in with the saved credentials.
 */
package com.dalnobex.recruit.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import com.hyphenate.chat.EMClient;
import com.dalnobex.recruit.activity.message.ChatContactManager;

class StartupTask implements Runnable {
	private final SharedPreferences preferences;
	final Appstart activity;

	StartupTask(Appstart appstartactivity, SharedPreferences sharedpreferences) {
		super();
		activity = appstartactivity;
		preferences = sharedpreferences;
	}

	@Override
	public void run() {
		if (preferences.getBoolean("isFirstRun", true)) {
			// 第一次运行
			Log.d("debug", "第一次运行");
			Intent intent = new Intent(activity, Welcome.class);
			activity.startActivity(intent);
			activity.finish();
			// The flag is cleared after Welcome starts; commit writes it synchronously, so the
			// next launch takes the other branch.
			SharedPreferences.Editor editor = preferences.edit();
			editor.putBoolean("isFirstRun", false);
			editor.commit();
		} else {
			// 不是第一次运行
			if (ChatContactManager.getInstance().isLoggedIn()) {
				EMClient.getInstance().groupManager().loadAllGroups();
				EMClient.getInstance().chatManager().loadAllConversations();
			}
			SharedPreferences loginInfo = activity.getApplication().getSharedPreferences("loginInfo", Context.MODE_PRIVATE);
			if (loginInfo != null) {
				// Credentials saved under UserName and UserPwd are read back and passed to login.
				String username = loginInfo.getString("UserName", "");
				String userpwd = loginInfo.getString("UserPwd", "");
				activity.getRequestManager().login(username, userpwd);
			} else {
				Intent intent = new Intent(activity, LoginActivity.class);
				activity.startActivity(intent);
				activity.finish();
			}
		}
	}
}
