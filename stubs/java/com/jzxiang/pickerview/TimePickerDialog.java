// Stand-in for jzxiang pickerview's TimePickerDialog (com.jzxiang.pickerview): a dialog with the platform's date and
// time pickers between a minimum and a maximum; "sure" hands the picked time (kept inside the range) to the listener.
package com.jzxiang.pickerview;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TimePicker;

import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;

import java.util.Calendar;

public class TimePickerDialog extends DialogFragment {
    private Builder builder = new Builder();
    private DatePicker datePicker;
    private TimePicker timePicker;

    public static class Builder {
        private OnDateSetListener callBack;
        private String cancel = "Cancel", sure = "OK", title = "";
        /**
         * The unit texts, cyclic flag, colours and text size are only stored, because the platform
         * pickers shown here use none of them, while the library draws its own wheels with them.
         */
        private String yearText = "", monthText = "", dayText = "", hourText = "", minuteText = "";
        private boolean cyclic = true;
        private long min, max = Long.MAX_VALUE, current = System.currentTimeMillis();
        private int themeColor, normalColor, selectorColor, textSize = 12;
        private Type type = Type.ALL;

        public Builder setCallBack(OnDateSetListener callBack) {
            this.callBack = callBack;
            return this;
        }

        public Builder setCancelStringId(String cancel) {
            this.cancel = cancel;
            return this;
        }

        public Builder setSureStringId(String sure) {
            this.sure = sure;
            return this;
        }

        public Builder setTitleStringId(String title) {
            this.title = title;
            return this;
        }

        public Builder setYearText(String text) {
            yearText = text;
            return this;
        }

        public Builder setMonthText(String text) {
            monthText = text;
            return this;
        }

        public Builder setDayText(String text) {
            dayText = text;
            return this;
        }

        public Builder setHourText(String text) {
            hourText = text;
            return this;
        }

        public Builder setMinuteText(String text) {
            minuteText = text;
            return this;
        }

        public Builder setCyclic(boolean cyclic) {
            this.cyclic = cyclic;
            return this;
        }

        public Builder setMinMillseconds(long millis) {
            min = millis;
            return this;
        }

        public Builder setMaxMillseconds(long millis) {
            max = millis;
            return this;
        }

        public Builder setCurrentMillseconds(long millis) {
            current = millis;
            return this;
        }

        public Builder setThemeColor(int color) {
            themeColor = color;
            return this;
        }

        public Builder setType(Type type) {
            this.type = type;
            return this;
        }

        public Builder setWheelItemTextNormalColor(int color) {
            normalColor = color;
            return this;
        }

        public Builder setWheelItemTextSelectorColor(int color) {
            selectorColor = color;
            return this;
        }

        public Builder setWheelItemTextSize(int size) {
            textSize = size;
            return this;
        }

        public TimePickerDialog build() {
            TimePickerDialog dialog = new TimePickerDialog();
            dialog.builder = this;
            return dialog;
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(Math.max(builder.min, Math.min(builder.max, builder.current)));
        LinearLayout box = new LinearLayout(getActivity());
        box.setOrientation(LinearLayout.VERTICAL);
        if (builder.type != Type.HOURS_MINS) {
            datePicker = new DatePicker(getActivity());
            datePicker.init(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH), null);
            if (builder.min > 0) datePicker.setMinDate(builder.min);
            if (builder.max != Long.MAX_VALUE) datePicker.setMaxDate(builder.max);
            box.addView(datePicker);
        }
        if (builder.type != Type.YEAR_MONTH_DAY) {
            timePicker = new TimePicker(getActivity());
            timePicker.setIs24HourView(true);
            timePicker.setHour(c.get(Calendar.HOUR_OF_DAY));
            timePicker.setMinute(c.get(Calendar.MINUTE));
            box.addView(timePicker);
        }
        return new AlertDialog.Builder(getActivity())
                .setTitle(builder.title)
                .setView(box)
                .setNegativeButton(builder.cancel, null)
                .setPositiveButton(builder.sure, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (builder.callBack != null) builder.callBack.onDateSet(TimePickerDialog.this, getPickedMillis());
                    }
                })
                .create();
    }

    /** The time on the pickers, seconds dropped, kept between the minimum and the maximum. */
    public long getPickedMillis() {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(Math.max(builder.min, Math.min(builder.max, builder.current)));
        if (datePicker != null) c.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
        if (timePicker != null) {
            c.set(Calendar.HOUR_OF_DAY, timePicker.getHour());
            c.set(Calendar.MINUTE, timePicker.getMinute());
        }
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return Math.max(builder.min, Math.min(builder.max, c.getTimeInMillis()));
    }
}
