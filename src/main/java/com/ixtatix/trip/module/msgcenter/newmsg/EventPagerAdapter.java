package com.ixtatix.trip.module.msgcenter.newmsg;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.ixtatix.trip.bean.EventBean;

import java.util.ArrayList;

/**
 * Adapter for an endless event carousel: page positions wrap onto the event list.
 */
public class EventPagerAdapter extends FragmentPagerAdapter {

    private ArrayList<EventBean> events;

    public EventPagerAdapter(FragmentManager fm, ArrayList<EventBean> events) {
        super(fm);
        this.events = events;
    }

    @Override
    public Fragment getItem(int position) {
        // Any position maps onto an event; with 3 events, position 7 shows events[1].
        return EventItemFragment.newInstance(events.get(position % events.size()));
    }

    @Override
    public int getCount() {
        // More than one event makes the pager effectively endless; zero or one event gives a plain
        // pager that does not loop.
        return events.size() > 1 ? Integer.MAX_VALUE : events.size();
    }

}
