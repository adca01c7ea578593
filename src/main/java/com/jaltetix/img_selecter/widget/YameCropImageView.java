/*
 * Subclasses the library crop view without adding behaviour, so a layout can inflate it through
 * the constructor that takes XML attributes.
 */
package com.jaltetix.img_selecter.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.isseiaoki.simplecropview.CropImageView;

/**
 * The crop view of ImageCropActivity's layout.
 */
public class YameCropImageView extends CropImageView {
    public YameCropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
