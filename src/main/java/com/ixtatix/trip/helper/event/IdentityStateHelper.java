/*
 * Turns numeric identity and deposit state codes into display text, and gates an action on the
 * state saved under the key handleState. getStateText is a plain lookup. checkIdentityState reads
 * the saved state. For 8 or 81 it returns true at once. Otherwise it shows a ConfirmDialog with
 * text for that state and returns false without waiting for an answer. Confirming the dialog opens
 * the identity, driver or deposit screen, or posts a refund event, depending on the code the
 * dialog reports.
 */
package com.ixtatix.trip.helper.event;

import android.app.Activity;
import android.content.Intent;
import android.support.config.ShareUtils;

import com.ixtatix.trip.R;
import com.ixtatix.trip.helper.widgets.ConfirmDialog;
import com.ixtatix.trip.module.PersonalCenter.money.SafeguardActivity;
import com.ixtatix.trip.module.identification.DriverActivity;
import com.ixtatix.trip.module.identification.IdentityActivity;

import org.greenrobot.eventbus.EventBus;

public class IdentityStateHelper {

    /**
     * Codes 71 and 81 sit beside 7 and 8 as later steps of those states. Any code without a case
     * returns the empty text the method started with.
     */
    public static String getStateText(int state) {
        String text = "";
        switch (state) {
            case 1:
                text = "未认证";
                break;
            case 2:
                text = "待认证";
                break;
            case 3:
                text = "认证失败";
                break;
            case 4:
                text = "已认证";
                break;
            case 5:
                text = "待审核";
                break;
            case 6:
                text = "审核失败";
                break;
            case 7:
                text = "已审核";
                break;
            case 8:
                text = "已开通";
                break;
            case 9:
                text = "已确定退保证金";
                break;
            case 71:
                text = "已提交人工审核";
                break;
            case 81:
                text = "已申请退保证金";
                break;
        }
        return text;
    }

    /**
     * Returns true only when the saved state is 8 or 81. Every other value shows the dialog and
     * returns false, including values with no case below, for which both texts stay null.
     */
    public static boolean checkIdentityState(final Activity activity, int requestCode, String message) {
        boolean isChecked = true;
        int handleState = ShareUtils.getIntParam("handleState");
        String message2 = null;
        String okBtn = null;
        if (handleState != 8 && handleState != 81) {
            switch (handleState) {
                case 1:
                    message2 = activity.getString(R.string.state_tip_1);
                    okBtn = activity.getString(R.string.identify_name);
                    break;
                case 2:
                    message2 = activity.getString(R.string.state_tip_2);
                    okBtn = activity.getString(R.string.dlg_ok);
                    break;
                case 3:
                    message2 = activity.getString(R.string.state_tip_3);
                    okBtn = activity.getString(R.string.restart_identify);
                    break;
                case 4:
                    message2 = activity.getString(R.string.state_tip_4);
                    okBtn = activity.getString(R.string.identify_d);
                    break;
                case 5:
                    message2 = activity.getString(R.string.state_tip_5);
                    okBtn = activity.getString(R.string.dlg_ok);
                    break;
                case 6:
                    message2 = activity.getString(R.string.state_tip_6);
                    okBtn = activity.getString(R.string.restart_identify);
                    break;
                case 7:
                    message2 = activity.getString(R.string.state_tip_7);
                    okBtn = activity.getString(R.string.recharge_deposit);
                    break;
                // States 9 and 71 set only a message, so okBtn stays null for them and the dialog
                // gets no confirm-button text.
                case 9:
                    message2 = activity.getString(R.string.state_tip_9);
                    break;
                case 71:
                    message2 = activity.getString(R.string.state_tip_71);
                    break;
            }
            // handleState is passed as the dialog's second argument. The handler below switches on
            // the requestCode it receives, which shadows the method's own requestCode argument.
            new ConfirmDialog(activity, handleState, message2, okBtn, activity.getString(R.string.dlg_cancel), new ConfirmDialog.OnConfirmListener() {
                @Override
                public void onConfirm(int requestCode, boolean isOK) {
                    if (isOK) {
                        // Codes 1 and 3 open IdentityActivity, 4 to 6 open DriverActivity and 7
                        // opens SafeguardActivity. Other codes, and a dialog closed with isOK
                        // false, start nothing.
                        switch (requestCode) {
                            case 1:
                                activity.startActivity(new Intent(activity, IdentityActivity.class));
                                break;
                            case 3:
                                activity.startActivity(new Intent(activity, IdentityActivity.class));
                                break;
                            case 4:
                                activity.startActivity(new Intent(activity, DriverActivity.class));
                                break;
                            case 5:
                                activity.startActivity(new Intent(activity, DriverActivity.class));
                                break;
                            case 6:
                                activity.startActivity(new Intent(activity, DriverActivity.class));
                                break;
                            case 7:
                                activity.startActivity(new Intent(activity, SafeguardActivity.class));
                                break;
                            case 81:
                                // 申请退保证金
                                EventBus.getDefault().post(new Events.RefundEvent());
                                break;
                        }
                    }
                }
            }).show();
            // Set as soon as show is called, so the user's later choice in onConfirm never changes
            // the returned value.
            isChecked = false;
        }
        return isChecked;
    }
}
