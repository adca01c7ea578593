/*
 * Startup screen. On creation it closes itself when it is not the task root; otherwise it starts
 * the ad SDK, asynchronously stores the device OAID, resets some first-show flags, fetches remote
 * config and requests three permissions. Once the permissions are granted, it starts a 3-second
 * fallback timer and shows a splash ad. Ad failure, ad timeout, ad skip, the fallback timer, or
 * returning after an ad click each call goNext, and the routed flag lets only the first call act.
 * goNext then opens the login screen, the sex-selection screen or the main tabs, and the splash
 * finishes.
 */
package com.belnelin.cdy.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.KeyEvent;
import android.widget.FrameLayout;

import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;
import com.ta.utdid2.device.UTDevice;
import com.jaltetix.comm_dealer.util.Logger;
import com.jaltetix.comm_dealer.util.ToastUtil;
import com.belnelin.cdy.R;
import com.belnelin.cdy.YdApplication;
import com.belnelin.cdy.activity.callback.SexSelectCallback;
import com.belnelin.cdy.activity.main.TabsActivity;
import com.belnelin.cdy.entity.PermissionEntity;
import com.belnelin.cdy.entity.SexListEntity;
import com.belnelin.cdy.helper.ApiRequests;
import com.belnelin.cdy.http.JsonResponseHandler;
import com.belnelin.cdy.http.request.my.RGetConfigRequest;
import com.belnelin.cdy.http.result.BaseResult;
import com.belnelin.cdy.http.result.ConfigResult;
import com.belnelin.cdy.manager.ActivityLauncher;
import com.belnelin.cdy.manager.PermissionManager;
import com.belnelin.cdy.reward.SplashAdCallback;
import com.belnelin.cdy.reward.SplashAdManager;
import com.belnelin.cdy.util.HttpHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Implementing MessageCallback lets both WeakHandlers deliver their messages to onMessage without
 * holding a strong reference to the activity.
 */
public class SplashActivity extends BaseActivity implements WeakHandler.MessageCallback {

    /**
     * Carries message 100002, the delayed route after returning from an ad click; timeoutHandler
     * carries message 1, the fallback timer.
     */
    private WeakHandler mainHandler;
    /**
     * Becomes true once the ad reports loaded, failed or timed out; the fallback timer routes only
     * while it is still false.
     */
    private boolean adReady;
    /**
     * Set by the first goNext so that later ad callbacks or timer messages cannot launch a second
     * screen.
     */
    private boolean routed;
    private final WeakHandler timeoutHandler = new WeakHandler(this);
    private FrameLayout splashContainer;
    /**
     * Set when the ad is clicked; onResume consumes it to route shortly after the user comes back.
     */
    public boolean splashAdDone;
    public boolean sexDialogShown;
    /**
     * Written to the is_cpl preference in startSplashTimer; goMain chooses its target from it.
     */
    private int cplFlag;
    private int splashDelay = 2000;
    private long startTime = 0;
    private Handler uiHandler = new Handler(Looper.getMainLooper());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // A splash that is not the root of its task sits above activities that are already
        // running, so it finishes instead of starting another launch sequence.
        if (!isTaskRoot()) {
            Logger.error("SplashActivity_isTaskRoot", "isTaskRoot");
            finish();
            return;
        }

        // Created after the task-root check, so mainHandler stays null when that check finishes
        // the activity; onDestroy tests for null for that reason.
        mainHandler = new WeakHandler(this);
        SplashAdManager.getInstance().initAdSdk();

        //获取oaid
        MdidSdkHelper.InitSdk(getApplicationContext(), true, new IIdentifierListener() {
            // Invoked asynchronously; the OAID is stored under the android_imei key only when a
            // supplier is returned, so that key may still be unset when routing happens.
            @Override
            public void OnSupport(boolean isSupport, IdSupplier idSupplier) {
                if (idSupplier != null) {
                    Logger.error("androidImei", idSupplier.getOAID());
                    YdApplication.getInstance().putString("android_imei", idSupplier.getOAID());
                }
            }
        });
        // Config loading and the permission request both start from here.
        onSetupData();

