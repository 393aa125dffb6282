/*
 * Activity for the user's complaints that listens both for service results and for list item
 * clicks; all three callbacks are empty, so results, failures and clicks currently have no effect.
 */
package com.ixtatix.trip.module.PersonalCenter.suggest;

import android.support.base.BaseTitleBarActivity;
import android.support.service.IServicerObserveListener;
import android.support.web.ActionType;
import android.view.View;
import android.widget.AdapterView;

/**
 * 我的投诉
 */

public class SuggestComplaintActivity extends BaseTitleBarActivity implements IServicerObserveListener ,AdapterView.OnItemClickListener{

    @Override
    public void onSuccess(Object obj, ActionType actionType) {

    }

    @Override
    public void onFailure(String errorResult, ActionType action) {

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

}
