/*
 * Builds a dialog pinned to the bottom of the window, with text items appended to a LinearLayout.
 * builder() must run first: it inflates the layout and creates the Dialog and view fields that
 * setTitle, setCancelable, setCanceledOnTouchOutside, addSheetItem and show all use, so calling
 * any of them earlier throws NullPointerException. Each configuration call returns this for
 * chaining.
 */
package com.dalnobex.recruit.picker;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalnobex.recruit.push.R;

/**
 * 底部弹出的选项菜单：可选标题、若干选项和“取消”。点选项时以序号（从 1 开始）回调
 */
public class ActionSheetDialog {

	public interface OnPickListener {
		void onPick(int which);
	}

	/**
	 * Blue is the only constant; its hex string goes to Color.parseColor in addSheetItem.
	 */
	public enum SheetItemColor {
		Blue("#037BFF");

		private final String color;

		SheetItemColor(String color) {
			this.color = color;
		}
	}

	private final Context context;
	/**
	 * Package-private, unlike the other fields, and null until builder() runs.
	 */
	Dialog dialog;
	private TextView titleText;
	private LinearLayout contentLayout;

	public ActionSheetDialog(Context context) {
		this.context = context;
	}

	public ActionSheetDialog builder() {
		View view = LayoutInflater.from(context).inflate(R.layout.toast_view_actionsheet, null);
		titleText = (TextView) view.findViewById(R.id.txt_title);
		contentLayout = (LinearLayout) view.findViewById(R.id.lLayout_content);
		view.findViewById(R.id.txt_cancel).setOnClickListener(new DismissClickListener(this));
		dialog = new Dialog(context, R.style.ActionSheetDialogStyle);
		dialog.setContentView(view);
		// Set after setContentView, so the window spans the full width but is only as tall as its
		// content.
		dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		dialog.getWindow().setGravity(Gravity.BOTTOM);
		return this;
	}

	public ActionSheetDialog setTitle(String title) {
		titleText.setText(title);
		titleText.setVisibility(View.VISIBLE);
		return this;
	}

	public ActionSheetDialog setCancelable(boolean cancel) {
		dialog.setCancelable(cancel);
		return this;
	}

	public ActionSheetDialog setCanceledOnTouchOutside(boolean cancel) {
		dialog.setCanceledOnTouchOutside(cancel);
		return this;
	}

	public ActionSheetDialog addSheetItem(String name, SheetItemColor color, OnPickListener listener) {
		TextView item = new TextView(context);
		item.setText(name);
		item.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
		item.setTextColor(Color.parseColor(color.color));
		item.setGravity(Gravity.CENTER);
		item.setBackgroundColor(Color.WHITE);
		// 45dp converted to pixels and truncated by the cast: density 1.5 gives 67.5, stored as
		// 67.
		int height = (int) (45 * context.getResources().getDisplayMetrics().density);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
		params.topMargin = 1;
		// The index is computed before addView, so the first item added to an empty container gets
		// 1 and the second gets 2.
		item.setOnClickListener(new ItemClickListener(this, listener, contentLayout.getChildCount() + 1));
		contentLayout.addView(item, params);
		return this;
	}

	public void show() {
		dialog.show();
	}
}
