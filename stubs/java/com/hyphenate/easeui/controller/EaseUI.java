// Stand-in for EaseUI's EaseUI controller (the chat UI kit's entry point).
package com.hyphenate.easeui.controller;

import android.content.Context;

import com.hyphenate.chat.EMOptions;

public class EaseUI {
	private static final EaseUI instance = new EaseUI();

	public static EaseUI getInstance() {
		return instance;
	}

	public synchronized void init(Context context, EMOptions options) {
	}
}
