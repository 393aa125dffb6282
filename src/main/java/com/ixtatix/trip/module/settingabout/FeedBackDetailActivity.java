/*
 * Shows one feedback entry passed as the detail extra: its text, date and status. The support
 * reply section appears only when the entry is marked as handled.
 */
package com.ixtatix.trip.module.settingabout;

import android.os.Bundle;
import android.support.base.BaseActionBarActivity;
import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixtatix.trip.R;
import com.ixtatix.trip.module.settingabout.model.AdviceBean;

/**
 * 反馈详情
 */

public class FeedBackDetailActivity extends BaseActionBarActivity {
    private AdviceBean advice;
    @BindView(R.id.date)
    TextView date;
    @BindView(R.id.status)
    TextView status;
    @BindView(R.id.content)
    TextView content;
    @BindView(R.id.bottom_layout)
    LinearLayout bottom_layout;
    @BindView(R.id.reTime)
    TextView reTime;
    @BindView(R.id.reContent)
    TextView reContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setBaseContentView(R.layout.activity_feed_back_detail);
        ButterKnife.bind(this);
        setTitle("反馈详情");

        advice = (AdviceBean) getIntent().getSerializableExtra("detail");
        // Without the extra, the screen keeps the default texts from its layout.
        if (advice != null) {
            content.setText(advice.getProposal());
            date.setText(advice.getCREATEDT());
            // Only ISHANDLE "1" counts as replied, as on the list screen. A null status throws
            // NullPointerException.
            if (advice.getISHANDLE().equals("1")) {
                status.setText("已回复");
                //0:不处理 1:处理
                reTime.setText(advice.getHANDLEDT());
                // The reply is wrapped in HTML with a red prefix label and dark grey reply text,
                // then rendered through Html.fromHtml.
                String reContentStr = "<font color='#FF0000'>客服回复：</font><font color='#2E2E2E'>" + advice.getHANDLEREPLY() + "</font>";
                reContent.setText(Html.fromHtml(reContentStr));
                bottom_layout.setVisibility(View.VISIBLE);
            } else {
                status.setText("未回复");
                // GONE also removes the reply section from the layout space.
                bottom_layout.setVisibility(View.GONE);
            }
        }


    }

}
