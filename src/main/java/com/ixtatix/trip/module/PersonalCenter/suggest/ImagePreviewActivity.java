package com.ixtatix.trip.module.PersonalCenter.suggest;

import android.support.base.BaseTitleBarActivity;

/**
 * 图片预览
 */
public class ImagePreviewActivity extends BaseTitleBarActivity {
}
