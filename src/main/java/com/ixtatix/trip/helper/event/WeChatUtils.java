/*
 * Creates a fresh WeChat API object on each call, registers the app ID, then reports whether the
 * WeChat app is installed.
 */
package com.ixtatix.trip.helper.event;

import android.content.Context;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WeChatUtils {
    public static boolean isWeChatInstalled(Context context) { // 检查微信是否安装
        IWXAPI wxapi = WXAPIFactory.createWXAPI(context, null);
        wxapi.registerApp(TripConstants.WECHAT_APP_ID);
        return wxapi.isWXAppInstalled();
    }
}
