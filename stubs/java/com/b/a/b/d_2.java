// Stands in for Universal-Image-Loader's ImageLoader under the shortened name the app calls;
// hands every call on to the real com.nostra13.universalimageloader.core.ImageLoader 1.9.5.
package com.b.a.b;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.b.a.b.a.b_2;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

public class d_2 {

	private static volatile d_2 instance;

	private final ImageLoader loader;

	private d_2(ImageLoader loader) {
		this.loader = loader;
	}

	public static d_2 a() {
		if (instance == null) {
			synchronized (d_2.class) {
				if (instance == null) {
					instance = new d_2(ImageLoader.getInstance());
				}
			}
		}
		return instance;
	}

	public void a(e_2 configuration) {
		loader.init(configuration.configuration);
	}

	public void a(String uri, ImageView imageView) {
		loader.displayImage(uri, imageView);
	}

	public void a(String uri, ImageView imageView, c_2 options) {
		loader.displayImage(uri, imageView, options == null ? null : options.options);
	}

	public void a(String uri, final com.b.a.b.f.a_2 listener) {
		loader.loadImage(uri, new ImageLoadingListener() {
			@Override
			public void onLoadingStarted(String imageUri, View view) {
				listener.a(imageUri, view);
			}

			@Override
			public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
				listener.a(imageUri, view, new b_2(failReason));
			}

			@Override
			public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
				listener.a(imageUri, view, loadedImage);
			}

			@Override
			public void onLoadingCancelled(String imageUri, View view) {
				listener.b(imageUri, view);
			}
		});
	}
}
