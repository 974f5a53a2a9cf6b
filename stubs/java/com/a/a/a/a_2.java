// Stands in for loopj android-async-http's AsyncHttpClient under the shortened name the app calls;
// hands every call on to the real com.loopj.android.http.AsyncHttpClient 1.4.8.
package com.a.a.a;

import android.content.Context;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestHandle;

import org.apache.http.HttpEntity;

public class a_2 extends AsyncHttpClient {

	public void a(int timeout) {
		setTimeout(timeout);
	}

	public RequestHandle a(String url, w params, k handler) {
		return post(url, params, handler);
	}

	public RequestHandle a(Context context, String url, HttpEntity entity, String contentType, k handler) {
		return post(context, url, entity, contentType, handler);
	}
}
