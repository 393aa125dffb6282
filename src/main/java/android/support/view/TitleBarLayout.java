/*
 * Configures a title view passed in from outside. setTitleView caches that view's progress view
 * and fills in the left button, the centre text and the right text from a list of strings.
 * setTitleColor and setTitleVisible adjust the same view afterwards. Clicks on the left button and
 * the right text come back to this object's onClick, which passes them to the listener set by
 * setTitleListener. The loading calls go to the cached progress view, so setTitleView must run
 * first or those calls do nothing.
 */
package android.support.view;

import android.app.Activity;
import android.content.Context;
import android.support.view.listener.ITitleViewListener;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixtatix.trip.R;

public class TitleBarLayout extends SupLinearlayout implements View.OnClickListener {

    private ProgressLoadView loadingView;
    private ITitleViewListener mListener;

    public TitleBarLayout(Context context) {
        super(context);
    }

    /**
     * Caches the progress view before filling in the texts, so later startLoading and stopLoading
     * calls act on this title view; a title without that child leaves the field null and the
     * loading calls do nothing.
     */
    public void setTitleView(View title, boolean showLeft, String... condition) {
        loadingView = (ProgressLoadView) title.findViewById(R.id.regularprogressbar);
        setTitle(title, showLeft, condition);
    }

    protected void setTitle(View title, boolean showLeft, String... condition) {
        RelativeLayout leftBtn = (RelativeLayout)title.findViewById(R.id.title_left_iv);
        if (leftBtn != null && showLeft) {
            leftBtn.setVisibility(VISIBLE);
            leftBtn.setOnClickListener(this);
        }

        // A null array stops setup once the left button is handled, and an empty array skips both
        // texts.
        if(condition == null) return;

        TextView tvContent = (TextView) title.findViewById(R.id.title_tv);
        if(tvContent != null && condition.length >= 1) {
            tvContent.setVisibility(VISIBLE);
            tvContent.setText( condition[0]);
        }

        // The second string goes to the right text, which also becomes clickable; any strings
        // after the second are ignored.
        if (condition.length >= 2) {
            TextView tvRight = (TextView) title.findViewById(R.id.title_right_tv);
            if (tvRight != null) {
                tvRight.setVisibility(VISIBLE);
                tvRight.setText( condition[1]);
                tvRight.setOnClickListener(this);
            }
        }

    }

    public void setTitleColor(View title, int... condition) {
        if(condition == null) return;

        TextView tvContent = (TextView) title.findViewById(R.id.title_tv);
        if(tvContent != null && condition.length >= 1) {
            // The values are colour resource ids, not colour ints, and are resolved through
            // getResources.
            tvContent.setTextColor(getResources().getColor(condition[0]));
        }

        if (condition.length >= 2) {
            TextView tvRight = (TextView) title.findViewById(R.id.title_right_tv);
            if (tvRight != null)
                tvRight.setTextColor(getResources().getColor(condition[1]));
        }
    }

    public void setTitleVisible(View title, boolean visible) {
        TextView tvRight = (TextView) title.findViewById(R.id.title_right_tv);
        if (tvRight != null) {
            tvRight.setVisibility(visible?VISIBLE:GONE);
        }
    }

    /**
     * The condition flags are not read; true is always passed to the progress view.
     */
    public void startLoading(Activity activity, boolean... condition) {
        if(loadingView!=null)
            loadingView.startLoading(activity, true);
    }

    public void stopLoading(boolean animate) {
        if(loadingView!=null)
            loadingView.stopLoading(animate);
    }

    public void setTitleListener(ITitleViewListener listener) {
        this.mListener = listener;
    }

    @Override
    public void onClick(View v) {
        // mListener is called without a null check, so setTitleListener must be called before
        // either title control can be clicked.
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
