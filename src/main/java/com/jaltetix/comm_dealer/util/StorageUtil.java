/*
 * Builds and creates the app's storage directories: everything lives under a ttqw/ base in the
 * external files dir when external storage is mounted, otherwise in the internal cache dir. Each
 * getter calls getBaseDir, appends its own subfolder, creates it if missing and returns a path
 * ending in a slash, so file names can be appended directly. The mount state is read on every
 * call, so the base can differ between calls if storage is mounted or removed.
 */
package com.jaltetix.comm_dealer.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * 文件管理工具类
 */
public class StorageUtil {

    // 获取基本存储目录
    public static String getBaseDir(Context context){
        String base = null;
        if(isExternalStorageMounted()){
            // Example: with external storage mounted this yields <external files dir>/ttqw/, and
            // getImageCacheDir then returns <external files dir>/ttqw/cache/.
            base = context.getExternalFilesDir(null) + "/ttqw/";
        }else{
            base = context.getCacheDir() + "/ttqw/";
        }
        ensureDirExists(base);
        return base;
    }

    // 获取apk下载路径
    public static String getApkDir(Context context){
        String apkDir = getBaseDir(context) + "apk/";
        ensureDirExists(apkDir);
        return apkDir;
    }

    // 获取camara存储路径
    public static String getCameraDir(Context context){
        String camaraDir = getBaseDir(context) + "camara/";
        ensureDirExists(camaraDir);
        return camaraDir;
    }

    // 获取剪裁图片存储目录
    public static String getCropDir(Context context){
        String cropDir = getBaseDir(context) + "crop/";
        ensureDirExists(cropDir);
        return cropDir;
    }

    // 获取压缩图片存放目录
    public static String getScaleDir(Context context){
        String scaleDir = getBaseDir(context) + "scale/";
        ensureDirExists(scaleDir);
        return scaleDir;
    }

    // 获取小文件缓存路径
    public static String getSmallCacheDir(Context context){
        String cacheSmall = getBaseDir(context) + "cachesmall/";
        ensureDirExists(cacheSmall);
        return cacheSmall;
    }

    // 获取cashInfo存储路径
    public static String getCashInfoDir(Context context){
        String cashInfoDir = getBaseDir(context) + "cashInfo/";
        ensureDirExists(cashInfoDir);
        return cashInfoDir;
    }

    // 获取图片缓存目录
    public static String getImageCacheDir(Context context){
        String cache = getBaseDir(context) + "cache/";
        ensureDirExists(cache);
        return cache;
    }

    // 获取缓存根目录（设置页的清除缓存）
    public static String getCachePath(Context context){
        // The base directory holds every subfolder above, including both Fresco disk caches, so
        // clearing it covers all of them.
        return getBaseDir(context);
    }

    private static boolean isExternalStorageMounted(){
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

    private static void ensureDirExists(String path){
        File file = new File(path);
        if (!file.exists()){
            // mkdirs also creates any missing parent directories.
            file.mkdirs();
        }
    }

}
