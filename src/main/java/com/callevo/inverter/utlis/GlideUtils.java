/*
 * Thin wrappers that start a Glide request tied to the given context's lifecycle and load a URL or
 * resource into an ImageView, either plain, with rounded corners or cropped to a circle.
 */
package com.callevo.inverter.utlis;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

/**
 * Image loading over Glide; radii are in pixels.
 */
public class GlideUtils {

    public static void loadImg(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    /**
     * bitmapTransform makes RoundedCorners the only transformation, so Glide does not apply the
     * ImageView's scaleType crop before rounding.
     */
    public static void loadImg(Context context, String url, int radius, ImageView imageView) {
        Glide.with(context).load(url).apply(RequestOptions.bitmapTransform(new RoundedCorners(radius))).into(imageView);
    }

    /**
     * Same as the URL form, but an int first argument selects this resource-id overload.
     */
    public static void loadImg(Context context, int resId, int radius, ImageView imageView) {
        Glide.with(context).load(resId).apply(RequestOptions.bitmapTransform(new RoundedCorners(radius))).into(imageView);
    }

    public static void loadCircularImg(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).apply(RequestOptions.circleCropTransform()).into(imageView);
    }
}
