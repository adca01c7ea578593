// Stand-in for the TZ ad SDK's ThreadUtil (outside SDK, not served): background and scheduled work.
package com.tz.sdk.core.utils.thread;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public final class ThreadUtil {
    private static final ExecutorService WORKERS = Executors.newCachedThreadPool();
    private static final ScheduledExecutorService SCHEDULER = Executors.newSingleThreadScheduledExecutor();

    public static void doWork(Runnable work) {
        WORKERS.execute(work);
    }

    public static void doScheduledWork(ScheduledRunnable work, long initialDelay, long period, TimeUnit unit) {
        work.future = SCHEDULER.scheduleAtFixedRate(work, initialDelay, period, unit);
    }
}
