// Stand-in for SmartRefreshLayout (com.scwang.smartrefresh.layout): a layout that holds its content; a pull down at
// the top of the content refreshes and a pull up at its end loads more, calling the listeners. No header or footer
// is drawn.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    /**
     * A pull counts once the finger travels over 100 pixels between down and up, and the content
     * never follows the finger, as it does in the library.
     */
    private static final int PULL_PX = 100;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean enableRefresh = true, enableLoadMore = true, autoLoadMore = true;
    private boolean refreshing, loading;
    private float downY;

    public SmartRefreshLayout(Context context) {
        super(context);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    public SmartRefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
        return this;
    }

    public SmartRefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        refreshListener = listener;
        loadMoreListener = listener;
        return this;
    }

    public SmartRefreshLayout setEnableRefresh(boolean enabled) {
        enableRefresh = enabled;
        return this;
    }

    @Override
    public SmartRefreshLayout setEnableLoadMore(boolean enabled) {
        enableLoadMore = enabled;
        return this;
    }

    /** Whether reaching the end loads more by itself; kept as state: here loading more always takes a pull up. */
    public SmartRefreshLayout setEnableAutoLoadMore(boolean enabled) {
        autoLoadMore = enabled;
        return this;
    }

    public boolean autoRefresh() {
        return autoRefresh(0);
    }

    /** Starts a refresh after the delay, as if the user had pulled; false when refreshing is off or busy. */
    public boolean autoRefresh(int delayMs) {
        if (!enableRefresh || refreshing || loading) return false;
        refreshing = true;
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (refreshListener != null) refreshListener.onRefresh(SmartRefreshLayout.this);
            }
        }, delayMs);
        return true;
    }

    public boolean autoLoadMore() {
        if (!enableLoadMore || refreshing || loading) return false;
        loading = true;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (loadMoreListener != null) loadMoreListener.onLoadMore(SmartRefreshLayout.this);
            }
        });
        return true;
    }

    @Override
    public SmartRefreshLayout finishRefresh() {
        refreshing = false;
        return this;
    }

    @Override
    public SmartRefreshLayout finishLoadMore() {
        loading = false;
        return this;
    }

    @Override
    public boolean isRefreshing() {
        return refreshing;
    }

    @Override
    public boolean isLoading() {
        return loading;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            View content = getChildCount() > 0 ? getChildAt(0) : null;
            float dy = event.getY() - downY;
            if (dy > PULL_PX && (content == null || !content.canScrollVertically(-1))) {
                autoRefresh();
            } else if (dy < -PULL_PX && (content == null || !content.canScrollVertically(1))) {
                autoLoadMore();
            }
        }
        return super.dispatchTouchEvent(event);
    }
}
