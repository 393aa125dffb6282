/*
 * Grid adapter over image path strings that reports one more cell than there are images while
 * fewer than three are set. Each image is loaded through Glide at a square size derived from the
 * screen width and column count. The screen width is read once in the constructor, so later width
 * changes are not seen.
 */
package com.ixtatix.trip.module.PersonalCenter.suggest.adapter;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.List;

/**
 * 图片列表适配器
 */

public class ImageGridAdapter extends BaseAdapter{

    private Context context;

    private List<String> images;

    int screenWidth;

    int columns;

    public ImageGridAdapter(Context context,int columns) {
        this.context=context;
        DisplayMetrics outMetrics = context.getResources().getDisplayMetrics();
        screenWidth= outMetrics.widthPixels;
        // Columns must be non-zero, since loadImage divides the screen width by it.
        this.columns =columns;
    }

    public void setImages(List<String> images) {
        this.images = images;
    }

    @Override
    public int getCount() {
        // A null list gives 1 cell; 0, 1 or 2 images give 1, 2 or 3 cells; 3 or more images give
        // exactly that many. For example, 2 images give 3 cells and 3 images give 3.
        return images!=null? (images.size()<3? images.size()+1:images.size()):1;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if(images!=null && images.size()<3 && images.size()!=1 && images.size()==2 && position==2){

        }
        return convertView;
    }

    public void resetImage(ImageView parent){

    }

    public void loadImage(String path,ImageView iv){
        // The target is a square of screenWidth/columns pixels, e.g. 1080/3 = 360 by 360. It is
        // center-cropped and cross-faded, and the resized result is what goes into the disk cache.
        Glide.with(context)
                .load(path)
                .centerCrop()
                .crossFade()
                .override(screenWidth/columns,screenWidth/columns)
                .diskCacheStrategy(DiskCacheStrategy.RESULT)
                .into(iv);
    }
}
