/*
 * Callback the transport calls with the response body on success, or with a code and message on
 * failure.
 */
package com.ixtatix.framework.http.okhttp;

public interface ResultCallback {
	void onSuccess(String response);

	void onError(int code, String emsg);
}
