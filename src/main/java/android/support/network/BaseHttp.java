/*
 * Base for the OkHttp-backed HttpTask implementations. The constructor picks a shared OkHttpClient
 * from the request's method string, asks the subclass to turn the OlaRequest into a Request
 * through build, and creates the Call once. execute enqueues that Call and hands the callback over
 * to the Android main thread through RxJava. cancel cancels the same Call.
 */
package android.support.network;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.Observable;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

abstract class BaseHttp implements HttpTask {
    private OkHttpClient mHttpClient;
    protected final Call mCall;
    protected final Request mRequest;
    public static String SESSION_TOKEN = null;

    protected BaseHttp(OlaRequest request) {
        // POST_OLA_FAST uses OlaHttpFastClient, POST_OLA_MULTI_IMG uses the long-timeout client,
        // and every other method uses the default client. A null mMethod throws a
        // NullPointerException here.
        if (request.mMethod.equals(HttpConstant.POST_OLA_FAST)) {
            this.mHttpClient = OlaHttpFastClient.Instance();
        } else if (request.mMethod.equals(HttpConstant.POST_OLA_MULTI_IMG)) {
            this.mHttpClient = OlaHttpMultImgClient.Instance();
        } else {
            this.mHttpClient = OlaHttpClient.Instance();
        }
        // build runs inside this constructor, before any subclass field initializer or constructor
        // body. Subclasses must therefore set up the state build needs inside build itself.
        this.mRequest = build(request);
        this.mCall = mHttpClient.newCall(mRequest);
    }

    abstract Request build(OlaRequest request);

    @Override
    public void execute(final CallBack callBack) {
        mCall.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                final String error = e.toString();
                // io 线程发出，主线程回调
                Observable.just(error)
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<String>() {
                            @Override
                            public void accept(String s) throws Exception {
                                callBack.onFailed(error, -1);
                            }
                        });
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                Observable.just(response)
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<Response>() {
                            @Override
                            public void accept(Response response) throws Exception {

                            }
                        });
                response.close();
            }
        });
    }

    @Override
    public void cancel() throws Exception {
        if (mCall == null) {
            throw new Exception("---- call 为空");
        }
        mCall.cancel();
    }
}
