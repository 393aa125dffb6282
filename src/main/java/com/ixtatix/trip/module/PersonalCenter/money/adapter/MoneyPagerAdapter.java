/*
 * Supplies the three pages of a coupon pager, creating a fragment and a Chinese tab title for each
 * page index. Index 0 is the unused list, index 1 the used list and index 2 the expired list.
 */
package com.ixtatix.trip.module.PersonalCenter.money.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.ixtatix.trip.module.PersonalCenter.money.fragment.AbleCouponFragment;
import com.ixtatix.trip.module.PersonalCenter.money.fragment.ExpireCouponFragment;
import com.ixtatix.trip.module.PersonalCenter.money.fragment.UnableCouponFragment;

public class MoneyPagerAdapter extends FragmentPagerAdapter {
    public MoneyPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public int getCount() {
        // The pager asks getItem only for indexes below this count.
        return 3;
    }

    @Override
    public Fragment getItem(int i) {
        // An index outside 0–2 leaves the fragment null.
        Fragment fragment = null;
        switch (i) {
            case 0: // NO USED
                fragment = AbleCouponFragment.newInstance();
                break;
            case 1: // USED
                fragment = UnableCouponFragment.newInstance();
                break;
            case 2: // TIMEOUT
                fragment = ExpireCouponFragment.newInstance();
                break;
        }
        return fragment;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The modulo keeps the index in range, so position 4 gives 4 % 3 = 1 and the title 已使用.
        return getStatusTitle(position % getCount());
    }

    private String getStatusTitle(int status) {
        // Any status not matched below gives an empty title.
        String title = "";
        switch (status) {
            case 0:
                title = "未使用";
                break;
            case 1:
                title = "已使用";
                break;
            case 2:
                title = "已过期";
                break;
        }
        return title;
    }
}
