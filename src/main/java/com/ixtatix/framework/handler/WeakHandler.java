/*
 * Main-thread Handler that holds its target only through a weak reference, so queued messages do
 * not keep that object reachable; getWRef returns null once the target has been collected.
 */
package com.ixtatix.framework.handler;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

public class WeakHandler<T> extends Handler {
    private WeakReference<T> weakReference;

    public WeakHandler(T t){
         super(Looper.getMainLooper());
         weakReference = new WeakReference<T>(t);
    }

    public T getWRef(){
        return weakReference.get();
    }

    @Override
    public void handleMessage(Message msg){
        super.handleMessage(msg);
    }
}
