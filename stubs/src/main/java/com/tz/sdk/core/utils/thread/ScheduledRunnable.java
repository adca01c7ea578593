// Stand-in for the TZ ad SDK's ScheduledRunnable (outside SDK, not served): a repeated task that can end itself.
package com.tz.sdk.core.utils.thread;

import java.util.concurrent.ScheduledFuture;

public abstract class ScheduledRunnable implements Runnable {
    ScheduledFuture<?> future;

    /** 结束定时任务 */
    public void finish(boolean mayInterrupt) {
        if (future != null) {
            future.cancel(mayInterrupt);
        }
    }
}
