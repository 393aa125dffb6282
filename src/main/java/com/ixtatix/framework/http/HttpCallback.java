/*
 * Receives the response body as a string, or an error code with a message.
 */
package com.ixtatix.framework.http;

public interface HttpCallback {
	void onSuccess(String data);

	void onError(int errorCode, String errorMessage);
}
