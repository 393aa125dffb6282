package com.ixtatix.webview.handler;

import android.os.Message;

import com.ixtatix.framework.handler.WeakHandler;

/**
 * Hands messages, on the main thread, to a callback it holds weakly (the web screen), so queued
 * messages do not keep a closed screen alive.
 */
public class MessageHandler extends WeakHandler<MessageHandler.MessageCallback> {

    public MessageHandler(MessageCallback callback) {
        super(callback);
    }

    @Override
    public void handleMessage(Message msg) {
        MessageCallback callback = getWRef();
        if (callback != null) {
            callback.handleMessage(msg);
        }
    }

    public interface MessageCallback {
        void handleMessage(Message msg);
    }
}
