/*
 * Builds a screen whose content sits under a shared title bar: setBaseContentView sets the frame
 * layout, looks up the bar's title text, right text, right image and left view, and inflates the
 * screen's own layout into the frame's content area. The view setters change those views. The
 * listener setters store callbacks that the click handlers try in order: the specific listener
 * first, then OnBaseClickListener, then the default. Every view setter checks its view for null,
 * so calls made before setBaseContentView change nothing on screen. A title set earlier still
 * shows, because setBaseContentView copies the activity title onto the bar.
 */
package android.support.base;

import android.support.view.TitleBarLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixtatix.trip.R;

/**
 * A screen with the title bar of BaseTitleBarActivity above its own layout: setBaseContentView puts
 * the screen's layout under the bar, and the setters and listeners here fill and answer the bar.
 * Without listeners the left area goes back and the right areas do nothing.
 */
public abstract class BaseActionBarActivity extends BaseTitleBarActivity implements View.OnClickListener {

    /**
     * Found in setBaseContentView and null until then, which is what the setters test.
     */
    private TextView mTitleTv;
    private TextView mRightTv;
    private ImageView mRightImg;
    private View mLeftView;

    private RightLinearOnclickListener rightLinearOnclickListener;
    private LeftLinearOnclickListener leftLinearOnclickListener;
    private ImgRightOnclickListener imgRightOnclickListener;
    private OnBaseClickListener onBaseClickListener;

    public BaseActionBarActivity() {
    }

    /**
     * Call this instead of setContentView, since it sets the frame layout itself; the bar's views
     * are only found after it runs.
     */
    protected void setBaseContentView(int layoutResId) {
        setContentView(R.layout.activity_base_action_bar);
        initTitleBarView(true);
        View title = findViewById(R.id.title_view);
        mTitleTv = (TextView) title.findViewById(R.id.title_tv);
        mRightTv = (TextView) title.findViewById(R.id.title_right_tv);
        mRightImg = (ImageView) title.findViewById(R.id.title_right_iv);
        mLeftView = title.findViewById(R.id.title_left_iv);
        mTitleTv.setVisibility(View.VISIBLE);
        // Picks up the activity label, or any title set while mTitleTv was still null.
        mTitleTv.setText(getTitle());
        mRightTv.setOnClickListener(mTitleView);
        // The right image answers clicks here instead; the handler does nothing when neither
        // listener is set.
        mRightImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (imgRightOnclickListener != null) {
                    imgRightOnclickListener.onImgRightOnclick();
                } else if (onBaseClickListener != null) {
                    onBaseClickListener.OnImageRightClickListener();
                }
            }
        });
        // attachToRoot true adds the screen's views to base_content at once, so the returned view
        // needs no adding.
        LayoutInflater.from(this).inflate(layoutResId, (ViewGroup) findViewById(R.id.base_content), true);
    }

    /**
     * setTitle(String) and setTitle(int) land here too, so the bar shows what the screen sets.
     */
    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        if (mTitleTv != null) {
            mTitleTv.setText(title);
        }
    }

    public void setRightTitle(String text) {
        if (mRightTv != null) {
            mRightTv.setVisibility(View.VISIBLE);
            mRightTv.setText(text);
        }
    }

    public void setRightTitle(int resId) {
        setRightTitle(getString(resId));
    }

    public void setRightTitleColor(int colorResId) {
        // colorResId is a color resource id, not a color value; it is resolved through
        // getResources().getColor.
        if (mRightTv != null) {
            mRightTv.setTextColor(getResources().getColor(colorResId));
        }
    }

    public void setRightImage(int drawableResId) {
        if (mRightImg != null) {
            mRightImg.setImageResource(drawableResId);
            mRightImg.setVisibility(View.VISIBLE);
        }
    }

    /**
     * visibility takes View.VISIBLE, View.INVISIBLE or View.GONE.
     */
    public void setTitleImgLeftVisible(int visibility) {
        if (mLeftView != null) {
            mLeftView.setVisibility(visibility);
        }
    }

    public void setTitleImgRightVisible(int visibility) {
        if (mRightImg != null) {
            mRightImg.setVisibility(visibility);
        }
    }

    public void setTitleImgRightOnclickListener(ImgRightOnclickListener listener) {
        imgRightOnclickListener = listener;
    }

    public void setTitleLeftLinearOnclickListener(LeftLinearOnclickListener listener) {
        leftLinearOnclickListener = listener;
    }

    public void setTitleRightLinearOnclickListener(RightLinearOnclickListener listener) {
        rightLinearOnclickListener = listener;
    }

    public void setOnBaseClickListener(OnBaseClickListener listener) {
        onBaseClickListener = listener;
    }

    @Override
    public void onTitleBarLeftClick() {
        // The specific left listener is tried before OnBaseClickListener, and the base class
        // handles the click only when neither is set.
        if (leftLinearOnclickListener != null) {
            leftLinearOnclickListener.onLeftLinearOnclick();
        } else if (onBaseClickListener != null) {
            onBaseClickListener.OnImageLeftClickListener();
        } else {
            super.onTitleBarLeftClick();
        }
    }

    @Override
    public void onTitleBarRightClick() {
        // Same order as the left side: rightLinearOnclickListener comes before
        // OnBaseClickListener's text callback.
        if (rightLinearOnclickListener != null) {
            rightLinearOnclickListener.onRightLinearOnclick();
        } else if (onBaseClickListener != null) {
            onBaseClickListener.OnTxtRightClickListener();
        }
    }

    /**
     * Screens that listen to their own views with this activity pass the clicks they don't handle
     * here; the title bar has its own listeners, so there is nothing left to do.
     */
    @Override
    public void onClick(View v) {
    }

    public interface RightLinearOnclickListener {
        void onRightLinearOnclick();
    }

    public interface LeftLinearOnclickListener {
        void onLeftLinearOnclick();
    }

    public interface ImgRightOnclickListener {
        void onImgRightOnclick();
    }

    public interface OnBaseClickListener {
        void OnImageRightClickListener();

        void OnImageLeftClickListener();

        void OnTxtLeftClickListener();

        void OnTxtRightClickListener();
    }
}
