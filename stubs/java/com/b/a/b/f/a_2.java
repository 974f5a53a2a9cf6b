// Stands in for Universal-Image-Loader's ImageLoadingListener under the shortened names the app implements;
// d_2 adapts it to the real com.nostra13.universalimageloader.core.listener.ImageLoadingListener 1.9.5.
package com.b.a.b.f;

import android.graphics.Bitmap;
import android.view.View;

import com.b.a.b.a.b_2;

public interface a_2 {

	void a(String imageUri, View view);

	void a(String imageUri, View view, b_2 failReason);

	void a(String imageUri, View view, Bitmap loadedImage);

	void b(String imageUri, View view);
}
