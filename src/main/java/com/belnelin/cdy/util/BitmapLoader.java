/*
 * Loads a bitmap from a URL through Fresco's image pipeline and hands it to a UriLoadCallback on
 * the main thread. loadBitmap parses the URL and starts fetchBitmap. The pipeline subscriber
 * copies each newly decoded bitmap and passes the copy to a single-thread executor, which then
 * posts the callback to the main looper through deliverResult. Cancellation and failure skip the
 * executor: onError runs directly on whatever thread the pipeline calls back on, because the
 * subscriber is registered with CallerThreadExecutor.
 */
package com.belnelin.cdy.util;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.facebook.common.executors.CallerThreadExecutor;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.imagepipeline.core.ImagePipelineFactory;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.jaltetix.comm_dealer.util.Logger;
import com.belnelin.cdy.callback.UriLoadCallback;

import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class BitmapLoader {
    private static BitmapLoader instance;
    private ExecutorService executor = Executors.newSingleThreadExecutor();

    /**
     * Creates the shared instance on the first call and returns that same instance afterwards.
     */
    public static BitmapLoader getInstance() {
        if (instance == null) {
            instance = new BitmapLoader();
        }
        return instance;
    }

    /**
     * A null or empty URL returns silently, and no callback is made. If starting the fetch throws,
     * the exception goes to onError together with the parsed Uri.
     */
    public final void loadBitmap(String url, UriLoadCallback<Bitmap> loadCallback) {
        if(TextUtils.isEmpty(url))
            return;
        try {
            fetchBitmap(Uri.parse(url), loadCallback);
        } catch (Exception e) {
            e.printStackTrace();
            loadCallback.onError(Uri.parse(url), e);
        }
    }

    private void fetchBitmap(final Uri uri, final UriLoadCallback<Bitmap> callback) {
        ImageRequest request = ImageRequestBuilder.newBuilderWithSource(uri).build();
        DataSource<CloseableReference<CloseableImage>> dataSource = ImagePipelineFactory.getInstance().getImagePipeline().fetchDecodedImage(request, null);
        dataSource.subscribe(new BaseBitmapDataSubscriber() {
            @Override
            public void onNewResultImpl(Bitmap bitmap) {
                if(callback == null) {
                    Logger.error("fetch", "callback == null");
                    return;
                }

                if(bitmap != null && !bitmap.isRecycled()) {
                    // The copy gives the later delivery its own pixels, independent of the
                    // pipeline-held bitmap this subscriber receives for the duration of this call.
                    final Bitmap toDeliver = bitmap.copy(bitmap.getConfig(), bitmap.isMutable());
                    // This Callable is raw-typed. call() delegates to copyAndDeliver, which checks
                    // the copy again on the executor thread before posting it.
                    BitmapLoader.this.submitTask(new Callable() {
                        public Bitmap copyAndDeliver() {
                            if(toDeliver != null && !toDeliver.isRecycled()) {
                                BitmapLoader.this.deliverResult(toDeliver, uri, callback);
                            }

                            return toDeliver;
                        }

                        public Object call() {
                            return copyAndDeliver();
                        }
                    });
                } else {
                    Logger.error("fetch", "bitmap == null");
                }

            }

            @Override
            public void onCancellation(DataSource<CloseableReference<CloseableImage>> dataSource) {
                super.onCancellation(dataSource);
                if(callback == null)
                    return;
                callback.onError(uri, new CancellationException());
            }

            @Override
            public void onFailureImpl(DataSource<CloseableReference<CloseableImage>> dataSource) {
                if(callback == null)
                    return;

                // A null data source gives a null cause, so onError can receive a null Throwable.
                Throwable err = dataSource != null?dataSource.getFailureCause():null;
                callback.onError(uri, err);
            }
        }, CallerThreadExecutor.getInstance());
    }

    /**
     * Runs tasks on the one background thread, so deliveries are queued in the order they were
     * submitted.
     */
    private <T> Future<T> submitTask(Callable<T> callable) {
        return this.executor.submit(callable);
    }

    /**
     * Posting to a Handler on the main looper makes onLoaded run on the UI thread, whichever
     * thread calls this.
     */
    private <T> void deliverResult(final T result, final Uri uri, final UriLoadCallback<T> callback) {
        (new Handler(Looper.getMainLooper())).post(new Runnable() {
            public void run() {
                callback.onLoaded(uri, result);
            }
        });
    }
}
