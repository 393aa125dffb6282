/*
 * Supplies the HttpClient used by HttpManager, a new OkHttpClientImpl on each call.
 */
package com.ixtatix.framework.http;

import com.ixtatix.framework.http.okhttp.OkHttpClientImpl;

public class HttpClientFactory {
	public static HttpClient create() {
		return new OkHttpClientImpl();
	}

}
