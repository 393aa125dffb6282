/*
 * Lets the user enter an Alipay account so a deposit can be returned, and offers a link to return
 * it to a bank card instead. start() packs the holder name and amount into the intent, and
 * checkData reads them back, creates the presenter and registers for EventBus events. checkState
 * looks up the views, checkRequirements wires the listeners, and initViews shows the name and
 * amount. Submitting hands the trimmed account to the presenter, which drives the loading and
 * closing callbacks; an EmptyHolderH event also closes the screen.
 */
package com.ixtatix.trip.module.PersonalCenter.money.alipay;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixtatix.trip.App;
import com.ixtatix.trip.R;
import com.ixtatix.trip.helper.event.TripBeanHolders;
import com.ixtatix.trip.module.PersonalCenter.money.SubmitBankCardActivity;
import com.ixtatix.trip.module.base.BaseActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AliPayDepositActivity extends BaseActivity<AliPayDepositPresenter> implements AliPayDepositView {

    private ImageView backButton;
    private TextView titleText;
    private TextView bankBackText;
    private String name;
    private TextView nameText;
    private TextView moneyText;
    private double deposit;
    private Button submitButton;
    private EditText aliNumInput;

    /**
     * The extras are read back under the same "name" and "deposit" keys in checkData, so both
     * sides must change together.
     */
    public static void start(Activity activity, String name, double deposit) {
        Intent intent = new Intent(activity, AliPayDepositActivity.class);
        intent.putExtra("name", name);
        intent.putExtra("deposit", deposit);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_alipay_deposit;
    }

    @Override
    protected boolean checkData() {
        setPresenter(new AliPayDepositPresenter(this, this));
        name = getIntent().getStringExtra("name");
        // A missing extra yields 0, which is shown as "0.0元".
        deposit = getIntent().getDoubleExtra("deposit", 0);
        // Paired with unregister in onDestroy; without this registration finishCurrent never
        // receives events.
        EventBus.getDefault().register(this);
        return true;
    }

    @Override
    protected boolean checkState() {
        // These lookups must run before checkRequirements and initViews, because both dereference
        // these fields.
        backButton = (ImageView) findViewById(R.id.title_bar_back);
        titleText = (TextView) findViewById(R.id.title_bar_title);
        bankBackText = (TextView) findViewById(R.id.tv_bank_back);
        nameText = (TextView) findViewById(R.id.tv_name);
        moneyText = (TextView) findViewById(R.id.tv_money);
        submitButton = (Button) findViewById(R.id.login_btn);
        aliNumInput = (EditText) findViewById(R.id.et_ali_num);
        return true;
    }

    @Override
    protected boolean checkRequirements() {
        titleText.setText("保证金退还");
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        bankBackText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Offers the bank-card route instead, passing along only the holder name.
                SubmitBankCardActivity.start(AliPayDepositActivity.this, name);
            }
        });

        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.submitAccount(aliNumInput.getText().toString().trim());
            }
        });

        // setOnClickListener marks the view clickable, so disabling has to come after it; the
        // button stays inert until the watcher sees a valid account.
        submitButton.setClickable(false);

        aliNumInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String str = s.toString();
                // Matches 11 digits that start with 1 and have a second digit of 3, 4, 5, 7 or 8,
                // e.g. "13800000000".
                final String regexMobile = "^1[34578][0-9]{9}$";
                final String regexAlipay = "^[A-Za-z\\d]+([-_.][A-Za-z\\d]+)*@[a-zA-Z0-9_-]+(\\.[a-zA-Z0-9_-]+)+$";
                // The submit button is only enabled for a mobile number or an e-mail account
                if (!str.matches(regexMobile) && !str.matches(regexAlipay)) {
                    // The background swaps together with clickability, so the button's look
                    // matches whether a tap will submit.
                    submitButton.setBackground(ContextCompat.getDrawable(App.getAppContext(), R.drawable
                            .gray_round_btn));
                    submitButton.setClickable(false);
                } else {
                    submitButton.setBackground(ContextCompat.getDrawable(App.getAppContext(), R.drawable
                            .green_round_btn));
                    submitButton.setClickable(true);
                }
            }
        });
        return true;
    }

    @Override
    protected void initViews() {
        nameText.setText(name);
        // Concatenating a double keeps the decimal, so a deposit of 200 shows as "200.0元".
        moneyText.setText(deposit + "元");
    }

    @Override
    public void closePage() {
        finish();
    }

    @Override
    public void showLoading() {
        showDefaultLoading();
    }

    @Override
    public void hideLoading() {
        dismissLoading();
    }

    /**
     * Delivered on the main thread so that finish() runs there; any EmptyHolderH posted while this
     * screen is registered closes it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void finishCurrent(TripBeanHolders.EmptyHolderH emptyHolderH) {
        closePage();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
