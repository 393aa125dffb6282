// Stand-in for XRecyclerView (com.jcodecraeer.xrecyclerview): a RecyclerView whose pull-to-refresh and load-more
// switches are kept as state; the app sets no listener on it. As the library does, it shows the given adapter behind
// one (here empty) refresh-header row, so item positions start at 1 (the app's click handlers take position - 1).
package com.jcodecraeer.xrecyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class XRecyclerView extends RecyclerView {
    private static final int HEADER_TYPE = -10000;
    private boolean pullRefreshEnabled = true, loadingMoreEnabled = true;
    private Adapter inner;

    public XRecyclerView(Context context) {
        super(context);
    }

    public XRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * This is only stored, because this stub has no pull gesture and no load-more footer for the
     * switches to drive.
     */
    public void setPullRefreshEnabled(boolean enabled) {
        pullRefreshEnabled = enabled;
    }

    public void setLoadingMoreEnabled(boolean enabled) {
        loadingMoreEnabled = enabled;
    }

    @Override
    public void setAdapter(final Adapter adapter) {
        inner = adapter;
        final Adapter<ViewHolder> wrap = new Adapter<ViewHolder>() {
            @Override
            public int getItemCount() {
                return adapter.getItemCount() + 1;
            }

            @Override
            public int getItemViewType(int position) {
                return position == 0 ? HEADER_TYPE : adapter.getItemViewType(position - 1);
            }

            @Override
            public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return viewType == HEADER_TYPE ? new ViewHolder(new View(parent.getContext())) {
                } : adapter.onCreateViewHolder(parent, viewType);
            }

            @Override
            @SuppressWarnings("unchecked")
            public void onBindViewHolder(ViewHolder holder, int position) {
                if (position > 0) {
                    adapter.onBindViewHolder(holder, position - 1);
                }
            }
        };
        // Every change, ranged or not, redraws the whole wrapper here, while the library passes
        // ranges on, so no item animations run.
        adapter.registerAdapterDataObserver(new AdapterDataObserver() {
            @Override
            public void onChanged() {
                wrap.notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int start, int count) {
                wrap.notifyDataSetChanged();
            }

            @Override
            public void onItemRangeInserted(int start, int count) {
                wrap.notifyDataSetChanged();
            }

            @Override
            public void onItemRangeRemoved(int start, int count) {
                wrap.notifyDataSetChanged();
            }

            @Override
            public void onItemRangeMoved(int from, int to, int count) {
                wrap.notifyDataSetChanged();
            }
        });
        super.setAdapter(wrap);
    }

    @Override
    public Adapter getAdapter() {
        return inner;
    }
}
