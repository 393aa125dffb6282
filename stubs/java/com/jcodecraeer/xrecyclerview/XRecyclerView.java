// Stand-in for XRecyclerView (com.jcodecraeer.xrecyclerview): a RecyclerView whose pull-to-refresh and load-more
// switches are kept as state; the app sets no listener on it, so nothing else is needed.
package com.jcodecraeer.xrecyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

public class XRecyclerView extends RecyclerView {
    private boolean pullRefreshEnabled = true, loadingMoreEnabled = true;

    public XRecyclerView(Context context) {
        super(context);
    }

    public XRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPullRefreshEnabled(boolean enabled) {
        pullRefreshEnabled = enabled;
    }

    public void setLoadingMoreEnabled(boolean enabled) {
        loadingMoreEnabled = enabled;
    }
}
