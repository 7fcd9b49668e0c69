// Stands in for the private frame library com.radish.framelibrary.
package com.radish.framelibrary.utils.imageloader;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

/**
 * Loads images through Glide.
 */
public class ImageLoaderManager {

    public static void loadImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    public static void loadImage(Context context, int resId, ImageView imageView) {
        Glide.with(context).load(resId).into(imageView);
    }

    /** Rounds the corners by radius px (0: square). */
    public static void loadRoundImage(Context context, String url, ImageView imageView, int radius) {
        round(Glide.with(context).load(url), radius).into(imageView);
    }

    public static void loadRoundImage(Context context, int resId, ImageView imageView, int radius) {
        round(Glide.with(context).load(resId), radius).into(imageView);
    }

    private static RequestBuilder<Drawable> round(RequestBuilder<Drawable> builder, int radius) {
        return radius > 0 ? builder.transform(new RoundedCorners(radius)) : builder;
    }
}
