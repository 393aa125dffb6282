/*
 * Empty support fragment with no behaviour beyond Fragment's own.
 */
package com.ixtatix.trip.module.PersonalCenter.suggest.fragment;

import android.support.v4.app.Fragment;

public class ComplaintFragment extends Fragment {

}
