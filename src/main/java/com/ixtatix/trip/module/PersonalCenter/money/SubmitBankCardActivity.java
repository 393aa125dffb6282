/*
 * Collects a bank card number and the opening bank's name for the deposit refund and sends them to
 * the server. onCreate reads the account holder's name from the launching Intent, wires up the
 * views, then builds submitHttp and registers its one response callback. The submit button later
 * calls submit on that same object, so that setup must have run first. The card number is checked
 * locally on both submit and focus loss. A success closes the screen; a failure shows either a
 * dialog or a toast. A help popup explains the form.
 */
package com.ixtatix.trip.module.PersonalCenter.money;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.base.BaseActionBarActivity;
import android.support.network.CcCallBack;
import android.support.network.https.SubmitBankHttp;
import android.support.utils.BankCardTextWatcher;
import android.support.utils.ResUtil;
import android.support.utils.UIUtil;
import android.support.widget.ToastUtil;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ixtatix.trip.R;
import com.ixtatix.trip.helper.event.TripBeanHolders;
import com.ixtatix.trip.views.CommonDialog;

import org.greenrobot.eventbus.EventBus;

/**
 * 保证金退还
 * 银行卡提交页面
 */
public class SubmitBankCardActivity extends BaseActionBarActivity {

    /**
     * Holder name passed in by start() under the "name" extra. It is only displayed; submit()
     * receives just the card number and bank name.
     */
    private String userName;

    private TextView nameText;
    private ImageView helpImg;
    private TextView submitBtn;
    private EditText bankNoEdit, bankAddressEdit;


    /**
     * 帮助说明弹窗
     */
    private PopupWindow window;
    /**
     * Created in requestSubmit during onCreate. The submit click handler calls it directly,
     * relying on onCreate having completed.
     */
    private SubmitBankHttp submitHttp;

    /**
     * Launch helper; the "name" key must match the one onCreate reads back.
     */
    public static void start(Activity context, String userName) {
        Intent intent = new Intent(context, SubmitBankCardActivity.class);
        intent.putExtra("name", userName);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBaseContentView(R.layout.activity_submit_bank_card);
        setTitle("保证金退还");

        userName = getIntent().getStringExtra("name");

        initViews();

        // Runs after initViews and registers the callback that every later submit() reports to.
        requestSubmit();
    }

    private void requestSubmit() {
        submitHttp = new SubmitBankHttp();
        submitHttp.execute(new CcCallBack() {
            @Override
            public void onSuccess(Object object, String msg) {
                handleSuccess((String) object, msg);
            }

            @Override
            public void onFailure(String error, int code) {
                dismissLoading();
                // Matched by substring against the server's message saying the name or ID does not
                // match the card account. That case gets a modal dialog so the long text can be
                // read in full; every other error is shown as a toast.
                if (error.contains("您填写的姓名或证件信息与银行卡账户信息不一致")) {
                    final CommonDialog dialog = new CommonDialog(SubmitBankCardActivity.this);
                    dialog.setMessageText(error).setTitleText("温馨提示")
                            .setNegativeText("取消").setPositiveText("我知道了")
                            .setSingleButton(true)
                            .setListener(new CommonDialog.DialogClickListener() {
                                @Override
                                public void onPositiveClick() {
                                    dialog.dismiss();
                                }

                                @Override
                                public void onNegativeClick() {
                                    dialog.dismiss();
                                }
                            })
                            .show();
                    // Widens the dialog to 90% of the display width after show(); for example, a
                    // 1080 px wide display gives (int)(1080 × 0.90) = 972 px.
                    Display disp = SubmitBankCardActivity.this.getWindowManager().getDefaultDisplay();
                    WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
                    lp.width = (int) (disp.getWidth() * 0.90);
                    dialog.getWindow().setAttributes(lp);
                } else {
                    ToastUtil.showToast(error);
                }
            }

            // On success the server message is shown and the screen closes, together with the
            // Alipay refund page (AliPayDepositActivity) it may have been opened from.
            public void handleSuccess(String object, String msg) {
                dismissLoading();
                ToastUtil.showToast(msg);
                EventBus.getDefault().post(new TripBeanHolders.EmptyHolderH());
                finish();
            }
        });
    }

