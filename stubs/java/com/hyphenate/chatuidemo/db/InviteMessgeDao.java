// Stand-in for the chat demo's InviteMessgeDao (contact invitations); the app never reads or writes one.
package com.hyphenate.chatuidemo.db;

import android.content.Context;

public class InviteMessgeDao {
	public InviteMessgeDao(Context context) {
	}
}
