/*
 * Builds and runs form-encoded POST requests. build creates a fresh Request.Builder and
 * FormBody.Builder, then adds fixed device and session fields, the custom headers, the post params
 * as one JSON field and the plain params, logging a text dump alongside. execute enqueues the Call
 * and reads the body on an RxJava io thread. Then, on the Android main thread, it maps the JSON
 * envelope's state code to CallBack.onSuccess or onFailed. Because build runs from the BaseHttp
 * constructor, every builder field is assigned inside build.
 */
package android.support.network;

import android.os.Build;
import android.support.base.LoginCacheEntry;
import android.support.config.ShareUtils;
import android.support.utils.CommonUtil;
import android.support.utils.NetWorkUtils;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.amap.api.maps.model.LatLng;
import com.ixtatix.trip.App;
import com.ixtatix.trip.SessionManager;
import com.ixtatix.trip.location.LocationManager2;
import com.ixtatix.trip.helper.keys.IntentKeys;
import com.lansavan.library.log.Logger;
import com.thethird.rentaller.framework.utils.AppPkgUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.Observable;

import java.io.IOException;
import java.util.Iterator;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;

final class OlaPostFastHttp extends BaseHttp {
    /**
     * Collects the url and the field values for a single log line written at the end of build.
     */
    private StringBuilder mPrintBuilder;
    /**
     * Assigned in build, which runs during super(request), before this class's own field
     * initializers and constructor body.
     */
    private Request.Builder mRequestBuilder;
    private FormBody.Builder mFromBodyBuilder;
    private static final String TAG_REQ = "http_base_log--->req url: POST-> ";
    private static final String TAG_RSE = "http_base_log--->response-> ";


    /**
     * super(request) calls build, which fills the builders and returns the finished Request that
     * BaseHttp stores.
     */
    public OlaPostFastHttp(OlaRequest request) {
        super(request);
    }

    /**
     * 添加默认的 参数
     */
    private void addDefaultParams() {
        //定义常量  请求头
        String appVersion = AppPkgUtils.getVersionName(App.getAppContext());

        //copy 一份
        mPrintBuilder.append("version : ").append(appVersion + "    ");
        // The log shows a fixed mask for pkCode, while the form below sends the session access
        // token.
        mPrintBuilder.append("pkCode : ").append("***    ");
        mPrintBuilder.append("appId : ").append("");
        mPrintBuilder.append("deviceName : ").append(Build.BRAND+"    ");
        mPrintBuilder.append("appVersion : ").append(AppPkgUtils.getVersionName(App.getAppContext())+"    ");


        // The last known location may be null. In that case appLat and appLng are left out of both
        // the log and the form.
        LatLng mLatlng = LocationManager2.getInstance().getLastLatLng();
        if (mLatlng != null) {
            mPrintBuilder.append("appLat : ").append(mLatlng.latitude + "    ");
        }

        if (mLatlng != null) {
            mPrintBuilder.append("appLng : ").append(mLatlng.longitude + "    ");
        }

        mPrintBuilder.append("deviceSysName : ").append(Build.PRODUCT+"    ");

        mPrintBuilder.append("deviceSysVersion : ").append("deviceSysVersion    ");
        mPrintBuilder.append("timestamp : ").append(System.currentTimeMillis() + "    ");
        mPrintBuilder.append("IP : ").append(Build.ID + "    ");
        mPrintBuilder.append("deviceNetType : ").append(NetWorkUtils.getConnectedType(App.getAppContext()) + "    ");
        // userId is logged and sent only when a login cache exists and its user id is not null.
        LoginCacheEntry cacheEntray =  ShareUtils.getLoginCache();

        //登录账号
        if(cacheEntray !=null&&cacheEntray.getUserId()!=null){
            mPrintBuilder.append("userId : ").append(SessionManager.getInstance().getRefreshToken() + "    ");
        }

        mPrintBuilder.append("deviceCode : ").append(ShareUtils.getTempStringParam(IntentKeys.IMEI) + "    ");

        // Default fields are added first, before data and the custom params. FormBody.Builder
        // appends rather than replaces, so a custom param with the same name as a default is sent
        // twice.
        mFromBodyBuilder.add("version", appVersion);
        mFromBodyBuilder.add("pkCode", SessionManager.getInstance().getAccessToken());
        mFromBodyBuilder.add("appId", "");
        mFromBodyBuilder.add("deviceName", Build.BRAND);
        mFromBodyBuilder.add("appVersion", AppPkgUtils.getVersionName(App.getAppContext()));
        if (mLatlng != null) {
            mFromBodyBuilder.add("appLat", mLatlng.latitude + "");
        }
        if (mLatlng != null) {
            mFromBodyBuilder.add("appLng", mLatlng.longitude + "");
        }
        mFromBodyBuilder.add("deviceSysName", Build.PRODUCT);
        mFromBodyBuilder.add("deviceSysVersion", Build.ID);
        mFromBodyBuilder.add("timestamp", System.currentTimeMillis() + "");
        mFromBodyBuilder.add("IP", Build.HOST);
        mFromBodyBuilder.add("deviceNetType", NetWorkUtils.getConnectedType(App.getAppContext())+"");

        //登录账号
        if(cacheEntray!=null&&cacheEntray.getUserId()!=null){
            mFromBodyBuilder.add("userId", ShareUtils.getMemberInfo()+"");
        }

        mFromBodyBuilder.add("deviceCode", ShareUtils.getTempStringParam(IntentKeys.IMEI));

    }

