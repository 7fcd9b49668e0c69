// Stands in for the private frame library com.radish.framelibrary.
package com.radish.framelibrary.banner;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;

/**
 * One page per URL, each an image loaded through Glide; a tap goes to the BannerView's listener.
 */
public class BannerAdapter extends PagerAdapter {

    private final Context context;
    private final ImageView.ScaleType scaleType;
    private final Object[] urls;
    BannerView.OnItemClickListener onItemClickListener;

    public BannerAdapter(Context context, ImageView.ScaleType scaleType, Object[] urls) {
        this.context = context;
        this.scaleType = scaleType;
        this.urls = urls;
    }

    @Override
    public int getCount() {
        return urls.length;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(scaleType);
        imageView.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(v, position);
            }
        });
        Glide.with(context).load(urls[position]).into(imageView);
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
