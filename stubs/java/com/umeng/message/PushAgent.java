// Stand-in for Umeng push (com.umeng.message): there is no push server here; the app registers nothing and receives
// only the messages a test hands to its UmengMessageService.
package com.umeng.message;

import android.content.Context;

public class PushAgent {
    private static PushAgent instance;

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) instance = new PushAgent();
        return instance;
    }

    public void onAppStart() {
    }
}
