/*
 * Called on a single tap, with coordinates given as fractions of the view's width and height.
 */
package com.belnelin.cdy.widget.photodraweeview;

import android.view.View;

/**
 * 单击图片时回调，x、y 为点击点在视图中的比例（0~1）
 */
public interface OnPhotoTapListener {
    void onPhotoTap(View view, float x, float y);
}
