/*
 * Counts down an mm:ss label toward a deadline equal to a start timestamp plus a limit in minutes.
 * startCountDown computes the remaining minutes and seconds and calls countDown. countDown shows
 * one second less and, through message 1 on the handler, calls itself again each second until
 * 00:00, when the end listener fires. pause drops pending ticks and the handler; resume only
 * recreates the handler.
 */
package com.ixtatix.trip.helper.widgets;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.TextView;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 倒计时的定时器
 */
public class TimeDownTextView extends TextView {
    private long minutes;
    private long seconds;
    private TimeDownHandler handler;
    private OnTimeDownEndListener onTimerEndListener;


    public TimeDownTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public TimeDownTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        handler = new TimeDownHandler();
    }

    public TimeDownTextView(Context context) {
        super(context);
        handler = new TimeDownHandler();
    }

    /**
     * Decrements before displaying, so 2:00 remaining shows 01:59 at once. A remaining time that
     * is already negative, such as -90 s stored as -1 min -30 s, drives minutes below zero. It is
     * then clamped to 00:00, which fires onFinish and schedules no further tick.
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

    /**
     * 以起始时间加上时限（分钟）与当前时间的差值开始倒计时
     *
     * @param entrustTime 起始时间，格式 yy-MM-dd HH:mm:ss
     * @param limitedTime 时限，单位分钟
     */
    public void startCountDown(String entrustTime, int limitedTime) {
        try {
            if (handler != null) {
                handler.removeMessages(1);
            }
            DateFormat df = new SimpleDateFormat("yy-MM-dd HH:mm:ss");
            Date f = df.parse(entrustTime);
            Date d = new Date();

            Log.i("TimeDownTextView", "date:" + d.toString() + " time：" + entrustTime);

            // Remaining milliseconds are start plus limit minus now. Start 10:00:00, limit 30 and
            // now 10:12:30 give 1,050,000 ms, or 17 min 30 s.
            long millSecond = limitedTime * 60 * 1000 - d.getTime() + f.getTime();

            Log.i("TimeDownTextView", "time:" + (d.getTime() - f.getTime()));

            long second = millSecond / 1000;
            minutes = second / 60;
            seconds = second % 60;

            Log.i("TimeDownTextView", "mMin:" + minutes + "mSecond:" + seconds);
            countDown();

        } catch (Exception e) {
            // Parse errors are only printed. Pending ticks were already removed above, so the
            // label freezes at its last value.
            e.printStackTrace();
        }

    }

    public void setOnTimerEndListener(OnTimeDownEndListener listener) {
        onTimerEndListener = listener;
    }

    public void resume() {
        if (handler == null)
            handler = new TimeDownHandler();
    }

    public void pause() {
        if (handler != null) {
            handler.removeMessages(1);
            handler = null;
        }
    }

    /**
     * 倒计结束的回调接口
     */
    public interface OnTimeDownEndListener {
        void onFinish();
    }

    public class TimeDownHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                countDown();
            }
        }
    }

}
