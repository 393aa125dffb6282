/*
 * Process-wide entry point for HTTP requests. Each asynchronous method logs the URL, rejects an
 * empty tag and registers a CallRecord under the tag. It then starts the request through the
 * HttpClient, with the shared headers merged in, and attaches the returned Call so that
 * cancel(tag) can stop it. When the transport reports a result, the caller's HttpCallback is
 * invoked and the record is removed. The shared headers set through setHeaders are read under a
 * lock during each merge.
 */
package com.ixtatix.framework.http;

import android.support.v4.util.ArrayMap;
import android.text.TextUtils;

import com.ixtatix.framework.http.okhttp.ResultCallback;
import com.lansavan.library.log.Logger;

import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class HttpManager {

	/**
	 * Error codes passed to HttpCallback.onError: -1 matches what the OkHttp transport reports for
	 * an IOException, and -100 is used for an empty tag.
	 */
	public static final int ERROR_FAILURE = -1;
	public static final int ERROR_INVALID_TAG = -100;
	public static final String EMPTY_TAG_MESSAGE = "tag不能为空";

	/**
	 * volatile lets the double-checked locking in getInstance publish a fully built instance to
	 * other threads.
	 */
	private static volatile HttpManager instance;

	public static HttpManager getInstance() {
		if (instance == null) {
			synchronized(HttpManager.class) {
				if (instance == null) {
					instance = new HttpManager();
				}
			}
		}
		return instance;
	}

	private HttpClient client;

	private Map<String, String> headers;

	private CallManager callManager;

	/**
	 * Guards headers, which setHeaders replaces and mergeHeaders reads from whichever thread
	 * issues a request.
	 */
	private final Object lock = new Object();

	public void init() {

	}

	private HttpManager() {
		this.client = HttpClientFactory.create();
		this.callManager = new CallManager();
	}

	/**
	 * 取消tag绑定的请求
	 */
	public void cancel(String tag) {
		this.callManager.cancelAll(tag);
	}

	/**
	 * 设置公共请求头
	 */
	public void setHeaders(Map<String, String> headers) {
		synchronized (lock) {
			// The map is stored by reference, so later changes the caller makes to it appear in
			// later requests.
			this.headers = headers;
		}
	}

	/**
	 * Asynchronous GET whose params map is sent as request headers, merged over the shared
	 * headers.
	 */
	public void getWithHeaders(final String tag, final String url, Map<String, String> params, final HttpCallback callback) {
		Logger.infoFormat("http_base_log", "url:%s", url);
		// An empty or null tag is rejected before anything is registered, because cancellation is
		// keyed by tag.
		if (TextUtils.isEmpty(tag) && callback != null) {
			callback.onError(ERROR_INVALID_TAG, EMPTY_TAG_MESSAGE);
			return;
		}
		CallManager.CallRecord record = new CallManager.CallRecord();
		record.callback = callback;
		// The record is registered before the request starts, so a response that arrives at once
		// on the transport's thread finds it and removes it.
		this.callManager.addCall(tag, record);
		Call call = this.client.getAsync(url, mergeHeaders(params), new ResultCallback() {
			@Override
			public void onSuccess(String response) {
				Logger.infoFormat("http_base_log", "url:%s------response:%s", url, response);
				// Runs on the transport's callback thread, not the main thread; the user callback
				// fires before the record is removed.
				callback.onSuccess(response);
				callManager.removeCall(tag, callback);
			}

			@Override
			public void onError(int code, String message) {
				Logger.infoFormat("http_base_log", "url:%s------response error code:%d - content:%s", url, code, message);
				callback.onError(code, message);
				callManager.removeCall(tag, callback);
			}
		});
		// The Call exists only after the client returns it; if the result already arrived and
		// removed the record, attachCall leaves it unattached.
		this.callManager.attachCall(tag, record, call);
	}

	/**
	 * Blocking GET for callers off the main thread; it reads the whole body as a string, which
	 * also closes the response.
	 */
	public String executeGet(final String url, Map<String, String> params) throws Exception {
		Response response = client.getSync(url, mergeHeaders(params));
		return response.body().string();
	}

	public void get(final String tag, final String url, final HttpCallback callback) {
		Logger.infoFormat("http_base_log", "url:%s", url);
		if (TextUtils.isEmpty(tag) && callback != null) {
			callback.onError(ERROR_INVALID_TAG, EMPTY_TAG_MESSAGE);
			return;
		}
		CallManager.CallRecord record = new CallManager.CallRecord();
		record.callback = callback;
		this.callManager.addCall(tag, record);
		// Sends no per-request headers and skips mergeHeaders, so the shared headers are not sent
		// either.
		Call call = client.getAsync(url, null, new ResultCallback() {
			@Override
			public void onSuccess(String response) {
				Logger.infoFormat("http_base_log", "url:%s------response:%s", url, response);
				callback.onSuccess(response);
				callManager.removeCall(tag, callback);
			}

			@Override
			public void onError(int code, String message) {
				Logger.infoFormat("http_base_log", "url:%s------response error code:%d - content:%s", url, code, message);
				callback.onError(code, message);
				callManager.removeCall(tag, callback);
			}
		});
		this.callManager.attachCall(tag, record, call);
	}

	/**
	 * queryParams is sent as request headers, not as URL query parameters; params becomes the form
	 * body.
	 */
	public void postForm(final String tag, final String url, Map<String, String> queryParams, Map<String, Object> params, final HttpCallback callback) {
		Logger.infoFormat("http_base_log", "url:%s", url);
		Logger.infoFormat("http_base_log", "body:%s", params == null ? "" : params.toString());
		if (TextUtils.isEmpty(tag) && callback != null) {
			callback.onError(ERROR_INVALID_TAG, EMPTY_TAG_MESSAGE);
			return;
		}
		CallManager.CallRecord record = new CallManager.CallRecord();
		record.callback = callback;
		this.callManager.addCall(tag, record);
		Call call = this.client.postFormAsync(url, mergeHeaders(queryParams), params, new ResultCallback() {
			@Override
			public void onSuccess(String response) {
				Logger.infoFormat("http_base_log", "url:%s------response:%s", url, response);
				callback.onSuccess(response);
				callManager.removeCall(tag, callback);
			}

			@Override
			public void onError(int code, String message) {
				Logger.infoFormat("http_base_log", "url:%s------response error code:%d - content:%s", url, code, message);
				callback.onError(code, message);
				callManager.removeCall(tag, callback);
			}
		});
		this.callManager.attachCall(tag, record, call);
	}

	/**
	 * Works as postForm does, but params is serialized into a JSON object body.
	 */
	public void postJson(final String tag, final String url, Map<String, String> queryParams, Map<String, Object> params, final HttpCallback callback) {
		Logger.infoFormat("http_base_log", "url:%s", url);
		Logger.infoFormat("http_base_log", "body:%s", params == null ? "" : params.toString());
		if (TextUtils.isEmpty(tag) && callback != null) {
			callback.onError(ERROR_INVALID_TAG, EMPTY_TAG_MESSAGE);
			return;
		}
		CallManager.CallRecord record = new CallManager.CallRecord();
		record.callback = callback;
		this.callManager.addCall(tag, record);
		Call call = this.client.postJsonAsync(url, mergeHeaders(queryParams), params, new ResultCallback() {
			@Override
			public void onSuccess(String response) {
				Logger.infoFormat("http_base_log", "url:%s------response:%s", url, response);
				callback.onSuccess(response);
				callManager.removeCall(tag, callback);
			}

			@Override
			public void onError(int code, String message) {
				Logger.infoFormat("http_base_log", "url:%s------response error code:%d - content:%s", url, code, message);
				callback.onError(code, message);
				callManager.removeCall(tag, callback);
			}
		});
		this.callManager.attachCall(tag, record, call);
	}

	/**
	 * 合并公共请求头与本次请求头，传入的请求头会被清空
	 */
	private Map<String, String> mergeHeaders(Map<String, String> customHeaders) {
		// Shared headers go in first and custom ones overwrite equal keys: shared {A=1, B=2} with
		// custom {B=3} gives {A=1, B=3}. A fresh map is returned each time, so the shared map
		// itself is never modified.
		Map<String, String> allHeaders = new ArrayMap<>();
		synchronized(lock) {
			if (headers != null && !headers.isEmpty()) {
				allHeaders.putAll(headers);
			}
		}
		if (customHeaders != null && !customHeaders.isEmpty()) {
			allHeaders.putAll(customHeaders);
			customHeaders.clear();
		}
		return allHeaders;
	}

}
