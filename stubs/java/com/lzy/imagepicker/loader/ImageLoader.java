// Stand-in for ImagePicker (com.lzy.imagepicker): how the picker's screens show an image; the app supplies it.
package com.lzy.imagepicker.loader;

import android.app.Activity;
import android.widget.ImageView;

public interface ImageLoader {

    /** Shows the image file at path, for a view of about width x height pixels. */
    void displayImage(Activity activity, String path, ImageView imageView, int width, int height);

    void clearMemoryCache();
}
