/*
 * Dialog fragment that tells the user why a car cannot be used, chosen from an error code passed
 * to newInstance. onCreate reads the code, and init maps each known code to one message set in the
 * shared user-status layout. The right view dismisses and hands the code to the listener. Codes
 * outside -12 to -18 leave the layout texts as inflated.
 */
package android.support.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.utils.DensityUtil;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.ixtatix.trip.R;

public class UserStatusUseCarDialog extends DialogFragment implements View.OnClickListener {
    private static final String ARG_PARAM1 = "param1";

    /**
     * This stays 0 when the fragment has no arguments, and 0 matches no case in init.
     */
    private int epCode;
    private TextView tvTitle;
    private TextView tvContent;
    private TextView tvCancel;
    private TextView tvOk;
    private OnActionClickLisenter mListener;

    public static UserStatusUseCarDialog newInstance(int epCode) {
        UserStatusUseCarDialog fragment = new UserStatusUseCarDialog();
        Bundle args = new Bundle();
        args.putInt(ARG_PARAM1, epCode);
        fragment.setArguments(args);
        return fragment;
    }

    public UserStatusUseCarDialog() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            epCode = getArguments().getInt(ARG_PARAM1);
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
        // The left view reads "下次再说" and the right view names the next step; for example, -14
        // shows the unpaid-deposit texts with "缴纳保证金" on the right.
        switch (epCode){
            case -12:
                update("您有待支付行程","请支付后再来用车"
                ,"下次再说","去支付");
                break;
            case -13:
                update("您有违法待处理","请处理后再来用车"
                        ,"下次再说","交通违法");
                break;
            case -14:
                update("您还没有缴纳保证金","请缴纳保证金后再来用车"
                        ,"下次再说","缴纳保证金");
                break;
            case -15:
                update("您还没有认证身份信息","请认证后再来用车"
                        ,"下次再说","去认证");
                break;
            case -16:
                update("您的账号存在异常","如有疑问请联系客服"
                        ,"下次再说","联系客服");
                break;
            case -17:
                update("您取消预约次数达到了上限","今天无法预约车辆了"
                        ,"下次再说","我知道了");
                // -17 is informational only: the left view is removed, and onClick does not
                // forward this code.
                tvCancel.setVisibility(View.GONE);
                break;
            case -18:
                // -18 warns that continuing interrupts a deposit refund, and its right view
                // forwards -18 to the listener like the other codes.
                update("您的保证金正在退款中","继续用车将中断退款"
                        ,"下次再说","继续用车");

                break;
        }

    }

    private void update(String title,String content,String cancel
    ,String ok){
        tvTitle.setText(title);
        tvContent.setText(content);
        tvCancel.setText(cancel);
        tvOk.setText(ok);
    }


    /**
     * Only clicks made after this is set reach the listener; until then the right view just
     * dismisses. onDetach clears it again.
     */
    public void setmListener(OnActionClickLisenter mListener) {
        this.mListener = mListener;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    @Override
    public void onStart() {
        Window window =getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Uses the same fixed 312 by 160 dp window as the other status dialogs, applied before
        // super.onStart.
        params.width=DensityUtil.dip2px(getActivity(),312);
        params.height=DensityUtil.dip2px(getActivity(),160);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setAttributes(params);
        super.onStart();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.dialog_user_status_action:
                // Dismisses first, then forwards epCode unless it is -17 or no listener is set.
                dismiss();
                if(epCode!=-17){
                    if(mListener!=null){
                        mListener.onActionClick(epCode);
                    }
                }
                break;
            case R.id.dialog_user_status_cancel:
                // The left view ("下次再说") only closes the dialog and reports nothing.
                dismiss();
                break;
        }

    }

    public interface OnActionClickLisenter{
        void onActionClick(int code);
    }
}
