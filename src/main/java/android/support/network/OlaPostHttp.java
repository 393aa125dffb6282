/*
 * Builds and runs form-encoded POST requests. The body holds device, location and session fields,
 * then one "data" field with the request's post params as JSON, then the plain params, while a
 * readable copy is collected for the log. build() creates fresh builders on each call and fills
 * them in a fixed order; the three builder fields are state shared with its private helpers, so
 * those helpers only work after build() has reset them. execute() enqueues the inherited mCall,
 * moves the outcome to the Android main thread with RxJava, and maps the reply's state field onto
 * the CallBack.
 */
package android.support.network;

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
import java.util.Iterator;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;

/**
 * * 请求参数使用json 并且使用FormBody
 */

final class OlaPostHttp extends BaseHttp {

    /**
     * Log text for one build(): the URL line, then the default fields, the data JSON and each
     * param, logged once the request is built.
     */
    private StringBuilder mPrintBuilder;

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

    public OlaPostHttp(OlaRequest olaRequest) {
        super(olaRequest);
    }

    /**
     * Fills the common body fields and mirrors them into the log; needs both builders already
     * created by build(). The log masks pkCode as *** while the body carries the session access
     * token. appLat and appLng are added only when a last known position exists, and userId only
     * when the login cache holds a user id.
     */
    private void addDefaultParams() {
        String version = com.thethird.rentaller.framework.utils.AppPkgUtils.getVersionName(App.getAppContext());
        mPrintBuilder.append("version : ").append(version + "    ");
        mPrintBuilder.append("pkCode : ").append("***    ");
        mPrintBuilder.append("appId : ").append("");
        mPrintBuilder.append("deviceName : ").append(android.os.Build.BRAND + "    ");
        mPrintBuilder.append("appVersion : ").append(AppPkgUtils.getVersionName(App.getAppContext()) + "    ");
        LatLng currentCenterLatLng = LocationManager2.getInstance().getLastLatLng();
        if (currentCenterLatLng != null) {
            // These logged values carry four trailing spaces, e.g. 31.2 becomes "31.2    ". The
            // plain values are added to the body below.
            mPrintBuilder.append("appLat : ").append(currentCenterLatLng.latitude + "    ");
            mPrintBuilder.append("appLng : ").append(currentCenterLatLng.longitude + "    ");
        }

        mPrintBuilder.append("deviceSysName : ").append(android.os.Build.PRODUCT + "    ");
        mPrintBuilder.append("deviceSysVersion : ").append("deviceSysVersion    ");
        mPrintBuilder.append("timestamp : ").append(System.currentTimeMillis() + "    ");
        mPrintBuilder.append("IP : ").append(android.os.Build.ID + "    ");
        mPrintBuilder.append("deviceNetType : ").append(NetWorkUtils.getConnectedType(App.getAppContext()) + "    ");

        LoginCacheEntry loginCacheEntry = ShareUtils.getLoginCache();
        if (loginCacheEntry != null && loginCacheEntry.getUserId() != null) {
            mPrintBuilder.append("userId : ").append(ShareUtils.getMemberInfo() + "    ");
        }

        mFromBodyBuilder.add("version", version);
        mFromBodyBuilder.add("pkCode", SessionManager.getInstance().getAccessToken());
        mFromBodyBuilder.add("appId", "");
        mFromBodyBuilder.add("deviceName", android.os.Build.BRAND);
        mFromBodyBuilder.add("appVersion", AppPkgUtils.getVersionName(App.getAppContext()));
        if (currentCenterLatLng != null) {
            mFromBodyBuilder.add("appLat", "" + currentCenterLatLng.latitude);
            mFromBodyBuilder.add("appLng", "" + currentCenterLatLng.longitude);
        }
        mFromBodyBuilder.add("deviceSysName", android.os.Build.PRODUCT);
        mFromBodyBuilder.add("deviceSysVersion", android.os.Build.ID);
        // The clock is read again here, so this value can differ by a few milliseconds from the
        // logged timestamp.
        mFromBodyBuilder.add("timestamp", "" + System.currentTimeMillis());
        mFromBodyBuilder.add("IP", android.os.Build.HOST);
        mFromBodyBuilder.add("deviceNetType", "" + NetWorkUtils.getConnectedType(App.getAppContext()));

        if (loginCacheEntry != null && loginCacheEntry.getUserId() != null) {
            mFromBodyBuilder.add("userId", "" + ShareUtils.getMemberInfo());
        }
    }

    @Override
    public Request build(OlaRequest olaRequest) {
        // These checks only log; the method goes on to read the URL and set up the builders either
        // way.
        if (olaRequest == null) {
            LogUtil.i("", "http--- olaRequest 为空");
        }

        if (olaRequest.mUrl == null || olaRequest.mUrl.equals("")) {
            LogUtil.i("", "http--- url 为空");
        }

        // New builders on every call, so fields from an earlier build() never carry into this
        // request.
        mRequestBuilder = new Request.Builder();
        if (olaRequest.mTag != null) {
            mRequestBuilder.tag(olaRequest.mTag);
        }
        mFromBodyBuilder = new FormBody.Builder();
        mPrintBuilder = new StringBuilder();
        mPrintBuilder.append(olaRequest.mUrl + "\n");

        // FormBody.Builder appends rather than replaces, so a caller param that reuses a default
        // name such as version is sent twice, with the default value first.
        addDefaultParams();
        // 首先添加 header
        addPostHeader(olaRequest);
        // 再添加 封装的json
        addPostData(olaRequest);
        // 最后encode键值对入参
        addParams(olaRequest);
        mRequestBuilder.url(olaRequest.mUrl);
        LogUtil.i(TAG_REQ, mPrintBuilder.toString());
        return mRequestBuilder.post(mFromBodyBuilder.build()).build();
    }

