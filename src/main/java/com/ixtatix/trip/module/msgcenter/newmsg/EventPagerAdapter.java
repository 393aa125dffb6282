/*
 * Supplies EventItemFragment pages to NewMsgDialog's ViewPager and turns two or more events into
 * an endless carousel. getItem wraps each page position onto the event list with a modulo.
 * destroyItem queues the removal of pages that leave the pager in one lazily opened transaction,
 * and finishUpdate commits that transaction.
 */
package com.ixtatix.trip.module.msgcenter.newmsg;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.view.ViewGroup;

import com.ixtatix.trip.bean.EventBean;

import java.util.ArrayList;

public class EventPagerAdapter extends FragmentPagerAdapter {

    private ArrayList<EventBean> events;
    private FragmentManager fm;
    /**
     * Open removal transaction for the current update pass; null between passes.
     */
    private FragmentTransaction removals;

    public EventPagerAdapter(FragmentManager fm, ArrayList<EventBean> events) {
        super(fm);
        this.fm = fm;
        this.events = events;
    }

    @Override
    public Fragment getItem(int position) {
        // Positions can reach Integer.MAX_VALUE, so the modulo maps them back onto the list; with
        // 3 events, position 7 shows event 7 % 3 = 1.
        return EventItemFragment.newInstance(events.get(position % events.size()));
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the page's fragment instead of only detaching it, so passed positions do not
        // pile up in the fragment manager.
        if (removals == null) {
            removals = fm.beginTransaction();
        }
        removals.remove((Fragment) object);
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        super.finishUpdate(container);
        if (removals != null) {
            // Commits synchronously, so removed fragments are gone before the next pass, and
            // tolerates running after state has been saved. Resetting the field makes the next
            // pass open a fresh transaction.
            removals.commitNowAllowingStateLoss();
            removals = null;
        }
    }

    @Override
    public int getCount() {
        // With 2 or more events the count is effectively unbounded, so the user can keep swiping
        // in either direction; 1 event gives a single page and an empty list gives none.
        return events.size() > 1 ? Integer.MAX_VALUE : events.size();
    }

}
