/*
 * Builds a dialog in the caller's theme whose layout holds a text line, filled from the
 * constructor argument.
 */
package com.wyh.custom.view;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.dalnobex.recruit.push.R;

/**
 * 加载中对话框：转圈的进度条加一行提示文字
 */
public class LoadingDialog extends Dialog {

	public LoadingDialog(Context context, int themeResId, String text) {
		super(context, themeResId);
		// The layout must be set before findViewById, or the text view would not exist yet.
		setContentView(R.layout.dialog_loading);
		((TextView) findViewById(R.id.textView)).setText(text);
	}
}
