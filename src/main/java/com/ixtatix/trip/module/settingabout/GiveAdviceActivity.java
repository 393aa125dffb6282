/*
 * Screen where a user types a suggestion and sends it. onCreate binds the views and then registers
 * one callback on a GiveAdviceHttp instance before any request is made. Each commit click reuses
 * that same instance through giveAdvice. The callback shows the reply and closes the screen when
 * the reply message contains the success text. The input is trimmed and must be non-empty before
 * anything is sent.
 */
package com.ixtatix.trip.module.settingabout;

import android.os.Bundle;
import android.support.base.BaseActionBarActivity;
import android.support.network.CcCallBack;
import android.support.network.https.GiveAdviceHttp;
import android.support.utils.ContainsEmojiEditText;
import android.support.utils.ResUtil;
import android.support.widget.ToastUtil;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixtatix.trip.R;

/**
 * 提意见
 */
public class GiveAdviceActivity extends BaseActionBarActivity {

    @BindView(R.id.content)
    ContainsEmojiEditText content;
    @BindView(R.id.commit)
    TextView commit;
    private GiveAdviceHttp adviceHttp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBaseContentView(R.layout.activity_give_advice);
        ButterKnife.bind(this);
        setTitle("提意见");
        adviceHttp = new GiveAdviceHttp();
        adviceHttp.execute(new CcCallBack() {
            @Override
            public void onSuccess(Object data, String message) {
                handleResult((String) data, message);
            }

            @Override
            public void onFailure(String msg, int errorNo) {
                ToastUtil.showToast(msg);
            }

            private void handleResult(String data, String message) {
                // A reply whose message lacks the success text is ignored, so the screen stays
                // open with the user's text still in place.
                if (message.contains("成功")) {
                    ToastUtil.showToast(message);
                    GiveAdviceActivity.this.finish();
                }
            }
        });
        content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Warns on every change while the text has 200 or more characters; the text itself
                // is not cut here.
                if (s.length()>199){
                    ToastUtil.showToast("超出字数限制");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @OnClick(R.id.commit)
    public void onViewClicked() {
        //双击屏蔽
        if (!ResUtil.isFastDoubleClick(1000)) {
            String contentStr = content.getText().toString().trim();
            if (TextUtils.isEmpty(contentStr)) {
                ToastUtil.showToast("请输入您的建议");
            } else {
                // Sends the trimmed text; the outcome arrives through the callback registered in
                // onCreate.
                adviceHttp.giveAdvice(contentStr);
            }
        }
    }
}
