/*
 * Shows one event's image as a page of the message dialog's pager and, when the image is tapped,
 * opens either a web page or an in-app screen depending on the event. newInstance stores the event
 * in the fragment arguments, onCreate reads it back, and onActivityCreated loads the image with
 * Glide and attaches the click listener. onClick dispatches on the event's URL type, and
 * navigateTo maps a page key to a screen. The in-app route goes to the login screen instead when
 * the session has no refresh token.
 */
package com.ixtatix.trip.module.msgcenter.newmsg;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.base.BaseFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.ixtatix.trip.R;
import com.ixtatix.trip.SessionManager;
import com.ixtatix.trip.bean.EventBean;
import com.ixtatix.trip.module.PersonalCenter.ShareActivity;
import com.ixtatix.trip.module.PersonalCenter.info.PersonInfoActivity;
import com.ixtatix.trip.module.PersonalCenter.money.ExchangeCouponActivity;
import com.ixtatix.trip.module.PersonalCenter.money.MoneyActivity;
import com.ixtatix.trip.module.PersonalCenter.money.NewRechargeActivity;
import com.ixtatix.trip.module.login.LoginRegisterActivity;
import com.ixtatix.webview.WebViewX5Activity;

public class EventItemFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Bundle key under which newInstance stores the event and onCreate reads it back.
     */
    private static final String ARG_EVENT = "param1";

    /**
     * Read from the arguments in onCreate and dereferenced in setupImage and onClick, so instances
     * should be created through newInstance.
     */
    private EventBean event;

    private ImageView imageView;

    /**
     * The event travels as a Parcelable argument rather than a constructor parameter, because the
     * system recreates fragments from their arguments and the no-argument constructor.
     */
    public static EventItemFragment newInstance(EventBean event) {
        EventItemFragment fragment = new EventItemFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_EVENT, event);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The framework needs this public no-argument constructor to re-instantiate the fragment after
     * process or configuration changes.
     */
    public EventItemFragment() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            event = getArguments().getParcelable(ARG_EVENT);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_new_msg_item, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // setupImage calls getView(), which returns a view only after onCreateView has run, so it
        // is called here rather than in onCreate.
        setupImage();
    }

    private void setupImage() {
        imageView = (ImageView) getView().findViewById(R.id.fragment_new_msg_item_iv);
        // Glide.with(this) ties the image request to this fragment's lifecycle, so the load stops
        // when the page is destroyed.
        Glide.with(this).load(event.getImgUrl()).into(imageView);
        imageView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fragment_new_msg_item_iv:
                // A URL type of "0" opens event.getUrl() in the web view and "1" routes in-app by
                // event.getPage(); null or any other value makes the tap do nothing.
                if (event.getUrlType()!=null) {
                    if (event.getUrlType().equals("0")) {
                        WebViewX5Activity.start(getActivity(), event.getUrl(), true);
                    } else if (event.getUrlType().equals("1")) {
                        navigateTo(event.getPage());
                    }
                }
                break;
        }
    }

    private void navigateTo(String page) {
        // A missing or empty page key makes the tap a no-op, even for a logged-out user.
        if (page == null || "".equals(page)) {
            return;
        }

        Intent intent = new Intent();
        // Logged in here means a non-null, non-empty refresh token. Without one, every non-empty
        // page key, including unknown ones such as "foo", ends at LoginRegisterActivity.
        if (SessionManager.getInstance().getRefreshToken() != null && !"".equals(SessionManager.getInstance().getRefreshToken())) {
            switch (page) {
                case "wallet":            // 我的钱包
                    intent.setClass(getActivity(), MoneyActivity.class);
                    break;
                case "walletTopUp":       // 钱包充值
                    intent.setClass(getActivity(), NewRechargeActivity.class);
                    break;
                case "coupon":            // 代金券
                    intent.setClass(getActivity(), ExchangeCouponActivity.class);
                    break;
                case "home":              // 主页面
                    intent.setClass(getActivity(), PersonInfoActivity.class);
                    break;
                case "invitation":        // 邀请好友
                    intent.setClass(getActivity(), ShareActivity.class);
                    break;
                default:
                    // unknown page: an intent without a target cannot be started
                    return;
            }
        }else {
            intent.setClass(getActivity(), LoginRegisterActivity.class);
        }
        // Reached only after the intent has a target class, because the unknown-key case returns
        // before this point.
        startActivity(intent);
    }

}