    private void initViews() {

        nameText = (TextView) findViewById(R.id.name);
        nameText.setText(userName);

        helpImg = (ImageView) findViewById(R.id.submit_bank_help);
        submitBtn = (TextView) findViewById(R.id.submit);

        bankNoEdit = (EditText) findViewById(R.id.bankNo);
        bankAddressEdit = (EditText) findViewById(R.id.bankAddress);
        helpImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showHelpPopup();
            }
        });

        submitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks within 1000 ms of the previous one are ignored, so a double tap cannot
                // send two submissions.
                if(!ResUtil.isFastDoubleClick(1000)) {
                    String bankNo = bankNoEdit.getText().toString().trim();
                    String bankAddress = bankAddressEdit.getText().toString().trim();
                    // Accepts trimmed lengths 19 to 23: length 19 passes the first test, and
                    // lengths 20 to 23 pass because length minus 4 lands in 16..19. For example,
                    // 18 gives 14 and fails, and 24 gives 20 and fails. The focus listener below
                    // uses the exact negation of this rule, so change both together.
                    if (bankNo.length() == 19 || (bankNo.length() - 4 <= 19 && bankNo.length() - 4 >= 16)) {
                        if (TextUtils.isEmpty(bankAddress)) {
                            ToastUtil.showToast("请输入开户行信息");
                        } else {
                            // Loading stays visible until the callback's success or failure branch
                            // dismisses it.
                            showLoading();
                            submitHttp.submit(bankNo, bankAddress);
                        }
                    } else {
                        ToastUtil.showToast("请输入正确的银行卡号");
                        // Red text marks the number as invalid. Regaining focus or any edit turns
                        // it back to black.
                        bankNoEdit.setTextColor(getResources().getColor(R.color.red));

                    }
                }
            }
        });

        bankNoEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    bankNoEdit.setTextColor(getResources().getColor(R.color.black));
                } else {
                    String bankNo = bankNoEdit.getText().toString().trim();
                    // Same length rule as the submit check, negated, so leaving the field with a
                    // bad number warns at once instead of waiting for submit.
                    if(bankNo.length() != 19 && (bankNo.length() - 4 > 19 || bankNo.length() - 4 < 16)) {
                        ToastUtil.showToast("请输入正确的银行卡号");
                        bankNoEdit.setTextColor(getResources().getColor(R.color.red));
                    }
                }
            }
        });
        bankNoEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Fires on every edit before the change lands, clearing any red error colour as
                // soon as the user starts correcting the number.
                bankNoEdit.setTextColor(getResources().getColor(R.color.black));
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // The card-number watcher acts on the same text that both length checks later trim and
        // measure.
        BankCardTextWatcher.bind(bankNoEdit);
        UIUtil.setEmojiFilter(bankAddressEdit);
    }

    private void showHelpPopup() {
        View popView = LayoutInflater.from(this).inflate(R.layout.submit_help_popwindow, null);
        // Builds a fresh full-screen popup on every tap and stores it in window. The I-know button
        // dismisses whatever window refers to at click time.
        window = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, false);
        window.setContentView(popView);
        TextView knownBtn = (TextView) popView.findViewById(R.id.I_Know);
        knownBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                window.dismiss();
            }
        });
        // 弹窗显示所依附的父视图
        View parent = getWindow().getDecorView();
        // 激活点击事件
        window.setFocusable(true);
        // 当点击其他区域时，无反应
        window.setOutsideTouchable(false);

        // 设置窗口显示的位置,在界面的正中央显示
        window.showAtLocation(parent, Gravity.CENTER, 0, 0);
    }
}
