/*
 * Builds the Fresco image pipeline configuration: a bitmap memory cache capped at one eighth of
 * the heap, two disk caches under the app's ttqw storage tree, RGB_565 decoding, downsampling and
 * WebP support. buildPipelineConfig asks StorageUtil for the two cache directories, which also
 * creates them, and returns a finished ImagePipelineConfig. ImageLoader.initFresco passes that
 * result to Fresco.initialize, so these settings take effect once, when Fresco is initialized.
 */
package com.jaltetix.comm_dealer.config;

import android.content.Context;
import android.graphics.Bitmap;

import com.facebook.cache.disk.DiskCacheConfig;
import com.facebook.common.disk.NoOpDiskTrimmableRegistry;
import com.facebook.common.internal.Supplier;
import com.facebook.common.memory.MemoryTrimType;
import com.facebook.common.memory.MemoryTrimmable;
import com.facebook.common.memory.NoOpMemoryTrimmableRegistry;
import com.facebook.imagepipeline.cache.MemoryCacheParams;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.jaltetix.comm_dealer.util.StorageUtil;

import java.io.File;

public class FrescoConfig {

    //获得当前应用的最大可用内存数
    private static final int MAX_MEMORY = (int) Runtime.getRuntime().maxMemory();
    //共享内存缓存最大数量,最大可用内存的1/8
    private static final int MEMORY_CACHE_SIZE = MAX_MEMORY / 8;

    public static ImagePipelineConfig buildPipelineConfig(Context context) {

         // Arguments in order are max total bytes (1/8 heap), max entry count (unbounded), max
         // eviction-queue bytes (the same 1/8 heap), max eviction-queue entries and max
         // single-entry size (both unbounded), so only the byte limits constrain the cache.
         MemoryCacheParams memoryCacheParams 
            = new MemoryCacheParams(MEMORY_CACHE_SIZE,
            Integer.MAX_VALUE,
            MEMORY_CACHE_SIZE,
            Integer.MAX_VALUE,
            Integer.MAX_VALUE);


        // Returns the same params object on every call, so the memory cache limits stay fixed for
        // the life of the pipeline.
        Supplier memoryCacheParamsSupplier
                = new Supplier() {
            @Override
            public MemoryCacheParams get() {
                return memoryCacheParams;
            }
        };

        //磁盘缓存配置，存放在 cachesmall 目录
        DiskCacheConfig.Builder mainDiskCacheConfigBuilder = DiskCacheConfig.newBuilder(context)
                .setBaseDirectoryPath(context.getApplicationContext().getCacheDir());
        String mainCacheDir= StorageUtil.getSmallCacheDir(context);
        // The main disk cache ends up in the cachesmall/ directory; 100 << 20 is 104,857,600
        // bytes, and the 60 MiB and 20 MiB caps apply when the device reports low or very low free
        // space. The no-op trim registry passes on no system trim requests to this cache.
        DiskCacheConfig diskCacheConfig = mainDiskCacheConfigBuilder
                .setBaseDirectoryPath(new File(mainCacheDir))
                .setMaxCacheSize(100 << 20)   //100 MiB
                .setMaxCacheSizeOnLowDiskSpace(60 << 20)    //60 MiB
                .setMaxCacheSizeOnVeryLowDiskSpace(20 << 20)    //20 MiB
                .setDiskTrimmableRegistry(NoOpDiskTrimmableRegistry.getInstance())
                .build();


        //磁盘缓存配置，存放在 cache 目录
        DiskCacheConfig.Builder smallDiskCacheConfigBuilder = DiskCacheConfig.newBuilder(context);
        String smallCacheDir= StorageUtil.getImageCacheDir(context);
        // The small-image disk cache lives in the cache/ directory with the same three size tiers
        // as the main cache.
        DiskCacheConfig smallDiskCacheConfig = smallDiskCacheConfigBuilder
                .setBaseDirectoryPath(new File(smallCacheDir))
                .setMaxCacheSize(100 << 20)   //100 MiB
                .setMaxCacheSizeOnLowDiskSpace(60 << 20)    //60 MiB
                .setMaxCacheSizeOnVeryLowDiskSpace(20 << 20)    //20 MiB
                .setDiskTrimmableRegistry(NoOpDiskTrimmableRegistry.getInstance())
                .build();

        // RGB_565 stores 2 bytes per pixel instead of 4, so a 1000x1000 bitmap takes about 2 MB
        // rather than 4 MB, at the cost of the alpha channel; enabling downsampling lets decodes
        // honor the ResizeOptions set in ImageLoader.loadImage.
        ImagePipelineConfig.Builder configBuilder = ImagePipelineConfig.newBuilder(context)
                .setBitmapsConfig(Bitmap.Config.RGB_565) //Android 默认是 ARGB_8888,使用 RGB_565 会比使用 ARGB_8888 少消耗一半的内存，
                .setBitmapMemoryCacheParamsSupplier(memoryCacheParamsSupplier)   //对应内存缓存设置
                .setMainDiskCacheConfig(diskCacheConfig)  //对应磁盘缓存设置
                .setSmallImageDiskCacheConfig(smallDiskCacheConfig)    //对应磁盘缓存辅助目录设置
                .setMemoryTrimmableRegistry(NoOpMemoryTrimmableRegistry.getInstance())  //内存修剪注册器设置
                .setDownsampleEnabled(true);
        configBuilder.experiment().setWebpSupportEnabled(true);
        // The no-op registry forwards no trim events, and this callback's trim body is empty, so
        // memory trims leave the caches as they are.
        NoOpMemoryTrimmableRegistry.getInstance().registerMemoryTrimmable(new MemoryTrimmable() {
            @Override
            public void trim(MemoryTrimType trimType) {
            }
        });                         //注册内存修剪回调

        return configBuilder.build();
    }
}
