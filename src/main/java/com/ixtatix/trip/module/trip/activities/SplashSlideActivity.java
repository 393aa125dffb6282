/*
 * Shows an intro pager of three images, with page-indicator dots and a skip control that is
 * visible only on the last page. onCreate binds the views and records through
 * ShareUtils.saveSplashSlideBool(true) that the slides have been shown. It then attaches a page
 * listener that updates the skip visibility and the dots. Finally it sets the inner
 * SplashPagerAdapter, which builds one full-screen ImageView for each entry in slideResIds.
 * Tapping the skip view opens MainActivity and finishes this activity.
 */
package com.ixtatix.trip.module.trip.activities;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.config.ShareUtils;
import android.support.utils.CommonUtil;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixtatix.trip.R;
import com.ixtatix.trip.module.main.acitivity.MainActivity;

public class SplashSlideActivity extends Activity {

    /**
     * Drawables shown in page order. The array length sets the page count and decides which page
     * shows skip; the indicator dots are fixed at three.
     */
    int[] slideResIds = {R.drawable.splash_slide_1, R.drawable.splash_slide_2, R.drawable.splash_slide_3};
    @BindView(R.id.viewPager)
    ViewPager mViewPager;
    @BindView(R.id.activity_splash_slide)
    TextView tvIgnore;

    @BindView(R.id.ivPointOne)
    ImageView ivPointOne;
    @BindView(R.id.ivPointTwo)
    ImageView ivPointTwo;
    @BindView(R.id.ivPointThree)
    ImageView ivPointThree;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_slash_slide);
        ButterKnife.bind(this);

        // Saved as soon as the activity is created, not when the user reaches or skips the last
        // slide.
        ShareUtils.saveSplashSlideBool(true);

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // With three slides, length - 1 = 2, so skip is visible only at position 2.
                tvIgnore.setVisibility(position == slideResIds.length - 1 ? View.VISIBLE : View.GONE);
                // Exactly one of the three dots gets the selected drawable. Positions 0, 1 and 2
                // map to the three ImageViews, so a page at position 3 or beyond would light no
                // dot.
                ivPointOne.setBackgroundResource(position == 0 ? R.drawable.splash_slide_select : R.drawable.splash_slide_un_select);
                ivPointTwo.setBackgroundResource(position == 1 ? R.drawable.splash_slide_select : R.drawable.splash_slide_un_select);
                ivPointThree.setBackgroundResource(position == 2 ? R.drawable.splash_slide_select : R.drawable.splash_slide_un_select);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        SplashPagerAdapter pagerAdapter = new SplashPagerAdapter(this);
        mViewPager.setAdapter(pagerAdapter);

        // Hidden at start because onPageSelected is not called for the initial page 0.
        tvIgnore.setVisibility(View.GONE);
        tvIgnore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonUtil.skipActivity(MainActivity.class);
                // Finishing here keeps Back from returning to the slides.
                finish();
            }
        });
    }

    /**
     * Declared as an inner class so it can read the outer slideResIds.
     */
    class SplashPagerAdapter extends PagerAdapter {

        private Context context;

        public SplashPagerAdapter(Context context) {
            this.context = context;
        }

        @Override
        public int getCount() {
            return slideResIds.length;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
            // instantiateItem returns the page view itself, so the key object and the view are the
            // same instance.
            return view == o;
        }

        @NonNull
        public View createPage(@NonNull ViewGroup ins, int index) {
            ImageView imageView = new ImageView(context);
            imageView.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            // FIT_XY stretches each image to fill the page, ignoring its aspect ratio.
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            imageView.setImageDrawable(context.getResources().getDrawable(slideResIds[index]));
            // The PagerAdapter contract requires instantiateItem to add the page to the container
            // itself.
            ins.addView(imageView);
            return imageView;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup ins, int index) {
            return createPage(ins, index);
        }

        @Override
        public void destroyItem(@NonNull ViewGroup ins, int index, @NonNull Object view) {
            // The key passed in here is the ImageView that createPage added, so it is removed from
            // the container.
            if (view instanceof View) {
                ins.removeView((View) view);
            }
        }
    }
}
