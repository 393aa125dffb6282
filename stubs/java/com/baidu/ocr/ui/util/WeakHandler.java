// Stand-in for the Baidu OCR UI module's weak handler (com.baidu.ocr.ui): a main-thread Handler that passes messages to
// a listener it holds weakly, so a finished activity is not kept alive by pending messages.
package com.baidu.ocr.ui.util;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

public class WeakHandler extends Handler {
    public interface MessageListener {
        void handleMessage(Message msg);
    }

    private final WeakReference<MessageListener> listener;

    public WeakHandler(MessageListener listener) {
        super(Looper.getMainLooper());
        this.listener = new WeakReference<MessageListener>(listener);
    }

    @Override
    public void handleMessage(Message msg) {
        MessageListener l = listener.get();
        if (l != null) l.handleMessage(msg);
    }
}
