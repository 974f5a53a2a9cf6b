// Stand-in for the chat demo's UserDao; the app keeps its chat contacts in MyApplication.chatUsers.
package com.hyphenate.chatuidemo.db;

import android.content.Context;

public class UserDao {
	public UserDao(Context context) {
	}
}
