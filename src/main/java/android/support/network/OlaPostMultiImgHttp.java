/*
 * Builds and runs form-encoded POST requests. The body holds device, location and session fields,
 * then a "data" field with the post params as JSON, then the plain params. No log text is
 * collected and no header of its own is added. build() recreates both builder fields and the
 * helpers write into them, so the helpers rely on build() having run first. execute() enqueues the
 * inherited mCall, reads the reply on an IO thread, and reports on the main thread by the reply's
 * state field, with its own failure messages.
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
import com.thethird.rentaller.framework.logger.LogUtil;
import com.thethird.rentaller.framework.utils.AppPkgUtils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;

/**
 * * 请求参数使用json 并且使用FormBody
 */

final class OlaPostMultiImgHttp extends BaseHttp {

    public static final MediaType FORM = MediaType.parse("multipart/form-data");

    private static final String TAG_REQ = "http_base_log--->req url: POST-> ";
    private static final String TAG_RSE = "http_base_log--->response-> ";

    /**
     * From表单请求构造器FormBody.Builder
     */
    private FormBody.Builder mFromBodyBuilder;

    /**
     * 请求构造器Request.Builder
     */
    private Request.Builder mRequestBuilder;

    public OlaPostMultiImgHttp(OlaRequest olaRequest) {
        super(olaRequest);
    }

    /**
     * Adds the common fields straight to the body; needs mFromBodyBuilder from build(). appLat and
     * appLng are added only when a last known position exists, userId only when the login cache
     * holds a user id.
     */
    private void addDefaultParams() {
        String version = AppPkgUtils.getVersionName(App.getAppContext());
        LatLng currentCenterLatLng = LocationManager2.getInstance().getLastLatLng();

        mFromBodyBuilder.add("version", version);
        mFromBodyBuilder.add("pkCode", SessionManager.getInstance().getAccessToken());
        mFromBodyBuilder.add("appId", "");
        mFromBodyBuilder.add("deviceName", Build.BRAND);
        mFromBodyBuilder.add("appVersion", AppPkgUtils.getVersionName(App.getAppContext()));
        if (currentCenterLatLng != null) {
            mFromBodyBuilder.add("appLat", "" + currentCenterLatLng.latitude);
            mFromBodyBuilder.add("appLng", "" + currentCenterLatLng.longitude);
        }
        mFromBodyBuilder.add("deviceSysName", Build.PRODUCT);
        mFromBodyBuilder.add("deviceSysVersion", Build.ID);
        mFromBodyBuilder.add("timestamp", "" + System.currentTimeMillis());
        mFromBodyBuilder.add("IP", Build.HOST);
        mFromBodyBuilder.add("deviceNetType", "" + NetWorkUtils.getConnectedType(App.getAppContext()));

        LoginCacheEntry loginCacheEntry = ShareUtils.getLoginCache();
        if (loginCacheEntry != null && loginCacheEntry.getUserId() != null) {
            mFromBodyBuilder.add("userId", SessionManager.getInstance().getRefreshToken());
        }
    }

    @Override
    public Request build(OlaRequest olaRequest) {

        if (olaRequest == null) {
            LogUtil.i("", "http--- olaRequest 为空");
        }

        // These checks only log; building goes on either way.
        if (olaRequest.mUrl == null || olaRequest.mUrl.equals("")) {
            LogUtil.i("", "http--- url 为空");
        }

        // Fresh builders on every build(), so no fields carry over from an earlier request.
        mRequestBuilder = new Request.Builder();
        if (olaRequest.mTag != null) {
            mRequestBuilder.tag(olaRequest.mTag);
        }
        mFromBodyBuilder = new FormBody.Builder();
        // FormBody.Builder appends, so a caller param that repeats a default name is sent as a
        // second field after the default.
        addDefaultParams();
        // 首先添加 header
        addPostHeader(olaRequest);
        // 再添加 封装的json
        addPostData(olaRequest);
        // 最后encode键值对入参
        addParams(olaRequest);
        mRequestBuilder.url(olaRequest.mUrl);
        return mRequestBuilder.post(mFromBodyBuilder.build()).build();
    }

