/*
 * A bottom-anchored reservation confirmation sheet that shows price text and reports cancel and
 * confirm through ReserveActionListener. The constructor gives the window full width, wrap-content
 * height and bottom gravity, inflates the layout, then ButterKnife.bind fills the @BindView fields
 * and wires onViewClicked. Callers fill the price lines with showPrice or showDiscountPrice and
 * register a listener with setReserveListener.
 */
package com.ixtatix.trip.helper.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixtatix.trip.R;
import com.ixtatix.trip.module.trip.service.resonse.CarMapResBean;

public class ConfirmReserveDialog extends Dialog {
    @BindView(R.id.close)
    ImageView mClose;
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.fee_tip)
    TextView mFeeTip;
    @BindView(R.id.base_price)
    TextView mBasePrice;
    @BindView(R.id.day_fee)
    TextView mDayFee;
    @BindView(R.id.other_fee_tip)
    TextView mOtherFeeTip;
    @BindView(R.id.other_fee)
    TextView mOtherFee;
    @BindView(R.id.cancel_reserve)
    Button mCancelReserve;
    @BindView(R.id.confirm_reserve)
    Button mConfirmReserve;
    @BindView(R.id.confirm_reserve_content)
    RelativeLayout mConfirmReserveContent;
    @BindView(R.id.fee_icon)
    ImageView mFeeIcon;
    private ReserveActionListener listener;


    public ConfirmReserveDialog(@NonNull Context context) {
        this(context, R.style.ActionSheetDialogAnimation);
    }

    public ConfirmReserveDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        Window window = this.getWindow();
        getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams wl = getWindow().getAttributes(); //获取对话框当前的参数值
        wl.width = WindowManager.LayoutParams.MATCH_PARENT; //设置宽度
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
        wl.windowAnimations = R.style.ActionSheetDialogAnimation;  //添加动画
        wl.gravity = Gravity.BOTTOM;  //底部出现
        window.setAttributes(wl);
        setContentView(R.layout.dialog_confirm_reserve);
        // The window size is set again after setContentView, with the same full width and
        // wrap-content height as the attributes above.
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        // Has to follow setContentView, because binding looks the ids up in the dialog's window
        // views.
        ButterKnife.bind(this);

    }

    public void showPrice(CarMapResBean carMapResBean) {
        // Joins the per-minute and per-kilometre step prices; for example 0.5 and 1.8 give
        // "0.5元/分钟+1.8元/公里（折后)".
        mBasePrice.setText(carMapResBean.getStepPrice() + "元/分钟" + "+" + carMapResBean.getStepPriceKm() + "元/公里（折后)");
    }

    @OnClick({R.id.close, R.id.cancel_reserve, R.id.confirm_reserve, R.id.fee_icon})
    public void onViewClicked(View view) {
        // Cancel and confirm dismiss first and then notify the listener if one is set; close only
        // dismisses, and the fee icon has no action.
        switch (view.getId()) {
            case R.id.close:
                this.dismiss();
                break;
            case R.id.cancel_reserve:
                this.dismiss();
                if (listener != null)
                    listener.onCancel();
                break;
            case R.id.confirm_reserve:
                this.dismiss();
                if (listener != null)
                    listener.onConfirm();
                break;
            case R.id.fee_icon:
                break;
        }
    }

    public void showDiscountPrice(String basicFee, String stepPriceKm, String otherFee, String stepPrice) {
        // Writes to the same view as showPrice and replaces its text; stepPrice 0.3 and
        // stepPriceKm 1.2 read "折扣价格（0.3元/分钟+1.2元/公里）". basicFee fills the other-fee line.
        mBasePrice.setText("折扣价格（" + stepPrice + "元/分钟+" + stepPriceKm + "元/公里）");
        mOtherFee.setText("基本保障服务费" + basicFee + "元");
    }

    public interface ReserveActionListener {
        void onCancel();

        void onConfirm();
    }

    public void setReserveListener(ReserveActionListener listener) {
        this.listener = listener;
    }
}
