/*
 * Hosts a page in an X5 web view, either fetched from a URL or rendered from an HTML string passed
 * in the launch intent. start puts the string and the isLoadUrl flag into the intent. onCreate and
 * onNewIntent parse them and, when the string is non-empty, post MSG_LOAD_URL to messageHandler,
 * whose handleMessage then calls loadUrl. The inner web client and the chrome client keep the
 * title, progress bar and close button in step with the page. A load error swaps in an empty page
 * and a tap-to-retry overlay. Back walks the page history first and finishes the activity when
 * none is left.
 */
package com.ixtatix.webview;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ixtatix.trip.R;
import com.ixtatix.webview.handler.MessageHandler;
import com.ixtatix.webview.x5.ChromeClientBase;
import com.ixtatix.webview.x5.WebClientBase;
import com.ixtatix.webview.x5.X5Helper;
import com.ixtatix.webview.x5.X5WebView;
import com.ixtatix.webview.x5.jsbridge.BridgeCallback;
import com.ixtatix.webview.x5.jsbridge.BridgeHandler;
import com.ixtatix.webview.x5.jsbridge.BridgeWebView;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.export.external.interfaces.JsPromptResult;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.DownloadListener;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 公共H5展示容器
 */
public class WebViewX5Activity extends Activity implements MessageHandler.MessageCallback {

    public static final String TAG = "WebViewX5Activity";

    /**
     * Used three ways: appended to the user agent, as the JavaScript interface name, and as a
     * registered bridge handler name.
     */
    private final String jsBridgeName = "LansaVanApp";
    public static final String EXTRA_URL = "url";
    /**
     * True means the url extra is fetched. False means it holds HTML markup rendered under
     * about:blank.
     */
    public static final String EXTRA_IS_LOAD_URL = "isLoadUrl";
    /**
     * handleMessage loads the current url field, not anything carried in the message.
     */
    public static final int MSG_LOAD_URL = 1000;

    private X5WebView webView;
    private ViewGroup webViewContainer;

    // title
    private View titleLayout;
    private ImageView backButton;
    private ImageView backRightButton;
    private ImageView closeButton;
    private TextView titleView;

    // 加载
    protected TextView loadingText;
    protected ImageView loadingImage;
    protected ViewGroup loadingView;
    private ProgressBar progressBar;

    /**
     * Built at field initialisation with this activity as its MessageCallback.
     */
    private MessageHandler messageHandler = new MessageHandler(this);

    private String url;
    /**
     * Set to true by the web client's loadPage and by the retry overlay, so loads after those
     * always fetch as URLs.
     */
    private boolean isLoadUrl;

    LinearLayout contentLayout;

    /**
     * The custom-view hooks do nothing here, and the JavaScript dialog hooks defer to the base
     * class. Only the title and progress callbacks add behaviour.
     */
    private ChromeClientBase chromeClient = new ChromeClientBase() {
        @Override
        public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback customViewCallback) {

        }

        @Override
        public void onHideCustomView() {

        }

        @Override
        public boolean onJsAlert(WebView webView, String url, String message, JsResult jsResult) {
            return super.onJsAlert(webView, url, message, jsResult);
        }

        @Override
        public boolean onJsConfirm(WebView webView, String url, String message, JsResult jsResult) {
            return super.onJsConfirm(webView, url, message, jsResult);
        }

        @Override
        public boolean onJsPrompt(WebView webView, String url, String message, String defaultValue, JsPromptResult jsPromptResult) {
            return super.onJsPrompt(webView, url, message, defaultValue, jsPromptResult);
        }

