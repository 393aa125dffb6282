package android.support.recyclerview;

import android.content.Context;
import android.support.recyclerview.base.ViewHolder;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

/**
 * A list of mHeadCount head rows, the content rows and mBottomCount bottom rows, each part made by
 * its own onCreate*View; row clicks go to the item click listener.
 */
public abstract class BaseMultipleItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_HEAD = 0;
    private static final int TYPE_CONTENT = 1;
    private static final int TYPE_BOTTOM = 2;

    protected Context mContext;
    protected int mHeadCount;
    protected int mBottomCount;
    private OnItemClickListener mOnItemClickListener;

    public BaseMultipleItemAdapter(Context context) {
        mContext = context;
    }

    public abstract ViewHolder onCreateHeadView(ViewGroup parent);

    public abstract ViewHolder onCreateContentView(ViewGroup parent);

    public abstract ViewHolder onCreateBottomView(ViewGroup parent);

    public abstract int getContentItemCount();

    @Override
    public int getItemViewType(int position) {
        if (position < mHeadCount) {
            return TYPE_HEAD;
        }
        return position < mHeadCount + getContentItemCount() ? TYPE_CONTENT : TYPE_BOTTOM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEAD) {
            return onCreateHeadView(parent);
        }
        return viewType == TYPE_CONTENT ? onCreateContentView(parent) : onCreateBottomView(parent);
    }

    @Override
    public int getItemCount() {
        return mHeadCount + getContentItemCount() + mBottomCount;
    }

    /**
     * Makes a click and a long click on the holder's row reach the item click listener.
     */
    protected void setListener(ViewGroup parent, final ViewHolder holder, int viewType) {
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(v, holder, holder.getAdapterPosition());
                }
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return mOnItemClickListener != null
                        && mOnItemClickListener.onItemLongClick(v, holder, holder.getAdapterPosition());
            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    /**
     * The row click listener of MultiItemTypeAdapter under this adapter's name.
     */
    public interface OnItemClickListener extends MultiItemTypeAdapter.OnItemClickListener {
    }
}
