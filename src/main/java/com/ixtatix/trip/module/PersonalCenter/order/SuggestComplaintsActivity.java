/*
 * Lets the user write an evaluation or a complaint about an order and submit it through
 * SuggestService. onCreate binds the views and registers the activity as the service's result
 * listener. It then reads the intent extras to pick the title and a numeric type. The submit click
 * sends the typed text. A success callback shows a toast and closes the screen, and onDestroy
 * detaches the listener again.
 */
package com.ixtatix.trip.module.PersonalCenter.order;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.base.BaseTitleBarActivity;
import android.support.service.IServicerObserveListener;
import android.support.web.ActionType;
import android.support.widget.ToastUtil;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixtatix.trip.R;
import com.ixtatix.trip.helper.event.StatusBarUtil;
import com.ixtatix.trip.module.PersonalCenter.suggest.service.SuggestService;

public class SuggestComplaintsActivity extends BaseTitleBarActivity implements IServicerObserveListener {

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.title_tv)
    TextView title_tv;
    @BindView(R.id.status)
    TextView status;
    @BindView(R.id.submit_advise)
    Button submit_advise;
    @BindView(R.id.et_complaint)
    EditText et_complaint;

    private SuggestService suggestService;
    /**
     * Raw "intentFlag" extra; it is compared with string resources, not with constants.
     */
    private String flag;
    private String sourceNum;
    /**
     * 1 for evaluation and 2 for complaint, set in onCreate. It keeps Java's default 0 when there
     * are no extras or the flag matches neither string.
     */
    private int type;//投诉类型(1.评价;2.投诉;)

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_suggest_complaints);
        // Must run after setContentView so the layout's views exist; the @BindView fields are null
        // until this call.
        ButterKnife.bind(this);
        StatusBarUtil.setStatusBarColor(this, this.getResources().getColor(R.color.progress_color));//status bar

        // Registers the listener before any submit can happen, so the first result already reaches
        // onSuccess.
        initService();
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            flag = bundle.getString("intentFlag");
            // Read with the key exactly as written, so the sender has to use the same spelling.
            sourceNum = bundle.getString("souceNum");
            // Matches the flag against the localized resource text. For example, a flag equal to
            // R.string.complaint sets that text as title and status and gives type 2.
            if(flag.equals(getResources().getString(R.string.evaluation))){
                title_tv.setText(getResources().getString(R.string.evaluation));//设置标题
                status.setText(getResources().getString(R.string.evaluation));
                type = 1;
            }else if(flag.equals(getResources().getString(R.string.complaint))){
                title_tv.setText(getResources().getString(R.string.complaint));//设置标题
                status.setText(getResources().getString(R.string.complaint));
                type = 2;
            }
        }
    }

    @SuppressLint("WrongConstant")
    private void initService() {
        // Looks the service up by its custom name; the lint suppression covers passing a name that
        // is not a platform service constant.
        suggestService = (SuggestService) getSystemService(SuggestService.SERVICE_NAME);
        suggestService.getObserver().setObserverListener(this);
    }

    @Override
    public void onSuccess(Object data, ActionType type) {
        // Any success, whatever its ActionType, is treated as a finished submission.
        ToastUtil.showToast(getResources().getString(R.string.submit_succ));
        this.finish();
    }

    @Override
    public void onFailure(String erroMsg, ActionType type) {
    }

    @Override
    protected void onDestroy() {
        // Clears the listener before the activity is torn down, so late results are not delivered
        // to a destroyed screen.
        suggestService.getObserver().setObserverListener(null);
        super.onDestroy();
    }

    @OnClick({R.id.back, R.id.submit_advise})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.submit_advise:
                // TextUtils.isEmpty only checks for length 0, so text made only of spaces is still
                // submitted.
                if (!TextUtils.isEmpty(et_complaint.getText().toString())) {
                    // Sends the type, the text and sourceNum; the second and fourth arguments are
                    // passed as null here.
                    suggestService.submitComplaint(type,null,et_complaint.getText().toString(),null,sourceNum);
                } else {
                    ToastUtil.showToast("请填写您的建议或申诉哦~");
                }
                break;
        }
    }
}
