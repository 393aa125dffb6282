/*
 * Dialog fragment shown before a deposit return. From a MemberItem and a remaining-days count, it
 * picks one message set for the shared user-status layout and records a result code. Arguments go
 * in through newInstance and are read in onCreate; onCreateView then binds the views and chooses
 * the case. The left (cancel) view dismisses and passes the code to the listener, while the other
 * view only dismisses.
 */
package android.support.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.utils.DensityUtil;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.ixtatix.trip.R;
import com.ixtatix.trip.module.PersonalCenter.info.model.MemberItem;

public class ReturnSafeGuardDialog extends DialogFragment implements View.OnClickListener {
    private static final String ARG_PARAM1 = "param1";

    private MemberItem memberItem;
    private int okDays;
    private TextView tvTitle;
    private TextView tvContent;
    private TextView tvCancel;
    private TextView tvOk;
    private OnActionClickLisenter mListener;
    private static final String OK_DAYS = "okDays";
    /**
     * This is the result handed to the listener. It stays OTHERS (-1) when no case in init
     * matches, and the inflated layout texts are then left unchanged.
     */
    private int code = -1;
    public static final int OTHERS = -1;
    public static final int IN_FIFTEEN_DAY = 4;
    public static final int EXSIT_VIOLATION = 2;
    public static final int EXSIT_UNPAY_ORDER = 3;
    public static final int CAN_RETURN = 0;
    public static final int COUNT_EXCEPTED = 1;

    public ReturnSafeGuardDialog() {
    }

    /**
     * init reads memberItem without a null check, so the fragment must be built here with a
     * non-null member.
     */
    public static ReturnSafeGuardDialog newInstance(MemberItem memberItem, int okDays) {
        ReturnSafeGuardDialog fragment = new ReturnSafeGuardDialog();
        Bundle args = new Bundle();
        args.putParcelable(ARG_PARAM1, memberItem);
        args.putInt(OK_DAYS, okDays);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            memberItem = getArguments().getParcelable(ARG_PARAM1);
            okDays = getArguments().getInt(OK_DAYS);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.dialog_user_status, container, false);
        init(view);
        return view;
    }

    private void init(View view) {
        tvTitle = (TextView) view.findViewById(R.id.dialog_user_status_title);
        tvContent = (TextView) view.findViewById(R.id.dialog_user_status_content);
        tvCancel = (TextView) view.findViewById(R.id.dialog_user_status_cancel);
        tvOk = (TextView) view.findViewById(R.id.dialog_user_status_action);
        tvCancel.setOnClickListener(this);
        tvOk.setOnClickListener(this);
        // Checks run in a fixed priority and the first match returns: account state 2, then
        // violations, then an open order id, then waiting days, then a handle state of at least 8.
        // For example, state 1 with violationNum 3 and a non-empty orderId shows the violation
        // texts with code EXSIT_VIOLATION (2), and the order is never reported.
        if (memberItem.getMemberState() == 2) {
            update("您账号存在异常","无法退还保证金"
                    , "联系客服", "知道了");
            code = COUNT_EXCEPTED;
            return;
        }
        if(memberItem.getViolationNum() > 0){
            update("您有未处理违法","请处理后再来退还保证金"
                    , "交通违法", "知道了");
            code =EXSIT_VIOLATION;
            return;
        }

        if(!TextUtils.isEmpty(memberItem.getOrderId())){
            update("您有未完成行程","请处理后再来退还保证金"
                    , "行程详情", "知道了");
            code = EXSIT_UNPAY_ORDER;
            return;
        }

        // Any positive okDays appears in the title as a count; for example, 5 gives "5天后您才可申请退还"
        // with code IN_FIFTEEN_DAY (4).
        if(okDays > 0 ){
            update(okDays+"天后您才可申请退还","给您带来的不便敬请谅解"
                    , "了解详情", "知道了");
            code = IN_FIFTEEN_DAY;
            return;
        }

        if(memberItem.getHandleState() >= 8){
            update("确认退还保证金？","退还后您就不能再使用我了"
                    , "确认退还", "不退了");
            code = CAN_RETURN;
            return;
        }

    }

    private void update(String title,String content,String cancel
            ,String ok){
        tvTitle.setText(title);
        tvContent.setText(content);
        tvCancel.setText(cancel);
        tvOk.setText(ok);
    }


    public void setmListener(OnActionClickLisenter mListener) {
        this.mListener = mListener;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Clearing the listener on detach stops a detached fragment from calling back into its old
        // host.
        mListener = null;
    }

    @Override
    public void onStart() {
        Window window =getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // The window is fixed at 312 by 160 dp, converted by DensityUtil, with a transparent
        // background. It is applied before super.onStart shows the dialog.
        params.width=DensityUtil.dip2px(getActivity(),312);
        params.height=DensityUtil.dip2px(getActivity(),160);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setAttributes(params);
        super.onStart();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // The right view, labelled "知道了" or "不退了", only closes the dialog.
            case R.id.dialog_user_status_action:
                dismiss();

                break;
            case R.id.dialog_user_status_cancel:
                // The left view carries the action label, e.g. "确认退还" for CAN_RETURN, so its click
                // forwards code after dismissing. With no listener set, the click only dismisses.
                dismiss();
                if(mListener!=null){
                    mListener.onActionClick(code);
                }

                break;
        }

    }

    public interface OnActionClickLisenter{
        void onActionClick(int code);
    }
}