    private void addParams(OlaRequest olaRequest) {
        // Each entry of mParams becomes its own form field after the data field, and each one also
        // adds a line to the log.
        for (Map.Entry<String, String> entry : olaRequest.mParams.entrySet()) {
            mFromBodyBuilder.add(entry.getKey(), entry.getValue());
            mPrintBuilder.append((entry.getKey()) + "  :  " + (entry.getValue()) + "\n");
        }
    }

    private void addPostHeader(OlaRequest olaRequest) {
        // appVersion is added first, then each custom header. addHeader keeps repeated names, so a
        // custom appVersion header results in two values.
        Iterator<Map.Entry<String, String>> iterator = olaRequest.mHeaders.entrySet().iterator();
        mRequestBuilder.addHeader("appVersion", AppPkgUtils.getVersionName(App.getAppContext()));
        while (iterator.hasNext()) {
            Map.Entry<String, String> entry = iterator.next();
            mRequestBuilder.addHeader(entry.getKey(), entry.getValue());
        }

    }

    private void addPostData(OlaRequest olaRequest) {
        Map<String, Object> map = olaRequest.mPostParams;
        // All post params become a single JSON object string in the form field named data. An
        // empty map sends "{}".
        JSONObject jsonObject = new JSONObject(map);
        mPrintBuilder.append("data  :  " + (jsonObject.toString()) + "\n");
        mFromBodyBuilder.add("data", jsonObject.toString());

    }


    @Override
    public Request build(OlaRequest olaRequest) {
        if (olaRequest == null) {
            Logger.info("http_request", "http--- olaRequest 为空");
        }

        if (olaRequest.mUrl == null || olaRequest.mUrl.equals("")) {
            Logger.info("http_request", "http--- url 为空");
        }

        //全局的唯一 requestbuilder 对象
        mRequestBuilder = new Request.Builder();
        // A fresh FormBody.Builder on every build, so fields never carry over from one request to
        // the next.
        mFromBodyBuilder = new FormBody.Builder();

        if (olaRequest.mTag != null) {
            mRequestBuilder.tag(olaRequest.mTag);
        }

        mPrintBuilder = new StringBuilder();
        mPrintBuilder.append(olaRequest.mUrl + "\n");
        // Order matters only for the form body and the log: defaults, then data, then plain
        // params. Headers go to the Request builder.
        addDefaultParams();
        addPostHeader(olaRequest);
        addPostData(olaRequest);
        addParams(olaRequest);

        // Request.Builder.url throws on a null or malformed url, so build, and with it the
        // BaseHttp constructor, fails there.
        mRequestBuilder.url(olaRequest.mUrl);
        Logger.info("http_request", mPrintBuilder.toString());
        return mRequestBuilder.post(mFromBodyBuilder.build()).build();
    }

