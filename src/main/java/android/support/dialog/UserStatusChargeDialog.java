/*
 * Dialog fragment on the shared user-status layout with fixed texts telling the user that their
 * identity is not yet verified and they should verify it before paying the deposit. The right view
 * opens PersonInfoActivity and then closes the dialog; the left view only closes it. No arguments
 * are read and no state is kept beyond the bound views.
 */
package android.support.dialog;

import android.content.Intent;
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
import com.ixtatix.trip.module.PersonalCenter.info.PersonInfoActivity;

public class UserStatusChargeDialog extends DialogFragment implements View.OnClickListener {
    private static final String ARG_PARAM1 = "param1";

    private TextView tvTitle;
    private TextView tvContent;
    private TextView tvCancel;
    private TextView tvOk;

    /**
     * Creates the fragment with an empty arguments bundle; nothing is read back from it.
     */
    public static UserStatusChargeDialog newInstance() {
        UserStatusChargeDialog fragment = new UserStatusChargeDialog();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    public UserStatusChargeDialog() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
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



        // The layout is shared with the other user-status dialogs, so all four texts are filled
        // here: the left view reads "下次再说" and the right view reads "去认证".
        tvTitle.setText("您还没有认证身份信息");
        tvContent.setText("请认证后再来缴纳保证金");
        tvCancel.setText("下次再说");
        tvOk.setText("去认证");

        tvCancel.setOnClickListener(this);
        tvOk.setOnClickListener(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onStart() {
        // Uses the same fixed 312 by 160 dp window and transparent background as the other status
        // dialogs, set before super.onStart shows the dialog.
        Window window =getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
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
                // Opens PersonInfoActivity from the hosting activity before dismissing, so the
                // info screen is what remains once the dialog closes.
                Intent intent=new Intent(getActivity(), PersonInfoActivity.class);
                startActivity(intent);
                dismiss();

                break;
            case R.id.dialog_user_status_cancel:
                // Declining only closes the dialog; nothing is reported to the host.
                dismiss();
                break;
        }

    }

}