        YdApplication.getInstance().putBoolean("is_majiabao", false);
        YdApplication.getInstance().putBoolean("new_task_one", true);
        //清楚上一次存储的日期首次弹窗标志
        YdApplication.getInstance().putBoolean("com.belnelin.cdy.sp_home_everyday_dialog_show", false);
        //重置除夕首次弹窗标记
        YdApplication.getInstance().putBoolean("sp_home_new_year_dialog_isshow", false);
    }

    @Override
    protected void onSetupData() {
        // The config request and the permission request run side by side; routing never waits for
        // the config response.
        super.onSetupData();
        splashContainer = (FrameLayout) findViewById(R.id.splash_container);
        loadConfig();
        requestStartupPermissions();
    }

    /**
     * Denying the request finishes the splash without routing anywhere; granting it starts the
     * timer and the ad.
     */
    private void requestStartupPermissions() {
        List<PermissionEntity> list = new ArrayList<>();
        list.add(new PermissionEntity("读取手机状态", Manifest.permission.READ_PHONE_STATE));
        list.add(new PermissionEntity("读写文件", Manifest.permission.WRITE_EXTERNAL_STORAGE));
        list.add(new PermissionEntity("定位", Manifest.permission.ACCESS_FINE_LOCATION));
        super.requestPermissions(list, new PermissionManager.PermissionCallback2() {
            @Override
            public void onGranted() {
                startSplashTimer();
            }

            @Override
            public void onDenied() {
                finish();
            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();
        // The UTDID is re-read and stored on every resume.
        String utdid = UTDevice.getUtdid(context);
        app.putString("account_utdid", utdid);
        // Only when coming back from an ad click: the flag is cleared so that a later resume does
        // not re-trigger, and routing happens 1 second later through message 100002.
        if (splashAdDone) {
            splashAdDone = false;
            mainHandler.sendEmptyMessageDelayed(100002, 1000);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops every pending main-looper task and any queued 100002 message.
        uiHandler.removeCallbacksAndMessages(null);
        if (mainHandler != null) {
            mainHandler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back and Home key events are consumed so they cannot close the splash before routing has
        // happened.
        if ((keyCode == KeyEvent.KEYCODE_BACK) || (keyCode == KeyEvent.KEYCODE_HOME)) {
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Stores the config in the application only when the response object, its success flag and its
     * data are all present; any other outcome shows a failure toast.
     */
    private void loadConfig() {
        Logger.error("打印请求时间11", "" + System.currentTimeMillis());
        HttpHelper.sendRequest(new RGetConfigRequest(), new JsonResponseHandler(context, ConfigResult.class) {
            @Override
            public void handleResult(BaseResult resp) {
                ConfigResult result = (ConfigResult) resp;
                if (result != null && result.isSuccess() && result.data != null) {
                    app.setConfigResult(result);
                } else {
                    ToastUtil.showToast(context, (CharSequence) "操作失败");
                }
            }

            @Override
            public void onFailed() {
                ToastUtil.showToast(context, (CharSequence) "操作失败.");
            }

            @Override
            public void onFinish() {
                super.onFinish();
                Logger.error("打印请求时间22", "" + System.currentTimeMillis());
            }
        });
    }

    /**
     * cplFlag is reset to 0 and persisted before the timer starts. The 3000 ms fallback matches
     * the fetch timeout passed to showSplashAd, so a silent SDK still leads to routing.
     */
    private void startSplashTimer() {
        cplFlag = 0;
        app.putInt("is_cpl", cplFlag);

        timeoutHandler.sendEmptyMessageDelayed(1, 3000);
        showAd();
    }

    private void showAd() {
        // 3000 is the ad fetch timeout handed to the ad manager.
        SplashAdManager.getInstance().showSplashAd(3000, splashContainer, new SplashAdCallback() {
            @Override
            public void onAdLoaded() {
                adReady = true;
                timeoutHandler.removeCallbacksAndMessages(null);
            }

            @Override
            public void onAdFailed() {
                adReady = true;
                goNext();
            }

            @Override
            public void onAdTimeout() {
                adReady = true;
                goNext();
            }

            @Override
            public void onAdSkipped() {
                goNext();
            }

            @Override
            public void onAdClicked() {
                splashAdDone = true;
            }
        });
    }

    /**
     * Example: the timer fires at 3 s with adReady still false and routes; a late onAdTimeout then
     * reaches this guard and returns at once.
     */
    private void goNext() {
        if (routed) {
            return;
        }
        routed = true;
        if (ApiRequests.isLoggedIn()) {
            // The stored flag is written as soon as loading starts, so the sex-selection flow runs
            // at most once even if that load fails.
            if (!YdApplication.getInstance().getBoolean("sp_key_sex_activity", false)) {
                ApiRequests.loadSex(activity, new SexSelectCallback() {
                    @Override
                    public void onSexLoadStart() {
                        YdApplication.getInstance().putBoolean("sp_key_sex_activity", true);
                    }

                    @Override
                    public void onSexListLoaded(SexListEntity sexList) {
                        // Recorded so that onSexLoadEnd finishes the splash instead of also
                        // opening the main tabs.
                        sexDialogShown = true;
                        ActivityLauncher.openSex(activity, sexList, activityName, false, false);
                    }

                    @Override
                    public void onSexLoadFailed() {
                    }

                    @Override
                    public void onSexLoadEnd() {
                        // When the loaded list did not open the sex screen, the user goes straight
                        // to the main tabs.
                        if (!sexDialogShown) {
                            goMain();
                        } else {
                            finish();
                        }
                    }
                });
            } else {
                goMain();
            }
        } else {
            // Users who are not logged in go to login, which receives this activity's name under
            // the key_view extra.
            Intent intent = new Intent(context, LoginActivity.class);
            intent.putExtra("com.belnelin.cdy.key_view", activityName);
            startActivity(intent);
            finish();
        }
    }

    private void goMain() {
        // With cplFlag at 1 the launcher helper is called instead of opening TabsActivity; either
        // way the splash finishes.
        if (cplFlag == 1) {
            ActivityLauncher.noOp(activity);
        } else {
            startActivity(new Intent(context, TabsActivity.class));
        }
        finish();
    }

    @Override
    public void onMessage(Message msg) {
        // The fallback timer routes only if the ad never reported load, failure or timeout; 100002
        // routes unconditionally, subject to the routed guard.
        if (msg.what == 1) {
            if (!adReady) {
                goNext();
            }
        } else if (msg.what == 100002) {
            goNext();
        }
    }

}
