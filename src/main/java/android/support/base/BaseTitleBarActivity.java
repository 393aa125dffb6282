/*
 * Activity base with a title bar bound to R.id.title_view. The left button calls onBackPressed,
 * and the right one does nothing unless a subclass overrides it. onDestroy stops the bar's loading
 * and drops the bar before the base teardown.
 */
package android.support.base;

import android.os.Bundle;
import android.support.view.TitleBarLayout;
import android.support.view.listener.ITitleViewListener;

import com.ixtatix.trip.R;

public class BaseTitleBarActivity extends BaseActivity implements
        ITitleViewListener {
    /**
     * getClass() returns the runtime type, so each subclass gets its own name here.
     */
    protected String TAG = getClass().getSimpleName();
    protected TitleBarLayout mTitleView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    protected void initTitleBarView(boolean isBack, String... titleRes) {
        mTitleView = new TitleBarLayout(this);
        // findViewById needs the content view to be set first, so call this after setContentView.
        mTitleView.setTitleView(findViewById(R.id.title_view), isBack,
                titleRes);
        mTitleView.setTitleListener(this);
    }

    @Override
    public void onTitleBarRightClick() {

    }

    @Override
    public void onTitleBarLeftClick() {
        onBackPressed();
    }


    @Override
    protected void onDestroy() {
        if (mTitleView != null && mTitleView.isShown()) {
            mTitleView.stopLoading(true);
        }
        mTitleView = null;

        super.onDestroy();
    }

}
