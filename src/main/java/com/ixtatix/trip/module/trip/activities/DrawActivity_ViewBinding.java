/*
 * Binds DrawActivity's views and clicks for ButterKnife. The constructor finds each required view
 * under a root view, casts it into the activity's fields, and hooks four views to onViewClicked
 * through debouncing listeners. unbind reverses this by clearing the fields and removing those
 * listeners. A missing id makes Utils.findRequiredView throw, with the given description naming
 * the field or method.
 */
package com.ixtatix.trip.module.trip.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtatix.trip.R;
import com.ixtatix.trip.views.OlaDrawLayout;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Keeps the target and the four clickable views so unbind can detach their listeners later.
 */
public class DrawActivity_ViewBinding implements Unbinder {
    private DrawActivity target;

    private View viewMenuIvTitle;
    private View viewAboutTv;
    private View viewTvMenuPhone;
    private View viewSettingTv;

    @UiThread
    public DrawActivity_ViewBinding(DrawActivity target) {
        // Uses the window's decor view as the search root, so any view in the activity's layout
        // can be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DrawActivity_ViewBinding(final DrawActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.menu_iv_title, "field 'mMenuIvTitle' and method 'onViewClicked'");
        target.mMenuIvTitle = Utils.castView(view, R.id.menu_iv_title, "field 'mMenuIvTitle'", CircleImageView.class);
        viewMenuIvTitle = view;
        // ButterKnife's DebouncingOnClickListener drops a click that follows another too closely,
        // then forwards the rest to onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_menu_phone, "field 'mTvMenuPhone' and method 'onViewClicked'");
        target.mTvMenuPhone = Utils.castView(view, R.id.tv_menu_phone, "field 'mTvMenuPhone'", TextView.class);
        viewTvMenuPhone = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // These views only fill fields and get no click handling here.
        target.mIntegralTv = Utils.findRequiredViewAsType(source, R.id.integral_tv, "field 'mIntegralTv'", TextView.class);
        target.mItemRv = Utils.findRequiredViewAsType(source, R.id.item_rv, "field 'mItemRv'", RecyclerView.class);
        target.mDrawLayout = Utils.findRequiredViewAsType(source, R.id.draw_layout, "field 'mDrawLayout'", OlaDrawLayout.class);
        target.mAuthenticationTv = Utils.findRequiredViewAsType(source, R.id.authentication_tv, "field 'mAuthenticationTv'", ImageView.class);
        target.version_tv = Utils.findRequiredViewAsType(source, R.id.version_tv, "field 'version_tv'", TextView.class);


        target.go_login = Utils.findRequiredViewAsType(source, R.id.go_login, "field 'go_login'", TextView.class);

        // setting_tv and about_tv have no field in the activity; they are bound only for their
        // clicks.
        view = Utils.findRequiredView(source, R.id.setting_tv, "method 'onViewClicked'");
        viewSettingTv = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.about_tv, "method 'onViewClicked'");
        viewAboutTv = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        DrawActivity target = this.target;
        // Throws on a second call; target is cleared before anything else, which is how that
        // repeat is detected.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mMenuIvTitle = null;
        target.mTvMenuPhone = null;
        target.mIntegralTv = null;
        target.mItemRv = null;
        target.mDrawLayout = null;
        target.mAuthenticationTv = null;
        target.version_tv = null;
        target.go_login = null;

        // Removing the listeners stops the views from holding the activity after unbinding.
        viewMenuIvTitle.setOnClickListener(null);
        viewMenuIvTitle = null;
        viewTvMenuPhone.setOnClickListener(null);
        viewTvMenuPhone = null;
        viewSettingTv.setOnClickListener(null);
        viewSettingTv = null;
        viewAboutTv.setOnClickListener(null);
        viewAboutTv = null;
    }
}
