/*
 * Tracks in-flight requests by tag so that all requests for one tag can be cancelled together. A
 * record is added before its request starts, gets its Call attached once the client returns it,
 * and is removed when the response or error arrives. cancelAll cancels every attached Call for the
 * tag and drops the tag. All methods synchronize on the instance.
 */
package com.ixtatix.framework.http;

import android.support.v4.util.ArrayMap;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class CallManager {

	public static class CallRecord {
		public boolean cancelled = false;

		public Call call;

		public HttpCallback callback;
	}

	private Map<String, List<CallRecord>> callsByTag = new ArrayMap<>();

	public synchronized void addCall(String tag, CallRecord call) {
		if (callsByTag.containsKey(tag)) {
			callsByTag.get(tag).add(call);
			return;
		}
		List<CallRecord> list = new ArrayList<>();
		list.add(call);
		callsByTag.put(tag, list);
	}

	public synchronized void removeCall(String tag, HttpCallback callback) {
		if (callsByTag.containsKey(tag)) {
			List<CallRecord> calls = callsByTag.get(tag);
			if (calls != null && !calls.isEmpty()) {
				// Scans from the end and stops at the first match, so if two records under one tag
				// share a callback, only the most recently added one is removed.
				for (int i = calls.size() - 1; i >= 0; i--) {
					if (calls.get(i).callback == callback) {
						calls.remove(i);
						break;
					}
				}
			}
			// An emptied list is dropped, so the map keeps no tags that have no records.
			if (calls == null || calls.isEmpty()) {
				callsByTag.remove(tag);
			}
		}
	}

	public synchronized void attachCall(String tag, CallRecord record, Call call) {
		if (callsByTag.containsKey(tag)) {
			List<CallRecord> calls = callsByTag.get(tag);
			// contains compares records by identity here, so the Call is stored only if the record
			// is still listed; if the result already removed it, or cancelAll dropped the tag, the
			// Call is not kept.
			if (calls != null && calls.contains(record)) {
				record.call = call;
			}
		}
	}

	/**
	 * 取消这个tag 的所有call
	 */
	public synchronized void cancelAll(String tag) {
		if (this.callsByTag.containsKey(tag)) {
			if (this.callsByTag.get(tag) != null && !this.callsByTag.get(tag).isEmpty()) {
				for (CallRecord record : this.callsByTag.get(tag)) {
					if (record.call != null) {
						record.call.cancel();
					}
				}
			}
			this.callsByTag.remove(tag);
		}
	}
}
