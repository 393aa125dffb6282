/*
 * Inflates the title-bar layout and binds it with ButterKnife. A tap on its left image posts a
 * Back2MainEvent on the default EventBus, and the subscribers to that event decide what going back
 * does. The binder made in onCreateView is released in onDestroyView.
 */
package com.ixtatix.trip.module.trip.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.ixtatix.trip.R;
import com.ixtatix.trip.helper.event.CarEvents;

import org.greenrobot.eventbus.EventBus;

public class TopTitleFragment extends Fragment {
    private final String tag = "TopMainTitleFragment";

    Unbinder binder;

    public static TopTitleFragment newInstance() {
        Bundle args = new Bundle();
        TopTitleFragment fragment = new TopTitleFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_title_main, container, false);

        binder = ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binder.unbind();
    }

    /**
     * The view argument is not checked because only one ID is bound to this handler.
     */
    @OnClick({R.id.base_image_left})
    public void onViewClicked(View view) {

        EventBus.getDefault().post(new CarEvents.Back2MainEvent());
    }
}
