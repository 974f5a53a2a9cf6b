// Stands in for loopj android-async-http's RequestParams under the shortened name the app calls;
// hands every call on to the real com.loopj.android.http.RequestParams 1.4.8.
package com.a.a.a;

import com.loopj.android.http.RequestParams;

import java.io.File;
import java.io.FileNotFoundException;

public class w extends RequestParams {

	public void a(String key, String value) {
		put(key, value);
	}

	public void a(String key, File file) throws FileNotFoundException {
		put(key, file);
	}
}
