/*
 * Route target whose single method ignores its context and does nothing.
 */
package com.ixtatix.trip.module.router;

import android.content.Context;

public class EmptyRouter {

    /**
     * 空Router表示空事件
     * @param context 上下文
     */
    public static void performNoop(Context context) {
    }
}
