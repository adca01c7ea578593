/*
 * Holds one shared Media instance, created by whichever of get or from runs first; a later call to
 * either returns that instance unchanged.
 */
package com.tz.sdk.report.media;

import com.tz.sdk.core.media.MediaBase;
import com.tz.sdk.core.utils.ClassUtil;

public final class Media extends MediaBase {

    public static Media mInstance;

    public Media() {
        super();
    }

    /**
     * Copies base's field values into this instance through ClassUtil; a null base gives the same
     * empty state as the no-argument constructor.
     */
    public Media(MediaBase base) {
        super();
        if (base != null) {
            ClassUtil.copyFieldValueToSubClass(base, this);
        }
    }

    /**
     * 获取本类的单例
     */
    public static Media get() {
        if (mInstance == null) {
            synchronized (Media.class) {
                if (mInstance == null) {
                    mInstance = new Media();
                }
            }
        }
        return mInstance;
    }

    /**
     * 从一个父类中复制出一个新的单例对象
     */
    public static Media from(MediaBase base) {
        // If get already created the instance, base is ignored and its values are not copied, so
        // callers that need base's values must call from first.
        if (mInstance == null) {
            synchronized (Media.class) {
                if (mInstance == null) {
                    mInstance = new Media(base);
                }
            }
        }
        return mInstance;
    }

    @Override
    public void setAppBundle(String appBundle) {
        super.setAppBundle(appBundle);
    }

    @Override
    public void setAppId(String appId) {
        super.setAppId(appId);
    }

    @Override
    public void setAppSecret(String appSecret) {
        super.setAppSecret(appSecret);
    }
}
