// Stand-in for LoadSir (com.kingja.loadsir.core): wraps a view so that state pages can be shown in its place.
package com.kingja.loadsir.core;

import android.view.View;

import com.kingja.loadsir.callback.Callback;

public class LoadSir {
    private static final LoadSir DEFAULT = new LoadSir();

    public static LoadSir getDefault() {
        return DEFAULT;
    }

    /** The target must be a View that already sits in a parent; it is wrapped in place. */
    public LoadService register(Object target, Callback.OnReloadListener onReloadListener) {
        if (!(target instanceof View)) throw new IllegalArgumentException("LoadSir target must be a View: " + target);
        return new LoadService((View) target, onReloadListener);
    }
}