    /**
     * Each mParams entry becomes a form field in the map's iteration order and is logged as "key
     * :  value" on its own line; an empty map adds nothing.
     */
    private void addParams(OlaRequest olaRequest) {
        for (Map.Entry<String, String> map : olaRequest.mParams.entrySet()) {
            mFromBodyBuilder.add(map.getKey(), map.getValue());
            mPrintBuilder.append(map.getKey() + "  :  " + map.getValue() + "\n");
        }
    }

    /**
     * The appVersion header goes in before the caller's headers; addHeader keeps duplicates, so a
     * caller-supplied appVersion gives the header two values.
     */
    private void addPostHeader(OlaRequest olaRequest) {
        Iterator<Map.Entry<String, String>> iterator = olaRequest.mHeaders.entrySet().iterator();
        mRequestBuilder.addHeader("appVersion", AppPkgUtils.getVersionName(App.getAppContext()));
        while (iterator.hasNext()) {
            Map.Entry<String, String> entry = iterator.next();
            mRequestBuilder.addHeader(entry.getKey(), entry.getValue());
        }
    }

    /**
     * fastjson serialises the whole mPostParams map into the single form field named data, for
     * example {"cmd":"5"}; an empty map gives {}.
     */
    private void addPostData(OlaRequest olaRequest) {
        Map<String, Object> map = olaRequest.mPostParams;
        JSONObject jsonObject = new JSONObject(map);
        mPrintBuilder.append("data  :  " + jsonObject.toString() + "\n");
        mFromBodyBuilder.add("data", jsonObject.toString());
    }

    @Override
    public void execute(final CallBack CallBack) {
        mCall.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // The IOException text is only logged; the caller gets a fixed network-failure
                // message with code -1.
                Observable.just(e.toString())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<String>() {
                            @Override
                            public void accept(String s) throws Exception {
                                LogUtil.i(TAG_RSE, s);
                                CallBack.onFailed("网络无法连接", -1);
                            }
                        });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // subscribeOn(io) makes the body read run on an IO thread; observeOn then moves
                // parsing and the callbacks to the main thread.
                Observable.just(response).subscribeOn(Schedulers.io()).map(new Function<Response, String>() {
                    @Override
                    public String apply(Response response) throws Exception {
                        String result = null;
                        try {
                            result = response.body().string();
                        } catch (Exception e) {
                            throw e;
                        }
                        // A failed read is rethrown and ends in onError below, which reports it
                        // once on the main thread.
                        return result;
                    }
                }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(String s) {
                        LogUtil.i(TAG_RSE, s);
                        // An empty or null body is reported as a data-empty failure with code -1.
                        if (TextUtils.isEmpty(s)) {
                            CallBack.onFailed("数据为空", -1);
                        } else {
                            try {
                                org.json.JSONObject jsonObject = new org.json.JSONObject(s);
                                // A reply without state gets -999, which falls to the last branch
                                // and arrives as onFailed(msg, -999); msg defaults to an empty
                                // string.
                                int state = jsonObject.optInt("state", -999);
                                String msg = jsonObject.optString("msg", "");
                                org.json.JSONObject data = jsonObject.optJSONObject("data");
                                // State -1 reports msg with code -1, and only after that callback
                                // calls CommonUtil.skipLoginActivityForFinish.
                                if (state == -1) {
                                    CallBack.onFailed(msg, -1);
                                    CommonUtil.skipLoginActivityForFinish();
                                } else if (state == 0) {
                                    // State 0: without a data object the failure carries msg and
                                    // -1; with one, its JSON text becomes the message with code
                                    // -2, e.g. {"x":1} arrives as onFailed("{\"x\":1}", -2).
                                    if (data == null) {
                                        CallBack.onFailed(msg, -1);
                                    } else {
                                        CallBack.onFailed(data.toString(), -2);
                                    }
                                } else if (state == 1) {
                                    // State 1 is the only success path: the data object's JSON
                                    // text goes with msg, or an empty string when data is absent
                                    // or is not a JSON object, such as an array.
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
                                    // Any other state, 1030 included, is passed on as the failure
                                    // code together with msg.
                                    CallBack.onFailed(msg, state);
                                } else {
                                    CallBack.onFailed(msg, state);
                                }
                            } catch (Exception e) {
                                // A body that is not a JSON object ends here and is reported as
                                // the network-failure message with -1.
                                CallBack.onFailed("网络无法连接", -1);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Reached when reading the body fails; reported like a network failure,
                        // -1.
                        CallBack.onFailed("网络无法连接", -1);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
            }
        });
    }
}
