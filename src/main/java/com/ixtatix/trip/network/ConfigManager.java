/*
 * Turns a LogParams into a call on the shared HttpManager. get puts the extra parameters in the
 * URL and post copies them into a new form map; both leave out null values. Both attach a new
 * header map built from the current session. The singleton keeps no request state, so the token is
 * read afresh for each call.
 */
package com.ixtatix.trip.network;

import com.ixtatix.framework.http.HttpCallback;
import com.ixtatix.framework.http.HttpManager;
import com.ixtatix.framework.log.params.LogParams;
import com.ixtatix.trip.SessionManager;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * Sends the tour requests through the framework's HttpManager. Each request names its URL in
 * getLogType() and its parameters in getExtraParams(): a GET puts them in the query, a POST in
 * the form. Each request carries the session's access token in the "pkCode" header. The tag lets
 * HttpManager cancel the calls of one screen.
 */
public class ConfigManager {

    /**
     * volatile is needed for double-checked locking, so another thread never sees a half-built
     * instance.
     */
    private static volatile ConfigManager instance;

    public static ConfigManager getInstance() {
        if (instance == null) {
            synchronized (ConfigManager.class) {
                // The second check stops two threads that both saw null from each creating an
                // instance.
                if (instance == null) {
                    instance = new ConfigManager();
                }
            }
        }
        return instance;
    }

    private ConfigManager() {
    }

    public void get(String tag, LogParams params, HttpCallback callback) {
        HttpManager.getInstance().getWithHeaders(tag, buildGetUrl(params.getLogType(), params.getExtraParams()),
                sessionHeaders(), callback);
    }

    public void post(String tag, LogParams params, HttpCallback callback) {
        Map<String, Object> form = new HashMap<>();
        Map<String, Object> extra = params.getExtraParams();
        // A null extra map gives an empty form rather than an error.
        if (extra != null) {
            for (Map.Entry<String, Object> entry : extra.entrySet()) {
                if (entry.getValue() != null) {
                    form.put(entry.getKey(), entry.getValue());
                }
            }
        }
        HttpManager.getInstance().postForm(tag, params.getLogType(), sessionHeaders(), form, callback);
    }

    private static Map<String, String> sessionHeaders() {
        Map<String, String> headers = new HashMap<>();
        // The token is read on every call, so a login or logout applies from the next request on.
        headers.put("pkCode", SessionManager.getInstance().getAccessToken());
        return headers;
    }

    private static String buildGetUrl(String url, Map<String, Object> query) {
        // With no parameters the URL is returned unchanged, so it never ends in a bare '?'.
        if (query == null || query.isEmpty()) {
            return url;
        }
        StringBuilder builder = new StringBuilder(url);
        // A URL that already has a query is extended with '&'. For example, "a/b?x=1" with {y=2}
        // gives "a/b?x=1&y=2", while "a/b" gives "a/b?y=2".
        char separator = url.indexOf('?') < 0 ? '?' : '&';
        for (Map.Entry<String, Object> entry : query.entrySet()) {
            if (entry.getValue() == null) {
                continue;
            }
            // Keys and values are both URL-encoded, so a space becomes '+'. Non-string values are
            // written with String.valueOf.
            builder.append(separator).append(encode(entry.getKey())).append('=')
                    .append(encode(String.valueOf(entry.getValue())));
            // The separator changes only after a pair has been appended, so a skipped null entry
            // does not use up the '?'.
            separator = '&';
        }
        return builder.toString();
    }

    private static String encode(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // If UTF-8 is rejected, the unencoded text is used.
            return value;
        }
    }
}
