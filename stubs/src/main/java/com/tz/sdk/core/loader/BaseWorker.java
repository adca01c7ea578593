// Stand-in for the TZ ad SDK's BaseWorker (outside SDK, not served): a background step of a request;
// results go to the main thread, and a step may hand on to the next one.
package com.tz.sdk.core.loader;

import android.os.Handler;
import android.os.Looper;

import com.tz.sdk.core.ad.ADExtras;
import com.tz.sdk.core.utils.thread.ThreadUtil;

public abstract class BaseWorker<T> extends ADExtras<T> implements Runnable {
    public IADLoaderListener listener;
    public BaseWorker nextWorker;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public BaseWorker listen(IADLoaderListener listener) {
        this.listener = listener;
        return this;
    }

    public BaseWorker next(BaseWorker worker) {
        this.nextWorker = worker;
        return this;
    }

    /** 在主线程执行 action；goOn 为 true 时接着执行下一步 */
    public void onAsyncResult(Runnable action, boolean goOn) {
        if (action != null) {
            mainHandler.post(action);
        }
        if (goOn && nextWorker != null) {
            ThreadUtil.doWork(nextWorker);
        }
    }
}
