/*
 * Runs a single countdown that writes the remaining time into a TextView every second and calls a
 * TimeEndCallback at zero; each start first cancels any timer left in the shared instance.
 */
package com.belnelin.cdy.manager;

import android.os.CountDownTimer;
import android.widget.TextView;

import com.jaltetix.comm_dealer.util.DateUtil;
import com.jaltetix.comm_dealer.util.Logger;
import com.belnelin.cdy.activity.callback.TimeEndCallback;

public class CountdownManager {
    private static CountdownManager instance;

    public static CountdownManager getInstance() {
        if (instance == null) {
            synchronized (CountdownManager.class) {
                if (instance == null) {
                    instance = new CountdownManager();
                }
            }
        }
        return instance;
    }

    public CountDownTimer timer;

    /**
     * millisInFuture is read as seconds: 90 becomes 90000 ms, ticking every 1000 ms.
     */
    public void startCountdown(long millisInFuture, final TextView tv_time, final TimeEndCallback callback) {
        cancel();
        timer = new CountDownTimer(millisInFuture * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // 倒计时进行中，更新UI
                Logger.error("11111qqq", "===========" + millisUntilFinished);
                // Remaining milliseconds are cut to whole seconds before formatting, e.g. 89500
                // becomes 89.
                tv_time.setText(DateUtil.formatElapsedHms(millisUntilFinished / 1000));
            }

            @Override
            public void onFinish() {
                // 倒计时结束，通知回调
                if (callback != null) {
                    callback.timeEnd(null);
                }
            }
        };
        timer.start();
    }

    // 取消定时器的方法
    public void cancel() {
        if (timer != null) {

            timer.cancel();
            // Clearing the field makes a repeated cancel() do nothing.
            timer = null;
        }
    }
}
