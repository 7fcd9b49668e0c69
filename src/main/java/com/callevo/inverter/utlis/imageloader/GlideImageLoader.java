/*
 * Loads picker images with Glide, sized to what the picker asks for.
 */
package com.callevo.inverter.utlis.imageloader;

import android.app.Activity;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.callevo.inverter.config.JGApplication;
import com.lzy.imagepicker.loader.ImageLoader;

/**
 * The image picker's thumbnails and previews over Glide.
 */
public class GlideImageLoader implements ImageLoader {

    @Override
    public void displayImage(Activity activity, String path, ImageView imageView, int width, int height) {
        // Decodes at the requested width and height instead of full size.
        Glide.with(activity).load(path).override(width, height).into(imageView);
    }

    @Override
    public void clearMemoryCache() {
        // Uses the application context, since no activity is passed here.
        Glide.get(JGApplication.context).clearMemory();
    }
}
