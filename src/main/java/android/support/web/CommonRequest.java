/*
 * Sends GET and form-encoded POST requests through one shared Volley queue and turns each reply
 * into a listener callback tagged with its ActionType. getCommonRequest builds the queue on first
 * use and returns a fresh instance on every call, so each instance holds its own listener while
 * all share the queue and the static SESSION_TOKEN header. A good HTTP reply goes to
 * parseResponse, which reads the JSON state/msg/data envelope; a Volley failure goes to error,
 * which maps it to a ReturnCode notice. setRequestListener must be called before a reply arrives,
 * because parseResponse calls the listener without a null check.
 */
package android.support.web;

import android.content.Context;
import android.support.utils.CommonUtil;
import android.text.TextUtils;
import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkError;
import com.android.volley.NetworkResponse;
import com.android.volley.NoConnectionError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.ixtatix.trip.App;
import com.thethird.rentaller.framework.logger.LogUtil;
import com.thethird.rentaller.framework.utils.AppPkgUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class CommonRequest {
    public static final String TAG_BASE ="http_base_log"; //统一打印日志tag
    public static final String TAG_RESPONSE =  "res--> data -->: ";
    public static final String TAG_RESPONSE_ERROR =  "res--> error -->: ";

    /**
     * When non-null, it is sent as the session-token header on later GETs and POSTs; it is read
     * each time Volley asks a request for its headers, not when the request is built.
     */
    public static String SESSION_TOKEN  = null;
    /**
     * Static so one queue serves every instance; it is built from the Context of the first
     * getCommonRequest call.
     */
    private static RequestQueue mRequestQueue;
    private IRequestResultListener mResultListener;

    /**
     * Initial socket timeout in milliseconds, used by both request types.
     */
    private int outTime = 50000;

    /**
     * The Context is used only while no queue exists yet; later calls ignore it.
     */
    public static CommonRequest getCommonRequest(Context mContext) {
        if (mRequestQueue == null) {
            mRequestQueue = Volley.newRequestQueue(mContext);
        }
        return new CommonRequest();
    }

    public void requestGet(String url, final ActionType tag) {

        // The callbacks close over this instance, so they report to whichever listener it holds
        // when the reply comes back.
        StringRequest request = new StringRequest(android.support.config.NetConst.url(url), new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                parseResponse(response, tag);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error(error, tag);
            }
        }) {

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("Charset", "UTF-8");
                params.put("Accept", "application/json");
                params.put("Content-Type", "application/x-www-form-urlencoded");
                params.put("appVersion", AppPkgUtils.getVersionName(App.getAppContext()));

                if(SESSION_TOKEN != null){
                    params.put("session-token", SESSION_TOKEN);
                }

                return params;
            }

        };
        // Tagging by ActionType lets cancleRequest drop every pending request of that action; an
        // untagged request can't be cancelled that way.
        if (tag != null) {
            request.setTag(tag);
        }
        // A 50000 ms timeout, one retry and a backoff multiplier of 1.0. Volley grows the timeout
        // by current*multiplier, so the retry waits up to 100000 ms.
        request.setRetryPolicy(new DefaultRetryPolicy(outTime,1,1.0f));

        mRequestQueue.add(request);

    }


    public void requestPost(String url, final Map<String, String> map, final ActionType tag) {

        StringRequest request = new StringRequest(Request.Method.POST, android.support.config.NetConst.url(url), new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                parseResponse(response, tag);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error(error, tag);
            }
        }) {

            // Volley encodes the map from getParams as the form body; getPostParams is the older
            // hook and is given the same map.
            protected Map<String, String> getPostParams() throws com.android.volley.AuthFailureError {
                return map;
            }

            protected Map<String, String> getParams() throws com.android.volley.AuthFailureError {
                return map;
            }

            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("Charset", "UTF-8");
                params.put("Accept", "application/json");
                params.put("Content-Type", "application/x-www-form-urlencoded");
                params.put("appVersion", AppPkgUtils.getVersionName(App.getAppContext()));
                if(SESSION_TOKEN != null){
                    params.put("session-token", SESSION_TOKEN);
                }

                return params;
            }

            protected Response<String> parseNetworkResponse(NetworkResponse response) {

                return super.parseNetworkResponse(response);
            }

        };
        if (tag != null) {
            request.setTag(tag);
        }
        request.setRetryPolicy(new DefaultRetryPolicy(outTime,1,1.0f));

        mRequestQueue.add(request);

    }

    /**
     * An empty body or unparseable JSON is reported to onFail with the notice for code "0".
     * Otherwise the envelope's state picks the path: 1 passes the raw data string to onSuccess, 0
     * fails with a message, and -1 sends the user to the login flow without any callback. Any
     * other state produces no callback at all.
     */
    protected void parseResponse(String response, ActionType action) {
        if (TextUtils.isEmpty(response)) {
            mResultListener.onFail(ReturnCode.getErrorNotice("0"), action);
        } else {
            LogUtil.i(TAG_BASE, TAG_RESPONSE + "\n" + response.toString());
            StateItem item = new StateItem();
            try {
                JSONObject json = new JSONObject(response);
                // optInt yields 0 when state is missing or not numeric, so such replies take the
                // failure branch. optString gives an empty string for a missing msg or data.
                int state = json.optInt("state");
                String msg = json.optString("msg");
                String data = json.optString("data");
                item.setState(state);
                item.setMsg(msg);
                item.setData(data);
            } catch (JSONException e) {
                e.printStackTrace();
                mResultListener.onFail(ReturnCode.getErrorNotice("0"), action);
                return;
            }
            if(item == null){
                mResultListener.onFail(ReturnCode.getErrorNotice("0"), action);
            }else if(item.state == 1){
                mResultListener.onSuccess(item.getData(), action);
               // 服务器返回三种状态码 1和0 和 -1，-1 代表 token 过期,1代表正确，0 代表 有错。
            }else if(item.state == 0){
                // For these four actions the failure text is msg + "#" + data. For example, msg
                // "busy" and data "3" give "busy#3", which the caller can split at '#'.
                if(action == ActionType._LOGIN_){
                    mResultListener.onFail(item.msg+"#"+item.data, action);
                }else if(action == ActionType._GET_CODE_){
                    mResultListener.onFail(item.msg+"#"+item.data, action);
                }else if(action == ActionType._RETURN_CAR_){
                    mResultListener.onFail(item.msg+"#"+item.data, action);
                }else if(action == ActionType._CHANGE_CAR_){
                    mResultListener.onFail(item.msg+"#"+item.data, action);
                }else{
                    // Other actions fall back to the code-"0" notice when the server sent no
                    // message.
                    if(TextUtils.isEmpty(item.msg)){
                        mResultListener.onFail(ReturnCode.getErrorNotice("0"), action);
                    }else{
                        mResultListener.onFail(item.msg, action);
                    }
                }

            }else if(item.state == -1){
                // Token expiry: the login redirect replaces any listener callback.
                CommonUtil.skipLoginActivityForFinish();
            }
        }
    }

    /**
     * Cancels by the same ActionType object that was set as the request tag; a null type is
     * ignored.
     */
    public void cancleRequest(ActionType type) {
        if (type != null) {
            mRequestQueue.cancelAll(type);
        }
    }

    public void setRequestListener(IRequestResultListener listener) {
        mResultListener = listener;
    }

    /**
     * 取消请求
     */
    public void cancleRequest(Object tag) {
        // Volley's cancelAll matches tags by identity, so only a request whose tag is this exact
        // object is cancelled; a null tag is ignored.
        if (tag != null) {
            mRequestQueue.cancelAll(tag);
        }
    }


    /**
     * Maps a Volley failure to a code string and passes the notice for it to onFail. Unlike
     * parseResponse, this path tolerates a missing listener.
     */
    private void error(VolleyError error, ActionType action){
        LogUtil.i(TAG_BASE, TAG_RESPONSE_ERROR + error);
        String errorCode = ReturnCode.NET_FAIL;
        if (error == null) {
            errorCode = ReturnCode.NET_FAIL;
        } else if (error instanceof com.android.volley.TimeoutError) {
            errorCode = ReturnCode.TIMEOUT;
        } else if (error instanceof AuthFailureError) {
            errorCode = ReturnCode.AuthFailureError;
        } else if (error instanceof NoConnectionError) {
            errorCode = ReturnCode.NoConnectionError;
        } else if (error instanceof com.android.volley.NetworkError) {
            errorCode = ReturnCode.NetworkError;
        } else if (error instanceof com.android.volley.ServerError) {
            // A ServerError uses the HTTP status as the code: 500 maps to its own notice, while
            // 503 becomes "错误:503". Without a response, and for any other error type, the code
            // stays NET_FAIL.
            NetworkResponse response = error.networkResponse;
            if (response != null) {
                int errorCode1 = response.statusCode;
                Log.i("CommonRequest","errorCode:"+errorCode1);
                errorCode = String.valueOf(errorCode1);
            }
        }
        if(mResultListener != null){
            mResultListener.onFail(ReturnCode.getErrorNotice(errorCode), action);
        }
    }

}
