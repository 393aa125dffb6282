/*
 * Shows an image, received as encoded bytes in the "bitmap" intent extra, in a PhotoView that the
 * user can zoom.
 */
package com.ixtatix.trip.module.trip;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.base.BaseActionBarActivity;
import android.support.view.photoview.PhotoView;

import com.ixtatix.trip.R;

public class PhotoActivity extends BaseActionBarActivity{
    private PhotoView photoView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBaseContentView(R.layout.activity_photo);
        photoView = (PhotoView)findViewById(R.id.iv_photo);
        Intent intent = getIntent();
        if (intent!=null){
            // If the extra is absent, result is null and reading its length throws a
            // NullPointerException.
            byte[] result = intent.getByteArrayExtra("bitmap");
            // decodeByteArray returns null for bytes it cannot decode, and the view then shows no
            // image.
            Bitmap bitmap=BitmapFactory.decodeByteArray(result,0,result.length);
            photoView.setImageBitmap(bitmap);
        }
    }
}