    /**
     * Overrides BaseHttp.execute so that the envelope is parsed. Any IOException, including one
     * caused by cancel, has its text logged and reports "网络异常" with code -1 on the main thread.
     */
    @Override
    public void execute(final CallBack callBack) {
        mCall.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Observable.just(e.toString()).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<String>() {
                            @Override
                            public void accept(String string) throws Exception {
                                Logger.info("http_response", string);
                                callBack.onFailed("网络异常", -1);
                            }
                        });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // 在 io 线程读取响应体，再切回主线程解析回调
                Observable.just(response).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .map(new Function<Response, String>() {
                            @Override
                            public String apply(Response response) throws Exception {
                                // If reading the body fails, the error is swallowed and null is
                                // returned. RxJava 2 rejects a null from map, so that path ends in
                                // onError below.
                                String string = null;
                                try {
                                    string = response.body().string();
                                } catch (Exception ex) {
                                }
                                return string;
                            }
                        }).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                    }

                    @Override
                    public void onNext(String s) {
                        Logger.info("http_response", s);
                        // An empty body is reported as a failure with code -1 before any JSON
                        // parsing.
                        if (TextUtils.isEmpty(s)) {
                            callBack.onFailed("数据为空", -1);
                        } else {
                            try {
                                org.json.JSONObject jsonObject = new org.json.JSONObject(s);
                                // A missing state defaults to -999 and falls through to the
                                // generic failure branch. A missing msg becomes an empty string.
                                int status = jsonObject.optInt("state", -999);
                                String message = jsonObject.optString("msg", "");
                                // optJSONObject returns null when data is absent or is not an
                                // object, for example an array or a string.
                                org.json.JSONObject data = jsonObject.optJSONObject("data");
                                // state 为 -1 时跳转到登录页面
                                if (status == -1) {
                                    // The failure callback runs before the login screen is opened.
                                    callBack.onFailed(message, -1);
                                    CommonUtil.skipLoginActivityForFinish();
                                }
                                else if (status == 0) {
                                    // State 0 is a failure. With no data object, the message is
                                    // passed with code -1. Otherwise the data object's JSON text
                                    // is passed as the message with code -2, so callers must check
                                    // the code to tell the two cases apart.
                                    if (data == null) {
                                        callBack.onFailed(message, -1);
                                    } else {
                                        callBack.onFailed(data.toString(), -2);
                                    }
                                }
                                else if (status == 1) {
                                    // State 1 is success. The data argument is the data object's
                                    // JSON text, or "" when data is absent.
                                    if (data != null) {
                                        if (message != null) {
                                            callBack.onSuccess(data.toString(), message);
                                        }else{
                                            callBack.onSuccess(data.toString(), "");
                                        }

                                    } else {
                                        if (message != null) {
                                            callBack.onSuccess("", message);
                                        }
                                        else{
                                            callBack.onSuccess("", "");
                                        }
                                    }
                                } else if (status == 1030) {
                                    callBack.onFailed(message, status);
                                } else if (status == 2027) {
                                    // State 2027 is also treated as success, passing the data text
                                    // or an empty string.
                                    callBack.onSuccess(data == null ? "" : data.toString(), message);
                                } else {
                                    // Any other state, including the -999 default, fails with the
                                    // server message and that state as the code. For example,
                                    // {"state":5,"msg":"x"} calls onFailed("x", 5).
                                    callBack.onFailed(message, status);
                                }
                            } catch (Exception ex) {
                                // Invalid JSON, or an exception thrown from inside a callback
                                // above, is reported through onFailed with code -1.
                                callBack.onFailed("网络无法连接", -1);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Reached when the body read returned null or the chain failed before
                        // onNext.
                        callBack.onFailed("网络无法连接", -1);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
            }
        });
    }

}