        @Override
        public void onReceivedTitle(WebView webView, String title) {
            super.onReceivedTitle(webView, title);
            WebViewX5Activity.this.setTitleText(title);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            updateProgress(newProgress);
        }
    };

    public static void start(Context context, String url, boolean isLoadUrl) {
        Intent intent = new Intent(context, WebViewX5Activity.class);
        intent.putExtra(EXTRA_URL, url);
        intent.putExtra(EXTRA_IS_LOAD_URL, isLoadUrl);
        // NEW_TASK lets callers start this from a context that is not an activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case MSG_LOAD_URL:
                // Uses the url field as it is when the message runs, so a newer intent parsed in
                // between takes its place.
                loadUrl(url);
                break;
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.web_common_layout);
        initViews();
        if (parseIntent()) {
            // Posting defers the load to a later main-thread turn, after the window is attached.
            // loadUrl skips loading while webView.isShown() is false, which is the case during
            // onCreate.
            messageHandler.obtainMessage(MSG_LOAD_URL, null).sendToTarget();
        }
    }

    private void initViews() {
        contentLayout = (LinearLayout) findViewById(R.id.webview_root);
        titleLayout = findViewById(R.id.wb_title_layout);
        backButton = (ImageView)findViewById(R.id.wb_back);
        backRightButton = (ImageView)findViewById(R.id.wb_back_right);
        closeButton = (ImageView)findViewById(R.id.wb_close);
        titleView = (TextView)findViewById(R.id.wb_title);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goBackOrClose();
            }
        });
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                close();
            }
        });
        backRightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        // 进度条
        progressBar = (ProgressBar)findViewById(R.id.progress_bar);
        progressBar.setVisibility(View.GONE);

        // 加载视图
        loadingView = (ViewGroup)findViewById(R.id.web_load);
        loadingImage = (ImageView)loadingView.findViewById(R.id.load_img);
        loadingText = (TextView)loadingView.findViewById(R.id.load_text);
        loadingView.setVisibility(View.GONE);

        // webview
        webViewContainer = (ViewGroup)findViewById(R.id.webview_layout);
        // Built in code and added to a cleared container, so the container holds only this view.
        webView = new X5WebView(this);
        webView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        webViewContainer.removeAllViews();
        webViewContainer.addView(webView);
        // Settings, clients and bridge handlers are all in place before the first load, which only
        // happens through the posted message.
        configureWebView(webView);
    }

    private boolean parseIntent() {
        boolean result = true;
        url = getIntent().getStringExtra(EXTRA_URL);
        // A missing flag defaults to true, so an intent with just a url fetches it.
        isLoadUrl = getIntent().getBooleanExtra(EXTRA_IS_LOAD_URL, true);
        if (TextUtils.isEmpty(url)) {
            // An empty or missing url finishes the activity and posts no load. finish does not
            // stop the rest of onCreate from running.
            close();
            result = false;
        }
        return result;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        // A re-delivered intent replaces url and isLoadUrl and loads the new content in the same
        // web view.
        if (parseIntent()) {
            messageHandler.obtainMessage(MSG_LOAD_URL, null).sendToTarget();
        }
    }

    private void updateProgress(int newProgress) {
        if (progressBar != null) {
            progressBar.setProgress(newProgress);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes the back key so page history is walked first, instead of the default handling
        // finishing the activity at once.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getAction() == KeyEvent.ACTION_DOWN) {
            goBackOrClose();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void goBackOrClose() {
        hideKeyboard();
        // Goes back one page when there is history. When there is no history, or the view is
        // already destroyed, the activity finishes.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            close();
        }
    }

    @Override
    public void onDestroy() {
        try {
            // The web view is torn down before super.onDestroy runs.
            destroyWebView();
            super.onDestroy();
        } catch (Exception e) {
        }
    }

    public void destroyWebView() {
        try {
            // Detaching from the container comes before destroy.
            webViewContainer.removeAllViews();
            if (webView != null) {
                webView.clearHistory();
                webView.clearFormData();
                webView.stopLoading();
                webView.removeAllViews();
                webView.destroy();
                // Once nulled, onResume, onPause, loadUrl and goBackOrClose all skip the destroyed
                // view.
                webView = null;
            }

        } catch (Exception e) {
        }
    }

    public void close() {
        finish();
    }

    private void configureWebView(final X5WebView wv) {
        WebSettings webSetting = wv.getSettings();
        // JavaScript, DOM storage, database and app cache are all turned on for hosted pages.
        webSetting.setJavaScriptEnabled(true);
        webSetting.setJavaScriptCanOpenWindowsAutomatically(true);
        webSetting.setAllowContentAccess(true);
        webSetting.setDomStorageEnabled(true);
        webSetting.setSupportZoom(true);
        webSetting.setLoadWithOverviewMode(true);
        webSetting.setNeedInitialFocus(true);
        webSetting.setSupportMultipleWindows(false);
        webSetting.setUseWideViewPort(true);
        webSetting.setGeolocationEnabled(true);
        webSetting.setAppCacheMaxSize(Long.MAX_VALUE);
        webSetting.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSetting.setAllowFileAccess(true);
        webSetting.setDatabaseEnabled(true);
        webSetting.setAppCacheEnabled(true);
        wv.getSettings().setUseWideViewPort(true);
        // Scale 0 leaves the starting zoom to the view's defaults, together with wide viewport and
        // overview mode.
        wv.setInitialScale(0);
        // Before 4.4, images are held back while loading; onPageFinished turns them back on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {// 4.4
            webSetting.setLoadsImagesAutomatically(true);
        } else {
            webSetting.setLoadsImagesAutomatically(false);
        }
        wv.setWebViewClient(new CustomWebViewClient(wv));
        wv.setWebChromeClient(chromeClient);
        wv.setDownloadListener(new FileDownloadListener());
        // Pages can read the appended bridge name from the user agent string.
        wv.getSettings().setUserAgentString(wv.getSettings().getUserAgentString() + jsBridgeName);
        // Exposes this activity's @JavascriptInterface methods, here jsCallNative, to page scripts
        // under the bridge name.
        wv.addJavascriptInterface(this, jsBridgeName);

        // js交互
        registerJsHandlers(wv);
        X5Helper.init(this);
    }

    private void loadUrl(final String url) {
        // Does nothing when the view is destroyed, not yet shown, or the string is empty.
        if (webView != null && webView.isShown() && !(TextUtils.isEmpty(url))) {
            if (isLoadUrl) {
                // In URL mode the string goes through NetConst.url before loading.
                webView.loadUrl(android.support.config.NetConst.url(url));
            } else {
                // Here the string is markup. With about:blank as the base, relative links inside
                // it resolve against no server.
                webView.loadDataWithBaseURL("about:blank", url, "text/html", "utf-8", null);
            }
        }
    }

    private boolean shouldHandleUrl(WebView view, String url) {
        return false;
    }

    public class CustomWebViewClient extends WebClientBase {

        public CustomWebViewClient(X5WebView webView) {
            super(webView);
        }

        @Override
        public void loadPage(WebView webView, String url) {
            // Loads driven by the page always switch to URL mode, even when the activity started
            // with HTML markup.
            isLoadUrl = true;
            WebViewX5Activity.this.loadUrl(url);
        }

        @Override
        public boolean overrideUrl(WebView view, String url) {
            return super.overrideUrl(view, url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onLoadResource(WebView view, String url) {
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // Shown for the whole load and hidden again in onPageFinished.
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            progressBar.setVisibility(View.GONE);
            String title = view.getTitle();
            setTitleText(title);
            // Pairs with the pre-4.4 setting in configureWebView: images held back during load are
            // enabled once the page is done.
            if (!view.getSettings().getLoadsImagesAutomatically()) {
                view.getSettings().setLoadsImagesAutomatically(true);
            }
            // Close appears only when there is history. With no history, back already closes the
            // activity.
            closeButton.setVisibility(view.canGoBack() ? View.VISIBLE : View.GONE);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode,
                                    String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            showError(view, errorCode, failingUrl);
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view,
                                                          WebResourceRequest request) {
            return super.shouldInterceptRequest(view, request);
        }

        /**
         * Cancels the request on any SSL error.
         */
        public void handleSslError(WebView view, SslErrorHandler handler, SslError error) {
            handler.cancel();
        }

    }

    private void showError(WebView view, int errorCode, final String failingUrl) {
        // The failed page is replaced with an empty document and the history is cleared before the
        // retry overlay is shown.
        view.loadDataWithBaseURL(null, "<html><head><title></title></head><body></body></html>", "text/html",
                "utf-8", null);
        view.clearHistory();

        loadingView.setVisibility(View.VISIBLE);
        loadingImage.setBackgroundResource(R.drawable.loading_01);
        loadingText.setText("网络异常，请点击重试");
        loadingView.setClickable(true);
        // The overlay is clickable, so taps land on it instead of the web view. A tap reloads the
        // failing URL in URL mode and hides the overlay.
        loadingView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isLoadUrl = true;
                loadUrl(failingUrl);
                loadingView.setVisibility(View.GONE);
            }
        });
    }

    class FileDownloadListener implements DownloadListener {

        @Override
        public void onDownloadStart(String url, String userAgent,
                                    String contentDisposition, String mimetype, long contentLength) {
            // Downloads are handed to whichever app handles ACTION_VIEW for the URL; nothing is
            // saved by this activity.
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            if (webView != null) {
                // Passes the activity's resume and pause on to the web view. Exceptions from these
                // calls are ignored.
                webView.onResume();
            }
        } catch (Exception e) {

        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        try {
            if (webView != null) {
                webView.onPause();
            }
        } catch (Exception e) {
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    public void setTitleText(String title) {
        // A null or empty title keeps the previous one on screen.
        if (titleView != null && !TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }
    }

    /**
     * 隐藏关闭按钮
     */
    private void hideCloseButton() {
        // INVISIBLE keeps the button's space, so the title bar layout does not shift.
        if (closeButton != null) {
            closeButton.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 显示关闭按钮
     */
    private void showCloseButton() {
        if (closeButton != null) {
            closeButton.setVisibility(View.VISIBLE);
        }
    }

    private void showBackRightButton() {
        if (backRightButton != null) {
            backRightButton.setVisibility(View.VISIBLE);
        }
    }

    private void hideBackRightButton() {
        if (backRightButton != null) {
            backRightButton.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 注册js调用java方法的处理
     */
    public void registerJsHandlers(BridgeWebView webView) {
        // 默认处理
        webView.setDefaultHandler(new BridgeHandler() {

            @Override
            public void handle(String data, BridgeCallback callback) {
                handleJsMessage(data, callback);
            }
        });

        // The default handler and this named handler both go to handleJsMessage, so messages are
        // treated alike with or without a handler name.
        webView.registerHandler(jsBridgeName, new BridgeHandler() {

            @Override
            public void handle(String data, BridgeCallback callback) {
                handleJsMessage(data, callback);
            }
        });
    }

    private void handleJsMessage(String data, BridgeCallback callback) {
        if (!TextUtils.isEmpty(data)) {
            try {
                // optInt gives 0 and optString an empty string when a key is missing, and
                // malformed JSON is caught and ignored.
                JSONObject jsonObj = new JSONObject(data);
                int funId = jsonObj.optInt("FUNID");
                String funcName = jsonObj.optString("FUNNAME");
            } catch (Exception e) {
            }
        }
    }

    @JavascriptInterface
    public Object jsCallNative(int functionId, String args) {
        return null;
    }

    /**
     * 分析回调函数
     */
    public void parseCallback(String params) {
        String callback = "";
        if (!TextUtils.isEmpty(params)) {
            try {
                JSONObject jsonObject = new JSONObject(params);
                // A missing key or bad JSON leaves callback empty.
                callback = jsonObject.optString("callback");
            } catch (JSONException e) {

            }
            if (TextUtils.isEmpty(callback)) {
                return;
            }
        }
    }
    public void hideKeyboard() {
        // Hides the soft keyboard from the focused view. HIDE_NOT_ALWAYS leaves it up if it was
        // opened with SHOW_FORCED.
        if (this != null && this.getCurrentFocus() != null) {
            View view = this.getCurrentFocus();
            if (view != null) {
                InputMethodManager imm = (InputMethodManager)this
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm.isActive()) {
                    imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }
        }
    }
}
