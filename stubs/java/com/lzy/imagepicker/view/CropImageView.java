// Stand-in for ImagePicker (com.lzy.imagepicker): only the crop shapes are used.
package com.lzy.imagepicker.view;

public class CropImageView {

    public enum Style {
        RECTANGLE
    }
}
