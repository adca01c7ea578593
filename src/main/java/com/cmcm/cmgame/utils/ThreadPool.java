/*
 * Runs named tasks with a time limit on a shared pool of three scheduled threads. Each execute2
 * call starts a new plain thread, which wraps the task in a FutureTask and submits it to the pool.
 * That thread then waits up to 30 seconds and logs success or timeout. The pool itself is created
 * once, on first use, through a lazy holder class.
 */
package com.cmcm.cmgame.utils;

import android.util.Log;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * 线程池.
 */
public class ThreadPool {
    /**
     * 单例，用于执行耗时操作.
     */
    private static ScheduledThreadPoolExecutor getExecutor() {
        return ExecutorHolder.executor;
    }

    private static class ExecutorHolder {
        private static final ScheduledThreadPoolExecutor executor = createExecutor();
    }

    private static ScheduledThreadPoolExecutor createExecutor() {
        ScheduledThreadPoolExecutor executor = new ScheduledThreadPoolExecutor(3) {
            @Override
            protected void afterExecute(Runnable r, Throwable t) {
                // A FutureTask catches its own task's exception, so t is null here; calling get on
                // the finished future is how that exception is recovered.
                if (t == null && r instanceof Future<?>) {
                    try {
                        ((Future<?>) r).get();
                    } catch (ExecutionException e) {
                        logError(e.getCause());
                    } catch (Exception e) {
                        logError(e.getCause());
                    }
                }
            }
        };
        // Core threads are kept alive when idle, so the three pool threads stay up once started.
        executor.allowCoreThreadTimeOut(false);
        return executor;
    }

    private static void logError(Throwable t) {
    }

    public static void execute2(final NamedRunnable runnable) {
        executeWithTimeout(runnable, 30 * 1000);
    }

    /**
     * 在线程池里执行任务.
     *
     * @param runnable 任务：Runnable里的代码在线程池里执行.
     */
    private static void executeWithTimeout(final NamedRunnable runnable, final long timeout) {
        new Thread() {
            public void run() {
                //创建一个FutureTask
                FutureTask<String> future = new FutureTask<String>(new Callable<String>() {
                    @Override
                    public String call() throws Exception {
                        return runTask();
                    }

                    public String runTask() {
                        if (runnable != null) {
                            runnable.run();
                        }
                        return "success";
                    }
                });
                //将FutureTask提交到线程池
                getExecutor().execute(future);
                try {
                    //获取线程执行结果
                    future.get(timeout, TimeUnit.MILLISECONDS);
                    Log.d("gamesdk_ThreadPool", runnable.getName() + " run success");
                } catch (InterruptedException e1) {
                } catch (ExecutionException e1) {
                    logError(e1.getCause());
                } catch (TimeoutException e1) {
                    Log.e("gamesdk_ThreadPool", runnable.getName() + " timeout");
                }
            }
        }.start();
    }

    public interface NamedRunnable extends Runnable {
        String getName();
    }


}
