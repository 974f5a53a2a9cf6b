/*
 * Supplies images for Html.fromHtml by opening each img source as a URL and decoding the stream
 * into a drawable. Any exception, such as a malformed URL or a failed read, returns null.
 */
package com.dalnobex.recruit.activity.bqnew;

import android.graphics.drawable.Drawable;
import android.text.Html;

import java.net.URL;

class UrlImageGetter implements Html.ImageGetter {
	final BqNewDetailsActivity activity;

	UrlImageGetter(BqNewDetailsActivity a) {
		activity = a;
	}

	@Override
	public Drawable getDrawable(String source) {

		Drawable drawable = null;
		URL url;
		try {
			url = new URL(source);
			drawable = Drawable.createFromStream(url.openStream(), ""); // 获取网路图片
		} catch (Exception e) {
			return null;
		}
		if (drawable == null) return null;
		// A drawable without bounds has zero size, so the image's own width and height are used.
		drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable
				.getIntrinsicHeight());
		return drawable;
	}
}
