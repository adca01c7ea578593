// Stand-in for the GDT ad SDK's NativeAdContainer (Tencent, not served): the layout around a native ad.
package com.qq.e.ads.nativ.widget;

import android.content.Context;
import android.widget.FrameLayout;

public class NativeAdContainer extends FrameLayout {
    public NativeAdContainer(Context context) {
        super(context);
    }
}
