// Stand-in for the Hyphenate chat SDK's EMContactManager: deleteContact tells the contact listener that the contact is gone.
package com.hyphenate.chat;

import com.hyphenate.EMContactListener;

public class EMContactManager {
	private EMContactListener contactListener;

	EMContactManager() {
	}

	public void setContactListener(EMContactListener listener) {
		contactListener = listener;
	}

	public void deleteContact(String username) {
		if (contactListener != null) {
			contactListener.onContactDeleted(username);
		}
	}
}
