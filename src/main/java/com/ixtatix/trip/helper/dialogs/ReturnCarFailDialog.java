/*
 * Shows a full-screen dialog reporting whether the car key, lights and door are closed, with a tip
 * naming the items still open that must be closed before returning the car. The three flags are
 * fixed at construction, and onCreate inflates the shared fail layout before showStatus looks up
 * and fills its views.
 */
package com.ixtatix.trip.helper.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.ixtatix.trip.R;

public class ReturnCarFailDialog extends Dialog {

    private boolean doorClosed;

    private boolean keyClosed;

    private boolean lightClosed;

    public ReturnCarFailDialog(Context context, boolean doorClosed, boolean keyClosed, boolean lightClosed) {
        super(context, R.style.FullCommonDialog);
        this.doorClosed = doorClosed;
        this.keyClosed = keyClosed;
        this.lightClosed = lightClosed;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.include_finish_car_fail_dialog);
        showStatus();
    }


    private void showStatus() {
        TextView keyStatusTv = findViewById(R.id.car_key_status_tv);
        TextView lighStatusTv = findViewById(R.id.car_light_status_tv);
        TextView doorStatusTv = findViewById(R.id.car_door_status_tv);
        TextView finishTipTv = findViewById(R.id.tv_finish_tip_tv);

        // Each status reads "已关闭" (closed) when its flag is true and "未关闭" (not closed) otherwise.
        keyStatusTv.setText(keyClosed ? "已关闭" : "未关闭");
        doorStatusTv.setText(doorClosed ? "已关闭" : "未关闭");
        lighStatusTv.setText(lightClosed ? "已关闭" : "未关闭");
        StringBuffer stringBuffer = new StringBuffer("请您先关闭");
        // Each branch covers one mix of open items and lists them in key, light, door order. For
        // example, key and light open with the door closed appends the key-and-light text. With
        // all three closed, no branch matches and the tip keeps only the opening "请您先关闭".
        if (!keyClosed && !lightClosed && !doorClosed) {
            stringBuffer.append("车钥匙、车灯、车门再还车，谢谢！");
        } else if (!keyClosed && !lightClosed && doorClosed) {
            stringBuffer.append("车钥匙、车灯再还车，谢谢！");
        } else if (!keyClosed && lightClosed && !doorClosed) {
            stringBuffer.append("车钥匙、车门再还车，谢谢！");
        } else if (keyClosed && !lightClosed && !doorClosed) {
            stringBuffer.append("车灯、车门再还车，谢谢！");
        } else if (!keyClosed && lightClosed && doorClosed) {
            stringBuffer.append("车钥匙再还车，谢谢！");
        } else if (keyClosed && !lightClosed && doorClosed) {
            stringBuffer.append("车灯再还车，谢谢！");
        } else if (keyClosed && lightClosed && !doorClosed) {
            stringBuffer.append("车门再还车，谢谢！");
        }
        finishTipTv.setText(stringBuffer.toString());
    }


}
