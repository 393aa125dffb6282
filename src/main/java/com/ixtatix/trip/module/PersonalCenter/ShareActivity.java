/*
 * Shows the invitation page in a WebView and lets the user share an invitation link through the
 * Umeng share panel. onCreate configures and loads the WebView. It then calls loadShareInfo, which
 * creates the ShareHttp request and registers its callback, and only after that calls getShare,
 * because shareHttp stays null until loadShareInfo runs. On success the callback parses the JSON
 * into shareUrl, shareTitle and shareContent, and onClick reads these when the share button is
 * tapped. While shareUrl is still empty, a tap shows a toast instead of opening the panel. The
 * title bar's right action opens ShareHistoryActivity.
 */
package com.ixtatix.trip.module.PersonalCenter;

import android.content.Intent;
import android.os.Bundle;
import android.support.base.BaseActionBarActivity;
import android.support.network.CcCallBack;
import android.support.network.https.ShareHttp;
import android.support.widget.ToastUtil;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.Toast;

import com.ixtatix.trip.R;
import com.thethird.rentaller.framework.logger.LogUtil;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 分享有礼
 */
public class ShareActivity extends BaseActionBarActivity implements View.OnClickListener {

    /**
     * Holds the R.id.share view found by findViewById in onCreate, and it is the view the click
     * listener is attached to.
     */
    private TextView shareButton;
    // bound by ShareActivity_ViewBinding (ButterKnife) when that binder is used
    TextView share;
    TextView rulers;


    private ShareHttp shareHttp;
    private WebView webView;
    /**
     * Starts as the empty string so that onClick's equals("") check works before any response
     * arrives. It is later set from the "url" key of the share response.
     */
    private String shareUrl = "";
    /**
     * Filled from the "title" key, and null until a successful response sets it.
     */
    private String shareTitle;
    /**
     * Filled from the "content" key, and null until a successful response sets it.
     */
    private String shareContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBaseContentView(R.layout.activity_share);

        shareButton = (TextView) findViewById(R.id.share);
        shareButton.setOnClickListener(this);

        webView = (WebView) findViewById(R.id.wvShare);
        WebSettings settings = webView.getSettings();

        // Lets scripts on the invitation page run and open windows without a user gesture.
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        //设置此属性,可任意比例缩放。大视图模式
        settings.setUseWideViewPort(true);
        //和setUseWideViewPort(true)一起解决网页自适应问题
        settings.setLoadWithOverviewMode(true);
        //不支持缩放
        settings.setSupportZoom(false);

        //缓存模式如下：
        //LOAD_CACHE_ONLY: 不使用网络，只读取本地缓存数据
        //LOAD_DEFAULT: （默认）根据cache-control决定是否从网络上取数据。
        //LOAD_NO_CACHE: 不使用缓存，只从网络获取数据.
        //LOAD_CACHE_ELSE_NETWORK，只要本地有，无论是否过期，或者no-cache，都使用缓存中的数据。
        settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);

        //设置可以访问文件
        settings.setAllowFileAccess(true);
        //支持多窗口
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        //支持自动加载图片
        settings.setLoadsImagesAutomatically(true);
        settings.setDefaultTextEncodingName("utf-8");
        // Hides both scrollbars; scrolling itself stays enabled.
        webView.setHorizontalScrollBarEnabled(false);
        webView.setVerticalScrollBarEnabled(false);
        // The page address is passed through NetConst.url before it is loaded.
        webView.loadUrl(android.support.config.NetConst.url("http://help.example/invitation.html"));

        // Must run before shareHttp.getShare() below, because it creates shareHttp and attaches
        // the callback that fills the share fields.
        loadShareInfo();

        setTitle("邀请有礼");
        setRightTitle("邀请记录");
        // The right-hand title action opens the invitation history screen.
        setTitleRightLinearOnclickListener(new RightLinearOnclickListener() {
            @Override
            public void onRightLinearOnclick() {
                startActivity(new Intent(getApplicationContext(),ShareHistoryActivity.class));
            }
        });
        // Sends the share request, and the response arrives in the callback set by loadShareInfo.
        shareHttp.getShare();
    }

    /**
     * Creates a new ShareHttp and registers the callback but does not send the request, and each
     * call replaces shareHttp.
     */
    private void loadShareInfo() {
        shareHttp = new ShareHttp();
        shareHttp.execute(new CcCallBack() {
            @Override
            public void onSuccess(Object o, String msg) {
                // The payload is cast to String before parsing, so a payload of any other type
                // throws ClassCastException here.
                parseShareInfo((String) o, msg);
            }

            @Override
            public void onFailure(String msg, int code) {

            }

            private void parseShareInfo(String o, String msg) {
                LogUtil.e("分享地址", o);
                // If one of the three keys is missing, getString throws and parsing stops at that
                // key, while fields set before it keep their new values. For example, a response
                // with url and title but no content updates shareUrl and shareTitle and leaves
                // shareContent unchanged.
                try {
                    JSONObject jsonObject = new JSONObject(o);
                    shareUrl = jsonObject.getString("url");
                    shareTitle = jsonObject.getString("title");
                    shareContent = jsonObject.getString("content");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Forwards to onClick, so a binder calling it gets the same share behaviour as the direct
     * listener.
     */
    public void onViewClicked(View v) {
        onClick(v);
    }

    @Override
    public void onClick(View v) {
        // Only the share view is handled here, and any other id is passed to the base class.
        switch (v.getId()) {
            case R.id.share:
                // An empty URL means that no response has set a non-empty url yet.
                if (shareUrl.equals("")) {
                    ToastUtil.showToast("分享出现问题,请稍后...");
                } else {
                    // Builds a web link card from the URL with its title, description and a local
                    // drawable as thumbnail. The card is offered on WeChat, WeChat Moments and
                    // Sina Weibo, and results are reported to shareListener.
                    UMImage image = new UMImage(ShareActivity.this, R.drawable.share_icon);
                    UMWeb web = new UMWeb(shareUrl);
                    web.setTitle(shareTitle);
                    web.setThumb(image);
                    web.setDescription(shareContent);
                    new ShareAction(ShareActivity.this)
                            .withText("示例出行")
                            .withMedia(web)
                            .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.SINA)
                            .setCallback(shareListener)
                            .open();
                }
                break;
            default:
                super.onClick(v);
                break;
        }
    }

    /**
     * Reports the outcome of a share as a long toast, while onStart does nothing.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            Toast.makeText(ShareActivity.this, "分享成功", Toast.LENGTH_LONG).show();

        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            // Appends the throwable's message to the failure text.
            Toast.makeText(ShareActivity.this, "分享失败" + throwable.getMessage(), Toast.LENGTH_LONG).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            Toast.makeText(ShareActivity.this, "取消分享", Toast.LENGTH_LONG).show();
        }
    };

}
