/*
 * OkHttp-backed HttpClient. A single OkHttpClient is configured once with timeouts, a
 * URL-rewriting interceptor and a Stetho network interceptor. Each request method builds a Request
 * and copies the given headers onto it. It then either enqueues the request, forwarding the body
 * or the IOException to a ResultCallback on OkHttp's worker thread, or executes it on the calling
 * thread.
 */
package com.ixtatix.framework.http.okhttp;

import com.alibaba.fastjson.JSONObject;
import com.facebook.stetho.okhttp3.StethoInterceptor;
import com.ixtatix.framework.http.HttpClient;
import com.lansavan.library.log.Logger;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class OkHttpClientImpl implements HttpClient {

	private OkHttpClient client;

	public OkHttpClientImpl() {
		client = new OkHttpClient();
		// Set on the first client's dispatcher; newBuilder shares that dispatcher, so the rebuilt
		// client keeps the limit of 10 concurrent requests per host.
		client.dispatcher().setMaxRequestsPerHost(10);
		// Connects time out after 10 s, and reads and writes after 30 s. The application
		// interceptor replaces each request's URL with the string NetConst.url returns for the
		// original URL, before Stetho's network interceptor sees the request.
		client = client.newBuilder()
				.connectTimeout(10, TimeUnit.SECONDS)
				.addInterceptor(chain -> chain.proceed(chain.request().newBuilder().url(android.support.config.NetConst.url(chain.request().url().toString())).build()))
				.addNetworkInterceptor(new StethoInterceptor())
				.readTimeout(30, TimeUnit.SECONDS)
				.writeTimeout(30, TimeUnit.SECONDS)
				.build();
	}

	public Call newGet(String tag, String url, Map<String, String> headers) {
		return null;
	}

	@Override
	public void cancel(String tag) {

	}

	public Call getAsync(String url, Map<String, String> headers, final ResultCallback callback) {
		Request.Builder builder = new Request.Builder().url(url).get();
		// The first header uses header, which replaces any value of that name, and the rest use
		// addHeader, which appends. On a fresh builder the two differ only when names repeat
		// ignoring case: keys X-A and x-a are both sent.
		if (headers != null && headers.size() > 0) {
			int i = 0;
			for (Map.Entry<String, String> entry : headers.entrySet()) {
				if (i == 0) {
					builder.header(entry.getKey(), entry.getValue());
				} else {
					builder.addHeader(entry.getKey(), entry.getValue());
				}
				i++;
			}
		}
		Request request = builder.build();
		Call call = client.newCall(request);
		call.enqueue(new Callback() {
			@Override
			public void onFailure(Call call, IOException e) {
				// Network failures, timeouts and cancellation arrive here as an IOException and
				// are mapped to code -1.
				callback.onError(-1, e.toString());
			}

			@Override
			public void onResponse(Call call, Response response) throws IOException {
				// Any HTTP status, 4xx and 5xx included, is delivered as success with the raw
				// body; string() reads the body and closes it.
				callback.onSuccess(response.body().string());
				// Logs the X-OLA-TraceId response header, which is null when the header is absent.
				Logger.infoFormat("http_base_log", "X-OLA-TraceId:%s", response.header("X-OLA-TraceId"));
			}
		});
		return call;
	}


	/**
	 * 请求不设置回调,手动同步阻塞执行该方法
	 */
	@Override
	public Response getSync(String url, Map<String, String> headers) throws Exception {
		Request.Builder builder = new Request.Builder().url(url).get();
		if (headers != null && headers.size() > 0) {
			int i = 0;
			for (Map.Entry<String, String> entry : headers.entrySet()) {
				if (i == 0) {
					builder.header(entry.getKey(), entry.getValue());
				} else {
					builder.addHeader(entry.getKey(), entry.getValue());
				}
				i++;
			}
		}
		Request request = builder.build();
		Call call = client.newCall(request);
		// Blocks the calling thread until the response headers arrive; the caller owns the
		// Response and must close it or read its body.
		return call.execute();
	}

	public Call postFormAsync(String url, Map<String, String> headers, Map<String, Object> formValues, final ResultCallback callback) {
		FormBody.Builder bodyBuilder = new FormBody.Builder();
		if (formValues != null) {
			// Entries with null values are skipped and the others are sent through toString, so
			// {a=1, b=null} yields the body a=1. Keys are cast to String.
			for (Map.Entry entry : formValues.entrySet()) {
				if (entry.getValue() != null) {
					bodyBuilder.add((String)entry.getKey(), entry.getValue().toString());
				}
			}
		}
		RequestBody form = bodyBuilder.build();

		Request.Builder builder = new Request.Builder().url(url).post(form);
		if (headers != null && headers.size() > 0) {
			int i = 0;
			for (Map.Entry<String, String> entry : headers.entrySet()) {
				if (i == 0) {
					builder.header(entry.getKey(), entry.getValue());
				} else {
					builder.addHeader(entry.getKey(), entry.getValue());
				}
				i++;
			}
		}
		Request request = builder.build();
		Call call = client.newCall(request);
		call.enqueue(new Callback() {
			@Override
			public void onFailure(Call call, IOException e) {
				callback.onError(-1, e.toString());
			}

			@Override
			public void onResponse(Call call, Response response) throws IOException {
				callback.onSuccess(response.body().string());
			}

		});
		return call;
	}

	public Call postJsonAsync(String url, Map<String, String> headers, Map<String, Object> form, final ResultCallback callback) {
		// A null map is sent as the empty object {}; otherwise fastjson serializes the map's
		// entries as a JSON object, with content type application/json; charset=utf-8.
		RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), (form == null ? new JSONObject() : new JSONObject(form)).toString());
		Request.Builder builder = new Request.Builder().url(url).post(body);
		if (headers != null && headers.size() > 0) {
			int i = 0;
			for (Map.Entry<String, String> entry : headers.entrySet()) {
				if (i == 0) {
					builder.header(entry.getKey(), entry.getValue());
				} else {
					builder.addHeader(entry.getKey(), entry.getValue());
				}
				i++;
			}
		}
		Request request = builder.build();
		Call call = client.newCall(request);
		call.enqueue(new Callback() {
			@Override
			public void onFailure(Call call, IOException e) {
				callback.onError(-1, e.toString());
			}

			@Override
			public void onResponse(Call call, Response response) throws IOException {
				callback.onSuccess(response.body().string());
			}

		});
		return call;
	}
}
