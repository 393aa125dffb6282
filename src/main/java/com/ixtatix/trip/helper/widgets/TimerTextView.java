/*
 * Shows an mm:ss countdown of the span between two formatted times, less the time elapsed since a
 * recorded elapsedRealtime value. start computes the remaining minutes and seconds, and countDown
 * shows one second less and reposts message 1 each second until 00:00, when the end listener
 * fires. stop removes pending ticks and nulls the handler. No method here recreates it, so later
 * countDown calls schedule no ticks.
 */
package com.ixtatix.trip.helper.widgets;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;

public class TimerTextView extends TextView {

    private long minutes;
    private long seconds;
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                countDown();
            }
        }
    };
    private OnTimerEndListener onTimerEndListener;

    public TimerTextView(Context context) {
        super(context);
    }

    public TimerTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TimerTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * A negative remaining time, as when the elapsed time exceeds the span, is clamped to 00:00
     * and fires onFinish at once.
     */
    private void countDown() {
        seconds--;
        if (seconds < 0) {
            minutes--;
            if (minutes < 0) {
                minutes = 0;
                seconds = 0;
            } else
                seconds = 59;
        }
        setText((minutes > 9 ? minutes : "0" + minutes) + ":" + (seconds > 9 ? seconds : "0" + seconds));
        if (minutes == 0 && seconds == 0) {
            if (onTimerEndListener != null)
                onTimerEndListener.onFinish();
        } else if (handler != null)
            handler.sendEmptyMessageDelayed(1, 1000);
    }

    public void start(String startTime, String endTime, SimpleDateFormat format, long createTime) throws Exception {
        // A null format throws; parse errors are printed and rethrown.
        if (format == null) throw new Exception("the SimpleDateFormat can not be null");
        try {
            if (handler != null) {
                handler.removeMessages(1);
            }
            Date s = format.parse(startTime);
            Date e = format.parse(endTime);
            // createTime must come from SystemClock.elapsedRealtime() for this difference to be
            // elapsed time. A 09:00 to 09:15 span with 60 s elapsed leaves 840 s, shown first as
            // 13:59.
            long time = SystemClock.elapsedRealtime() - createTime;
            long millSecond = e.getTime() - s.getTime() - time;
            long second = millSecond / 1000;
            minutes = second / 60;
            seconds = second % 60;
            countDown();
        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        }
    }

    public void setOnTimerEndListener(OnTimerEndListener listener) {
        onTimerEndListener = listener;
    }

    public void stop() {
        if (handler != null) {
            handler.removeMessages(1);
            handler = null;
        }
    }

    public interface OnTimerEndListener {
        void onFinish();
    }
}
