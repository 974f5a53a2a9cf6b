// Stand-in for the chat demo's DemoDBManager; the in-memory chat client opens no database, so there is nothing to close.
package com.hyphenate.chatuidemo.db;

public class DemoDBManager {
	private static final DemoDBManager instance = new DemoDBManager();

	public static DemoDBManager getInstance() {
		return instance;
	}

	public void closeDB() {
	}
}
