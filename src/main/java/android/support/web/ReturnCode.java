/*
 * Holds response code strings and turns a code into a user-facing notice through a fixed lookup
 * table. The 99999x codes are client-side codes set by CommonRequest.error. HTTP statuses such as
 * "404" and "500" also reach getErrorNotice as strings.
 */
package android.support.web;

import java.util.HashMap;
import java.util.Map;

public class ReturnCode {

	/** 网络失败 */
	public static final String NET_FAIL = "999999";
	/** 请求失败*/
	public static final String ERROR = "0";
	/** 请求成功 */
	public static final String RETURN_OK = "Success";
	/** 未登录 */
	public static final String FORBIDDEN = "4";
	/** 无法连接到服务器 */
	public static final String SERVER_ECECEPTION = "5";
	/** 请求环境异常 */
	public static final String URL_ERROR = "502";
	/** iface传进来的参数没数据 */
	public static final String PARAM_ERROR = "7";
	/** 手机号，密码错误 */
	public static final String LOGIN_WRONG = "8";
	/** 签名错误 */
	public static final String SIGN_ERROR = "3";
	/** 404页面 */
	public static final String PAGE_404 = "404";
	/** 500异常服务器 */
	public static final String SYSTEM_500 = "500";
	/** 访问令牌过期 */
	public static final String TOKEN_TIME_OUT = "11";

	/* 真正请求出错字段 */
	public static final String TIMEOUT = "999998";
	public static final String AuthFailureError = "999997";
	public static final String NoConnectionError = "999996";
	public static final String NetworkError = "999995";

	/**
	 * Integer counterparts of the state values that parseResponse checks in the JSON envelope: -1,
	 * 0 and 1.
	 */
	public static final int TOKEN_INVALID = -1;
	public static final int FAIL = 0;
	public static final int SUCCESS = 1;

	/**
	 * Filled once in the static block and only read afterwards.
	 */
	private static Map<String, String> mErrorMaps = new HashMap<String, String>();

	static {
		mErrorMaps.put(TIMEOUT, "请求目标服务器超时");
		mErrorMaps.put(AuthFailureError, "HTTP身份验证错误");
		mErrorMaps.put(NoConnectionError, "服务器繁忙，请稍后重试！");
		mErrorMaps.put(NetworkError, "服务器繁忙，请稍后重试！");
		mErrorMaps.put(URL_ERROR, "服务器繁忙，请稍后重试！");
		mErrorMaps.put(ERROR, "服务器繁忙，请稍后重试！");
		mErrorMaps.put(PAGE_404, "请服务器繁忙，请稍后重试！");
		mErrorMaps.put(SYSTEM_500, "服务器繁忙，请稍后重试！");
	}

	/**
	 * Unmapped codes other than SERVER_ECECEPTION are shown as "错误:" plus the code; for example, NET_FAIL gives "错误:999999".
	 */
	public static String getErrorNotice(String code) {
		String notice = mErrorMaps.get(code);
		if (notice == null) {
			notice = "错误:" + code;
		}
		// This check runs after the lookup, so code "5" always yields this notice even though it
		// is not in the map.
		if (String.valueOf (SERVER_ECECEPTION).equals(code)) {
			return "网络异常,无法连接到服务器";
		}
		return notice;
	}
}
