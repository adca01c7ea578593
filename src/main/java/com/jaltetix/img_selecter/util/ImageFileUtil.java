package com.jaltetix.img_selecter.util;

import android.content.Context;

import com.jaltetix.comm_dealer.util.StorageUtil;

import java.io.File;

/**
 * Files the image picker writes.
 */
public class ImageFileUtil {

    /**
     * The crop of sourcePath in the crop folder: ".../a.jpg" gives crop/crop_&lt;time&gt;_a.jpg.
     */
    public static File getCropOutputFile(Context context, String sourcePath) {
        String name = new File(sourcePath).getName();
        return new File(StorageUtil.getCropDir(context), "crop_" + System.currentTimeMillis() + "_" + name);
    }

    /**
     * A new camera file in the camera folder.
     */
    public static File getCameraFile(Context context) {
        return new File(StorageUtil.getCameraDir(context), "IMG_" + System.currentTimeMillis() + ".jpg");
    }
}
