/*
 * Holds what is needed to share one item: URLs, a title, a subtitle, a type code, a size and an
 * optional Bitmap. getPath turns the chosen URL into a local file path under the image cache
 * directory.
 */
package com.belnelin.cdy.entity.task;

import android.content.Context;
import android.graphics.Bitmap;

import com.jaltetix.comm_dealer.util.Logger;
import com.jaltetix.comm_dealer.util.StorageUtil;
import com.belnelin.cdy.entity.BaseEntity;

public class ShareContentEntity extends BaseEntity {
    private static final long serialVersionUID = 1L;
    public String shareUrl;
    public String fileUrl;
    public String iconUrl;
    public String title = "幸运蛙";
    public String subTitle ="";
    public int shareType;

    public int width;
    public int height;
    public Bitmap bitmap;

    public String getPath(Context context) {
        String s = "";
        // Type 1 selects fileUrl, and every other shareType value falls back to iconUrl. A null
        // chosen URL makes the substring call below throw a NullPointerException.
        if (shareType == 1) {
            s = fileUrl;
        } else {
            s = iconUrl;
        }

        // Keeps only the text after the last slash and adds the sharev2 prefix, so img/a/b.png
        // becomes sharev2b.png. With no slash, lastIndexOf returns -1 and the whole string is
        // kept.
        s = "sharev2" + s.substring(s.lastIndexOf("/") + 1);

        // The cache directory string is joined directly to the name, so it must already end with a
        // separator.
        String config = StorageUtil.getImageCacheDir(context) + s;
        Logger.error("path",config);
        return config ;
    }
}