    /**
     * Each mParams entry becomes a form field in the map's iteration order; an empty map adds
     * nothing.
     */
    private void addParams(OlaRequest olaRequest) {
        for (Map.Entry<String, String> map : olaRequest.mParams.entrySet()) {
            mFromBodyBuilder.add(map.getKey(), map.getValue());
        }
    }

    /**
     * Copies only the caller's headers; addHeader keeps repeated names as separate values.
     */
    private void addPostHeader(OlaRequest olaRequest) {
        for (Map.Entry<String, String> entry : olaRequest.mHeaders.entrySet()) {
            mRequestBuilder.addHeader(entry.getKey(), entry.getValue());
        }
    }

    /**
     * fastjson serialises the whole mPostParams map into one form field named data; an empty map
     * gives {}.
     */
    private void addPostData(OlaRequest olaRequest) {
        Map<String, Object> map = olaRequest.mPostParams;
        JSONObject jsonObject = new JSONObject(map);
        mFromBodyBuilder.add("data", jsonObject.toString());
    }

    /**
     * Sends the inherited mCall asynchronously and reports each outcome through CallBack on the
     * Android main thread.
     */
    @Override
    public void execute(final CallBack CallBack) {
        mCall.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // The IOException text is only logged; the caller gets a fixed network-error
                // message with -1.
                Observable.just(e.toString())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<String>() {
                            @Override
                            public void accept(String s) throws Exception {
                                LogUtil.i(TAG_RSE, s);
                                CallBack.onFailed("网络异常", -1);
                            }
                        });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read on an IO thread. A failed read is swallowed and null is
                // returned; RxJava 2's map does not accept null, so the stream then ends in
                // onError instead of onNext.
                Observable.just(response).subscribeOn(Schedulers.io()).map(new Function<Response, String>() {
                    @Override
                    public String apply(Response response) throws Exception {
                        String result = null;
                        try {
                            result = response.body().string();
                        } catch (Exception e) {

                        }
                        return result;
                    }
                }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(String s) {
                        LogUtil.i(TAG_RSE, s);
                        // An empty body is reported as a data-empty failure, -1.
                        if (TextUtils.isEmpty(s)) {
                            CallBack.onFailed("数据为空", -1);
                        } else {
                            try {
                                org.json.JSONObject jsonObject = new org.json.JSONObject(s);
                                // A reply without state gets -999 and reaches the last branch as
                                // onFailed(msg, -999).
                                int state = jsonObject.optInt("state", -999);
                                String msg = jsonObject.optString("msg", "");
                                org.json.JSONObject data = jsonObject.optJSONObject("data");
                                // State -1 runs the callback first, then
                                // CommonUtil.skipLoginActivityForFinish.
                                if (state == -1) {
                                    CallBack.onFailed(msg, -1);
                                    CommonUtil.skipLoginActivityForFinish();
                                } else if (state == 0) {
                                    // State 0 gives msg with -1 when there is no data object, else
                                    // the data JSON text with -2.
                                    if (data == null) {
                                        CallBack.onFailed(msg, -1);
                                    } else {
                                        CallBack.onFailed(data.toString(), -2);
                                    }
                                } else if (state == 1) {
                                    // State 1 succeeds with the data JSON text, or an empty string
                                    // when data is missing or not an object, plus msg.
                                    if (data != null) {
                                        if (msg != null) {
                                            CallBack.onSuccess(data.toString(), msg);
                                        } else {
                                            CallBack.onSuccess(data.toString(), "");
                                        }
                                    } else {
                                        if (msg != null) {
                                            CallBack.onSuccess("", msg);
                                        } else {
                                            CallBack.onSuccess("", "");
                                        }
                                    }
                                } else if (state == 1030) {
                                    // Every other state, 1030 included, is passed on unchanged as
                                    // the failure code.
                                    CallBack.onFailed(msg, state);
                                } else {
                                    CallBack.onFailed(msg, state);
                                }
                            } catch (Exception e) {
                                // Text that is not a JSON object ends here with its own exception
                                // message and -1.
                                CallBack.onFailed("网络异常 Exception", -1);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Reached on a failed body read as well, via the null result above.
                        CallBack.onFailed("网络异常", -1);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
            }
        });
    }
}
