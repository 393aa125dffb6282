/*
 * Screen for sending a free-text question about one order. onCreate reads the order id from the
 * "orderID" extra, and setupRequest then registers a single callback on an OtherQuestionHttp
 * instance. Every commit click reuses that instance through otherQuest. The callback closes the
 * screen only when the reply message equals the success text exactly, and a failure shows its
 * message.
 */
package com.ixtatix.trip.module.settingabout;

import android.os.Bundle;
import android.support.base.BaseActionBarActivity;
import android.support.network.CcCallBack;
import android.support.network.https.OtherQuestionHttp;
import android.support.widget.ToastUtil;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixtatix.trip.R;
import com.thethird.rentaller.framework.logger.LogUtil;

public class OtherQueryActivity extends BaseActionBarActivity {
    @BindView(R.id.content)
    EditText content;
    @BindView(R.id.commit)
    TextView commit;
    private String orderId;
    private OtherQuestionHttp questionHttp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBaseContentView(R.layout.activity_other_query);
        ButterKnife.bind(this);
        setTitle("其他疑问");
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // If there are no extras or the key is absent, orderId stays null and is sent as null.
            orderId = bundle.getString("orderID");
        }
        setupRequest();
    }

    private void setupRequest() {
        questionHttp = new OtherQuestionHttp();
        questionHttp.execute(new CcCallBack() {
            @Override
            public void onSuccess(Object data, String message) {
                handleResult((String) data, message);
            }

            @Override
            public void onFailure(String msg, int errorNo) {
                ToastUtil.showToast(msg);
            }

            private void handleResult(String data, String message) {
                if (message.equals("成功")) {
                    ToastUtil.showToast(message);
                    OtherQueryActivity.this.finish();
                }
                // The reply data is logged whether or not the message matched.
                LogUtil.e("疑问返回", data);
            }
        });
    }

    @OnClick(R.id.commit)
    public void onViewClicked() {
        String contentStr = content.getText().toString().trim();
        // The text is trimmed first, so input made only of spaces counts as empty and is not sent.
        if (TextUtils.isEmpty(contentStr)) {
            ToastUtil.showToast("请输入您的疑问");
        } else {
            questionHttp.otherQuest(orderId, contentStr, "2");
        }
    }
}
