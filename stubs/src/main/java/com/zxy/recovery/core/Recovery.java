// Stand-in for the Recovery crash library's entry (outside library, not served): a small working replacement.
// init keeps the builder's settings, tracks the started activities and installs an uncaught exception handler;
// on a crash the handler tells the callback and, when recovery is enabled and silent, starts the top activity
// again (or its whole stack, or the main page when none is known) and ends the crashed process.
package com.zxy.recovery.core;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Process;
import android.util.Log;

import com.zxy.recovery.a.b_2;
import com.zxy.recovery.util.RecoveryLogger;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;

public final class Recovery {
    private static final Recovery INSTANCE = new Recovery();

    private boolean debug;
    private boolean recoverInBackground;
    private boolean recoverStack;
    private boolean recoverEnabled;
    private boolean silent;
    private SilentMode silentMode = SilentMode.RECOVER_TOP_ACTIVITY;
    private Class<? extends Activity> mainPage;
    private b_2 callback;
    private Context context;
    private Thread.UncaughtExceptionHandler previousHandler;
    private final List<Activity> activities = new ArrayList<>();
    private int startedCount;

    public static Recovery getInstance() {
        return INSTANCE;
    }

    public Recovery debug(boolean debug) {
        this.debug = debug;
        return this;
    }

    public boolean isDebug() {
        return debug;
    }

    public Recovery recoverInBackground(boolean recoverInBackground) {
        this.recoverInBackground = recoverInBackground;
        return this;
    }

    public Recovery recoverStack(boolean recoverStack) {
        this.recoverStack = recoverStack;
        return this;
    }

    public Recovery mainPage(Class<? extends Activity> mainPage) {
        this.mainPage = mainPage;
        return this;
    }

    public Recovery recoverEnabled(boolean recoverEnabled) {
        this.recoverEnabled = recoverEnabled;
        return this;
    }

    public Recovery callback(b_2 callback) {
        this.callback = callback;
        return this;
    }

    public Recovery silent(boolean silent, SilentMode mode) {
        this.silent = silent;
        this.silentMode = mode == null ? SilentMode.RECOVER_TOP_ACTIVITY : mode;
        return this;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
        synchronized (activities) {
            activities.clear();
        }
        startedCount = 0;
        ((Application) this.context).registerActivityLifecycleCallbacks(new ActivityTracker());
        previousHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread thread, Throwable throwable) {
                handleCrash(thread, throwable);
            }
        });
    }

    private void handleCrash(Thread thread, Throwable throwable) {
        RecoveryLogger.log("crash: " + throwable);
        if (callback != null) {
            Throwable cause = throwable;
            while (cause.getCause() != null) {
                cause = cause.getCause();
            }
            StackTraceElement top = cause.getStackTrace().length > 0 ? cause.getStackTrace()[0] : null;
            callback.a(stackTraceOf(throwable));
            callback.b(stackTraceOf(cause));
            callback.a(cause.getClass().getName(), cause.getMessage(),
                    top == null ? "" : top.getClassName(), top == null ? -1 : top.getLineNumber());
            callback.a(throwable);
        }
        // When recovery is disabled or not silent, this stub passes the crash to the earlier
        // handler. The Recovery library instead opens its own recovery page, which offers a
        // restart.
        if (recoverEnabled && silent && (recoverInBackground || startedCount > 0)) {
            restart();
            Process.killProcess(Process.myPid());
        } else if (previousHandler != null) {
            previousHandler.uncaughtException(thread, throwable);
        }
    }

    /** 重启栈顶页面（或整个栈），不知道时重启主页面 */
    private void restart() {
        List<Intent> intents = new ArrayList<>();
        synchronized (activities) {
            if (silentMode == SilentMode.RECOVER_TOP_ACTIVITY && !activities.isEmpty()) {
                List<Activity> restored = recoverStack ? activities
                        : activities.subList(activities.size() - 1, activities.size());
                for (Activity activity : restored) {
                    intents.add(new Intent(activity.getIntent()).setClass(context, activity.getClass()));
                }
            }
        }
        if (intents.isEmpty() && mainPage != null) {
            intents.add(new Intent(context, mainPage));
        }
        if (intents.isEmpty()) {
            return;
        }
        intents.get(0).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        try {
            context.startActivities(intents.toArray(new Intent[0]));
        } catch (RuntimeException e) {
            Log.e("Recovery", "restart failed", e);
        }
    }

    private static String stackTraceOf(Throwable throwable) {
        StringWriter writer = new StringWriter();
        throwable.printStackTrace(new PrintWriter(writer));
        return writer.toString();
    }

    public enum SilentMode {
        /** 重启栈顶页面（recoverStack 时为整个栈） */
        RECOVER_TOP_ACTIVITY,
        /** 重启主页面 */
        RESTART
    }

    private class ActivityTracker implements Application.ActivityLifecycleCallbacks {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            synchronized (activities) {
                activities.add(activity);
            }
        }

        @Override
        public void onActivityStarted(Activity activity) {
            startedCount++;
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
            startedCount--;
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            synchronized (activities) {
                activities.remove(activity);
            }
        }
    }
}
