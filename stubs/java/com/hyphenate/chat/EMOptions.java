// Stand-in for the Hyphenate chat SDK's EMOptions (client settings).
package com.hyphenate.chat;

public class EMOptions {
	public void setAcceptInvitationAlways(boolean value) {
	}

	public void setAutoLogin(boolean autoLogin) {
	}
}
