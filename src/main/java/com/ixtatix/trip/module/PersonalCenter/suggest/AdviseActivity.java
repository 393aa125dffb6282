/*
 * Complaint and proposal screen. onCreate inflates the layout, binds the views and gets the shared
 * SuggestService, then registers this activity as the service's observer before asking it to load
 * records. Results come back through onSuccess or onFailure, and both stop the title loading
 * indicator. Tapping submit sends the typed text as a complaint when it is not empty, and
 * onDestroy removes the observer again.
 */
package com.ixtatix.trip.module.PersonalCenter.suggest;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.base.BaseTitleBarActivity;
import android.support.service.IServicerObserveListener;
import android.support.v7.widget.LinearLayoutManager;
import android.support.view.ProgressLoadView;
import android.support.web.ActionType;
import android.support.widget.ToastUtil;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixtatix.trip.R;
import com.ixtatix.trip.module.PersonalCenter.suggest.service.SuggestService;

public class AdviseActivity extends BaseTitleBarActivity implements IServicerObserveListener {
    @BindView(R.id.regularprogressbar)
    ProgressLoadView mRegularprogressbar;
    @BindView(R.id.et_complaint)
    EditText mEtComplaint;
    @BindView(R.id.tv_advice_phone)
    TextView mTvAdvicePhone;
    @BindView(R.id.advice_ll_phone)
    LinearLayout mAdviceLlPhone;
    @BindView(R.id.tv_advice_mark)
    TextView mTvAdviceMark;
    @BindView(R.id.ll_advice_info)
    LinearLayout mLlAdviceInfo;
    @BindView(R.id.advice_content)
    LinearLayout mAdviceContent;
    @BindView(R.id.submit_advise)
    Button mSubmitAdvise;
    @BindView(R.id.title_left_iv)
    RelativeLayout mTitleLeftIv;
    @BindView(R.id.title_tv)
    TextView mTitleTv;
    @BindView(R.id.title_right_tv)
    TextView mTitleRightTv;

    /**
     * Set in initService and used both to load records and to submit complaints, so it must be
     * assigned before initView runs.
     */
    private SuggestService suggestService;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_advice);
        // Binding has to follow setContentView so that the annotated views exist. initService has
        // to come before initView, because initView calls the service.
        ButterKnife.bind(this);
        initTitleBarView(true, getResources().getString(R.string.complaint_proposal));
        initService();
        initView();
    }

    private void initView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // The loading indicator started here is stopped by whichever callback answers the
        // loadRecords request.
        mTitleView.startLoading(this);
        suggestService.loadRecords();
    }


    @SuppressLint("WrongConstant")
    private void initService() {
        // The service is looked up by name through getSystemService and cast, so that name has to
        // resolve to a SuggestService. The lint suppression on this method covers the use of a
        // name that is not a platform constant.
        suggestService = (SuggestService) getSystemService(SuggestService.SERVICE_NAME);
        suggestService.getObserver().setObserverListener(this);
    }

    @Override
    public void onSuccess(Object result, ActionType action) {
        // The result and the action are not read here; every success only stops the loading
        // indicator.
        mTitleView.stopLoading(true);
    }

    @Override
    public void onFailure(String error, ActionType action) {
        mTitleView.stopLoading(true);
        ToastUtil.showToast(error);
    }

    @Override
    protected void onDestroy() {
        // Setting the listener to null before super.onDestroy detaches this activity from the
        // service's observer.
        suggestService.getObserver().setObserverListener(null);
        super.onDestroy();
    }


    @OnClick(R.id.submit_advise)
    public void onViewClicked() {
        String msg = mEtComplaint.getText().toString();
        // TextUtils.isEmpty rejects only null or zero-length text, so a message made only of
        // spaces is still submitted.
        if (!TextUtils.isEmpty(msg)) {
            suggestService.submitComplaint(1, "", msg, "", "");
        }
    }
}
