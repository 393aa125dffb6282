/*
 * Non-cancelable dialog that shows a list of events as an auto-advancing carousel with a dot
 * indicator and a close button. The events arrive through arguments set in newInstance. bindViews
 * connects the pager to EventPagerAdapter and, when there are two or more events, jumps to a
 * middle position and schedules autoScrollTask. The task reposts itself and advances the page only
 * while the user is not dragging. onPageSelected keeps currentPosition and the indicator in step,
 * and onDestroy empties the handler queue.
 */
package com.ixtatix.trip.module.msgcenter.newmsg;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.utils.DensityUtil;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.ixtatix.trip.R;
import com.ixtatix.trip.bean.EventBean;
import android.support.dialog.BaseDialog;
import com.ixtatix.trip.views.IndexPointView;

import java.util.ArrayList;

public class NewMsgDialog extends BaseDialog implements ViewPager.OnPageChangeListener, View.OnClickListener {

    private static final String ARG_EVENTS = "events";

    /**
     * Milliseconds between automatic page advances.
     */
    private static final long SCROLL_DELAY = 4000;

    private ViewPager viewPager;
    private EventPagerAdapter adapter;
    private ImageView cancelButton;

    private IndexPointView indexPoint;

    private ArrayList<EventBean> events;

    /**
     * Read by autoScrollTask. onPageScrollStateChanged clears it while the user drags and sets it
     * again once the pager settles or goes idle.
     */
    private boolean autoScroll = true;
    /**
     * Raw pager position, not an event index. onPageSelected updates it, so the next automatic
     * advance continues from the page the user swiped to.
     */
    private int currentPosition = 0;

    private Handler handler = new Handler();

    private Runnable autoScrollTask = new Runnable() {

        @Override
        public void run() {
            if (autoScroll) {
                // The pre-increment moves one page right from the last selected position; smooth
                // scrolling is used because no flag is passed.
                viewPager.setCurrentItem(++currentPosition);
                handler.postDelayed(autoScrollTask, SCROLL_DELAY);
            } else {
                // While the user is dragging, the task skips this advance but keeps polling at
                // 5000 ms, so automatic scrolling resumes after the finger is lifted.
                handler.postDelayed(autoScrollTask, SCROLL_DELAY + 1000);
            }
        }

    };

    public static NewMsgDialog newInstance(ArrayList<EventBean> events) {
        NewMsgDialog dialog = new NewMsgDialog();
        Bundle args = new Bundle();
        args.putParcelableArrayList(ARG_EVENTS, events);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            events = getArguments().getParcelableArrayList(ARG_EVENTS);
        }
        // The back key and outside touches no longer dismiss the dialog, so the cancel button's
        // onClick is the only close path shown.
        setCancelable(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A window feature must be requested before the dialog's content is set, which is why this
        // runs here before the layout is returned.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View rootView = inflater.inflate(R.layout.dialog_new_msg, container, false);
        bindViews(rootView);
        return rootView;
    }

    private void bindViews(View rootView) {
        indexPoint = (IndexPointView) rootView.findViewById(R.id.dialog_new_msg_index);

        viewPager = (ViewPager) rootView.findViewById(R.id.dialog_new_msg_vp);
        adapter = new EventPagerAdapter(getChildFragmentManager(), events);

        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(this);

        // Needs a non-null events list, which exists only when the dialog was built with
        // newInstance.
        indexPoint.setSizeOfPoint(events.size());

        cancelButton = (ImageView) rootView.findViewById(R.id.dialog_new_msg_cancel);
        cancelButton.setOnClickListener(this);

        if (events.size() > 1) {
            // start near the middle of the "infinite" pager, aligned to the first event
            int count = Integer.MAX_VALUE / 2 / events.size() * events.size();
            // The false argument jumps without animation, so the user never sees the pager scroll
            // through its pages.
            viewPager.setCurrentItem(count, false);
            handler.postDelayed(autoScrollTask, SCROLL_DELAY);
        }
    }

    @Override
    public void onStart() {
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Fixed size of 312 by 400 dp converted to pixels. The transparent background removes the
        // default dialog frame behind the layout.
        params.width = DensityUtil.dip2px(getActivity(), 312);
        params.height = DensityUtil.dip2px(getActivity(), 400);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setAttributes(params);
        super.onStart();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        currentPosition = position;
        // Maps the raw pager position to the dot of the event shown; page 1073741823 with 2 events
        // lights dot 1.
        indexPoint.setCurrentPositon(position % events.size());
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        switch (state) {
            case ViewPager.SCROLL_STATE_IDLE:
                autoScroll = true;
                break;
            case ViewPager.SCROLL_STATE_DRAGGING:
                autoScroll = false;
                break;
            case ViewPager.SCROLL_STATE_SETTLING:
                autoScroll = true;
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dialog_new_msg_cancel:
                dismiss();
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the pending autoScrollTask post, which would otherwise keep reposting itself
        // after the dialog is gone.
        handler.removeCallbacksAndMessages(null);
    }

}
