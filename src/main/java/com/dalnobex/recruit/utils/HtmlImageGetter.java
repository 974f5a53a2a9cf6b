/*
 * Supplies images for Html text on the details screen. getDrawable returns an empty
 * LevelListDrawable at once. A new thread then downloads the source URL, and the activity's UI
 * thread swaps the image into that same drawable and redraws the TextView.
 */
package com.dalnobex.recruit.utils;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LevelListDrawable;
import android.text.Html;
import android.widget.TextView;

import com.dalnobex.recruit.activity.bqnew.BqNewDetailsActivity;

import java.net.URL;

// 先返回占位图，网络图片在后台线程加载完成后替换并刷新 TextView
public class HtmlImageGetter implements Html.ImageGetter {
	private final BqNewDetailsActivity activity;
	private final TextView textView;

	public HtmlImageGetter(BqNewDetailsActivity activity, TextView textView) {
		this.activity = activity;
		this.textView = textView;
	}

	@Override
	public Drawable getDrawable(final String source) {
		final LevelListDrawable placeholder = new LevelListDrawable();
		placeholder.addLevel(0, 0, new ColorDrawable(Color.TRANSPARENT));
		// Zero bounds keep the placeholder from taking up space until the image arrives.
		placeholder.setBounds(0, 0, 0, 0);
		new Thread(new Runnable() {
			@Override
			public void run() {
				final Drawable drawable;
				try {
					drawable = Drawable.createFromStream(new URL(source).openStream(), ""); // 获取网路图片
				} catch (Exception e) {
					return;
				}
				if (drawable == null) {
					return;
				}
				activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						// Level 1 holds the downloaded image. Switching level and setting the
						// intrinsic size touch a drawable the TextView is showing, so this runs on
						// the UI thread.
						placeholder.addLevel(1, 1, drawable);
						placeholder.setLevel(1);
						placeholder.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
						// Setting the same text again makes the TextView lay out anew and pick up
						// the new bounds.
						textView.setText(textView.getText());
					}
				});
			}
		}).start();
		return placeholder;
	}
}
