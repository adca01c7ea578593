/*
 * An image loader that loads nothing: each call only logs an error asking for initialization to be
 * redone, and leaves the ImageView unchanged.
 */
package com.cmcm.cmgame.utils;

import android.content.Context;
import android.util.Log;
import android.widget.ImageView;

import com.cmcm.cmgame.ImageLoader;

/**
 * 只输出错误日志的ImageLoader实现
 */
public class FallbackImageLoader implements ImageLoader {
    @Override
    public void loadImage(Context context, String url, ImageView imageView, int defaultResId) {
        Log.e("cmgame","请重新初始化CmGameSdk.INSTANCE.initCmGameSdk，应用未初始化或发生了内存清理");
    }
}
