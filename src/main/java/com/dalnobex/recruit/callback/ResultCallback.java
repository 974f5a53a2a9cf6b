/*
 * Callback contract reporting a status code, message and source object.
 */
package com.dalnobex.recruit.callback;

public interface ResultCallback {
	void onResult(int statusCode, String message, Object source);
}
