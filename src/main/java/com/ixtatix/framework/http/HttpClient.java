/*
 * Transport used by HttpManager: asynchronous GET and form or JSON POST, which report through a
 * ResultCallback and return the okhttp Call so it can be cancelled, plus a blocking GET that
 * returns the raw Response.
 */
package com.ixtatix.framework.http;

import com.ixtatix.framework.http.okhttp.ResultCallback;

import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public interface HttpClient {

	Call newGet(String tag, String url, Map<String, String> headers);

	Call getAsync(String url, Map<String, String> headers, ResultCallback callback);

	Response getSync(String url, Map<String, String> headers) throws Exception;

	Call postFormAsync(String url, Map<String, String> headers, Map<String, Object> formValues, ResultCallback callback);

	Call postJsonAsync(String url, Map<String, String> headers, Map<String, Object> form, ResultCallback callback);

	void cancel(String tag);

}
