// Stand-in for LoadSir's LoadService (com.kingja.loadsir.core): swaps a view for a state page (and back) inside a
// frame that takes the view's place in its parent.
package com.kingja.loadsir.core;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.kingja.loadsir.callback.Callback;

import java.util.HashMap;
import java.util.Map;

public class LoadService {
    private final View content;
    private final FrameLayout frame;
    private final Callback.OnReloadListener onReloadListener;
    private final Map<Class<? extends Callback>, View> pages = new HashMap<Class<? extends Callback>, View>();
    private Class<? extends Callback> current;

    LoadService(View content, Callback.OnReloadListener onReloadListener) {
        this.content = content;
        this.onReloadListener = onReloadListener;
        frame = new FrameLayout(content.getContext());
        ViewGroup parent = (ViewGroup) content.getParent();
        if (parent != null) {
            int index = parent.indexOfChild(content);
            ViewGroup.LayoutParams params = content.getLayoutParams();
            parent.removeViewAt(index);
            parent.addView(frame, index, params);
        }
        frame.addView(content, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void showSuccess() {
        for (View page : pages.values()) page.setVisibility(View.GONE);
        content.setVisibility(View.VISIBLE);
        // This is null here, where the library reports its success callback class.
        current = null;
    }

    /**
     * Any Callback class with a no-argument constructor is made on first use here, whereas the
     * library shows only callbacks added to its builder and throws for others.
     */
    public void showCallback(Class<? extends Callback> callbackClass) {
        View page = pages.get(callbackClass);
        if (page == null) {
            try {
                page = callbackClass.newInstance().createView(content.getContext(), onReloadListener);
            } catch (InstantiationException | IllegalAccessException e) {
                throw new IllegalArgumentException("cannot make " + callbackClass, e);
            }
            pages.put(callbackClass, page);
            frame.addView(page, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        for (View other : pages.values()) other.setVisibility(other == page ? View.VISIBLE : View.GONE);
        content.setVisibility(View.GONE);
        current = callbackClass;
    }

    /** The page shown, or null while the content is. */
    public Class<? extends Callback> getCurrentCallback() {
        return current;
    }
}
