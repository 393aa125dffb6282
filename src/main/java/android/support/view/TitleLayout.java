/*
 * Configures a title view passed in from outside, as TitleBarLayout does, but extends a plain View
 * and has no colour or visibility helpers. setTitleView caches the progress view and fills in the
 * left button, the centre text and the right text from the strings. Clicks on those controls
 * return to onClick, which forwards them to the listener. Unlike TitleBarLayout, startLoading
 * passes the caller's flags on unchanged.
 */
package android.support.view;

import android.app.Activity;
import android.content.Context;
import android.support.view.listener.ITitleViewListener;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixtatix.trip.R;

public class TitleLayout extends View implements View.OnClickListener {

    private ProgressLoadView loadingView;
    private ITitleViewListener mListener;
    public ITitleViewListener getListener() {
		return mListener;
	}

	/**
	 * Only stores the listener; the flags change nothing.
	 */
	public void setTitleListener(ITitleViewListener listener, boolean... condition) {
        this.mListener = listener;
        if(condition != null && condition.length > 0 && !condition[0]) {
        }
    }

    public TitleLayout(Context context) {
        super(context);
    }

    public void setTitleView(View title, boolean showLeft, String... condition) {
        loadingView = (ProgressLoadView) title.findViewById(R.id.regularprogressbar);
        setTitle(title, showLeft, condition);
    }

    public void stopLoading(boolean animate) {
        if(loadingView!=null)
            loadingView.stopLoading(animate);
    }

    /**
     * This method is public, so callers can refill the texts without re-caching the progress view
     * the way setTitleView does.
     */
    public void setTitle(View title, boolean showLeft, String... condition) {
        RelativeLayout leftBtn = (RelativeLayout)title.findViewById(R.id.title_left_iv);
        if (leftBtn != null && showLeft) {
            leftBtn.setOnClickListener(this);
            leftBtn.setVisibility(VISIBLE);
        }

        // Null strings stop setup after the left button. One string sets only the centre text; two
        // strings also show the right text and make it clickable.
        if(condition == null) return;

        TextView tvContent = (TextView) title.findViewById(R.id.title_tv);
        if(tvContent != null && condition.length >= 1) {
            tvContent.setVisibility(VISIBLE);
            tvContent.setText( condition[0]);
        }

        if (condition.length >= 2) {
            TextView tvRight = (TextView) title.findViewById(R.id.title_right_tv);
            if (tvRight != null) {
                tvRight.setVisibility(VISIBLE);
                tvRight.setText( condition[1]);
                tvRight.setOnClickListener(this);
            }
        }

    }

    public void startLoading(Activity activity, boolean... condition) {
        if(loadingView!=null)
            loadingView.startLoading(activity, condition);
    }

    @Override
    public void onClick(View v) {
        // A listener must already be set. Clicks on views other than the two title controls are
        // ignored.
        switch (v.getId()) {
            case R.id.title_left_iv:
                mListener.onTitleBarLeftClick();
                break;
            case R.id.title_right_tv:
                mListener.onTitleBarRightClick();
                break;
            default:
                break;
        }
    }

}
