/*
 * Adapts the TMSDK coin service and the ShanHuAD ad SDK to the engine's IADModule contract. init
 * must run before the other methods, because it stores mContext and creates mCoralH5Listener,
 * which onConfigChanged, buildView and loadAd read. init starts TMSDK with a server address taken
 * from manifest metadata, polls for the GUID in the background, then starts ShanHuAD. loadAd runs
 * a CoralAdLoader, optionally preceded by a CoralTaskRequest, and buildView later attaches a
 * loaded ad to the caller's view hierarchy.
 */
package com.tz.sdk.module;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.tencent.ep.shanhuad.adpublic.ShanHuAD;
import com.tencent.ep.shanhuad.adpublic.adbuilder.ADCard;
import com.tencent.ep.shanhuad.adpublic.adbuilder.ADDownLoad;
import com.tencent.ep.shanhuad.adpublic.adbuilder.ADFeed;
import com.tencent.ep.shanhuad.adpublic.adbuilder.ADNative;
import com.tencent.ep.shanhuad.adpublic.adbuilder.ADScreen;
import com.tencent.ep.shanhuad.adpublic.models.AdMetaInfo;
import com.tmsdk.module.coin.AbsTMSConfig;
import com.tmsdk.module.coin.TMSDKContext;
import com.tz.sdk.coral.ad.CoralAD;
import com.tz.sdk.coral.callback.CoralADListener;
import com.tz.sdk.core.ad.ADError;
import com.tz.sdk.core.ad.ADSource;
import com.tz.sdk.core.ad.ADType;
import com.tz.sdk.core.engine.ADEngineConfig;
import com.tz.sdk.core.loader.BaseWorker;
import com.tz.sdk.core.module.ADModuleError;
import com.tz.sdk.core.module.IADModule;
import com.tz.sdk.core.ui.ADContainer;
import com.tz.sdk.core.utils.LogUtil;
import com.tz.sdk.core.utils.thread.ScheduledRunnable;
import com.tz.sdk.core.utils.thread.ThreadUtil;

import coral.h5.download.CoralH5Listener;
import coral.impl.ad.core.loader.CoralAdLoader;
import coral.impl.ad.core.task.CoralError;
import coral.impl.ad.core.task.CoralTaskRequest;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

/**
 * 珊瑚模块
 */
public final class Coral implements IADModule<CoralAD, CoralADListener> {

    /**
     * Fallback hosts used by getServerAddress when the manifest has no usable CORAL_SERVER or
     * CORAL_TEST_SERVER value, or when the package lookup fails.
     */
    public final String mOnlineServer = "mazu.3g.qq.com";
    public final String mTestServer = "mazutest.3g.qq.com";
    /**
     * Set only by a successful init; it is shared with ShanHuAD and attached to every listener
     * passed to loadAd, so it is still null if init failed or was never called.
     */
    public CoralH5Listener mCoralH5Listener;
    public Context mContext;

    /**
     * Returns MODULE_INIT_FAILED and stops before the ShanHuAD step when TMSDKContext.init reports
     * failure; otherwise it returns MODULE_OK at once, even though the GUID may still be missing
     * and is written into engineConfig later by the scheduled task.
     */
    @Override
    public ADModuleError init(Context context, ADEngineConfig engineConfig) {
        mContext = context;
        //初始化Tmsdk
        TMSDKContext.setTMSDKLogEnable(engineConfig.isLogEnabled());
        // TMSDK calls getServerAddress on this anonymous config to learn which host to use; both
        // the metadata key and the fallback depend on engineConfig.isForTest().
        final boolean initSuccess = TMSDKContext.init(mContext, new AbsTMSConfig() {
            @Override
            public String getServerAddress() {
                ApplicationInfo appInfo;
                String apiServer = null;
                try {
                    appInfo = mContext.getPackageManager()
                            .getApplicationInfo(mContext.getPackageName(), PackageManager.GET_META_DATA);
                    if (engineConfig.isForTest()) {
                        //测试环境
                        apiServer = appInfo.metaData == null ? null : appInfo.metaData.getString("CORAL_TEST_SERVER");
                        // Blank or whitespace-only values fall back to the default, and others are
                        // trimmed, so a metadata value of "  host  " becomes "host" while "   "
                        // becomes mTestServer.
                        apiServer = apiServer == null || apiServer.trim().length() == 0 ? mTestServer : apiServer.trim();
                    } else {
                        //正式环境
                        apiServer = appInfo.metaData == null ? null : appInfo.metaData.getString("CORAL_SERVER");
                        apiServer = apiServer == null || apiServer.trim().length() == 0 ? mOnlineServer : apiServer.trim();
                    }
                } catch (PackageManager.NameNotFoundException e) {
                    // If the app's own ApplicationInfo cannot be found, the default for the
                    // current mode is used so a host is still returned.
                    e.printStackTrace();
                    LogUtil.debug("TZSDK_Coral_getServerAddress", e.getLocalizedMessage(), true);
                    if (engineConfig.isForTest()) {
                        apiServer = mTestServer;
                    } else {
                        apiServer = mOnlineServer;
                    }
                }
                LogUtil.debug("TZSDK_Coral_getServerAddress", "Sever = " + apiServer, true);
                return apiServer;
            }
        });
        // The network switch is applied only after a successful init; onConfigChanged reapplies
        // it, together with the log flag, when the config changes.
        if (initSuccess) {
            //tmsdk 初始化成功
            TMSDKContext.setAutoConnectionSwitch(mContext, engineConfig.isAllowAutoNetworkSwitch());

            //guid 可能尚未就绪，所以这里调用定时任务来获取
            ThreadUtil.doScheduledWork(new ScheduledRunnable() {
                @Override
                public void run() {
                    try {
                        final String guid = TMSDKContext.getGUID();
                        // A null or empty GUID is turned into an exception so control jumps to the
                        // catch, which only logs; finish is not reached, and the task runs again
                        // on its schedule until TMSDK supplies a GUID.
                        if (TextUtils.isEmpty(guid)) {
                            throw new NullPointerException();
                        }
                        engineConfig.setUuid(guid);
                        this.finish(false);//结束任务，防止多次调用
                        LogUtil.debug("TZSDK_Coral_init",
                                "guid is :" + engineConfig.getUuid(), false);
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                        LogUtil.debug("TZSDK_Coral_init", "guid is null", true);
                    }
                }
            }, 1, 5, TimeUnit.SECONDS);//获取 uuid的任务
        } else {
            //tmsdk 初始化失败
            return ADModuleError.MODULE_INIT_FAILED.name("珊瑚");
        }

        //初始化珊瑚广告
        mCoralH5Listener = new CoralH5Listener(mContext);
        // ShanHuAD is started with TMSDK's application context and coin product id, so it depends
        // on the TMSDK init above having succeeded.
        ShanHuAD.init(TMSDKContext.getApplicationContext(), mCoralH5Listener, TMSDKContext.getCoinProductId());

        return ADModuleError.MODULE_OK;
    }

    /**
     * A null config is ignored; the call relies on the mContext saved by init.
     */
    @Override
    public void onConfigChanged(ADEngineConfig engineConfig) {
        if (engineConfig != null) {
            TMSDKContext.setTMSDKLogEnable(engineConfig.isLogEnabled());
            TMSDKContext.setAutoConnectionSwitch(mContext, engineConfig.isAllowAutoNetworkSwitch());
        }
    }

    /**
     * Validates the ad and the container, then moves the container's single child into a new
     * NativeAdContainer and FrameLayout wrapper and registers that wrapper with the ad's extra
     * object. Any failure goes to listener.onAdFailed and leaves the view untouched.
     */
    @Override
    public void buildView(CoralAD ad, ADContainer container,
                          CoralADListener listener) {
        ADError error = null;
        // Checks run in order and only the first failure is reported: a missing ad or extra, then
        // a wrong extra or origin type, then a missing container, then a child count other than
        // exactly one.
        if (ad == null || ad.getExtra() == null) {
            error = new ADError(ADError.Type.AD_DATA_NULL, ADSource.CORAL.getName());
        } else if (!(ad.getExtra() instanceof shanhuAD.b_2)
                || !(ad.getOrigin() instanceof AdMetaInfo)) {
            error = new ADError(ADError.Type.AD_DATA_ERROR, ADSource.CORAL.getName());
        } else if (container == null) {
            error = new ADError(ADError.Type.AD_CONTAINER_NULL, ADSource.CORAL.getName());
        } else if (container.getChildCount() != 1) {
            error = new ADError(ADError.Type.AD_CONTAINER_WITH_ONE_CHILD, ADSource.CORAL.getName());
        }

        if (error != null) {
            LogUtil.error("TZSDK_Coral_buildView", error.toString(), false);
            if (listener != null) {
                listener.onAdFailed(error);
            }
            return;
        }

        final shanhuAD.b_2 extra = (shanhuAD.b_2) ad.getExtra();
        final AdMetaInfo origin = (AdMetaInfo) ad.getOrigin();
        // The child's layout params are cast to FrameLayout.LayoutParams, so the container is
        // expected to lay out its child that way; they are reused for the wrapper so it takes the
        // child's old place.
        final View child = container.getChildAt(0);
        final FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) child.getLayoutParams();
        // The child must be detached before it is added to frameLayout below, because an Android
        // View can have only one parent at a time.
        container.removeView(child);

        // The resulting hierarchy is container, then NativeAdContainer with the child's old
        // params, then FrameLayout at match parent, then the original child.
        NativeAdContainer adContainer = new NativeAdContainer(mContext);
        container.addView(adContainer, layoutParams);//添加容器

        final FrameLayout.LayoutParams matchParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        FrameLayout frameLayout = new FrameLayout(mContext);
        adContainer.addView(frameLayout, matchParams);//添加容器
        frameLayout.addView(child, matchParams);//添加原容器内容到新容器中

        // ADCard and ADDownLoad take the origin metadata plus both wrappers, while ADFeed,
        // ADScreen and ADNative take only the inner FrameLayout. Any other extra type gets the
        // wrapped hierarchy but no registration.
        if ((extra) instanceof ADCard) {
            ((ADCard) extra).registerViewForInteraction(origin, adContainer, frameLayout);
        } else if ((extra) instanceof ADDownLoad) {
            ((ADDownLoad) extra).registerViewForInteraction(origin, adContainer, frameLayout);
        } else if ((extra) instanceof ADFeed
                || (extra) instanceof ADScreen
                || (extra) instanceof ADNative) {
            if ((extra) instanceof ADNative) {
                ((ADNative) extra).registerViewForInteraction(frameLayout);
            } else if ((extra) instanceof ADFeed) {
                ((ADFeed) extra).registerViewForInteraction(frameLayout);
            } else {
                ((ADScreen) extra).registerViewForInteraction(frameLayout);
            }
            return;
        }
    }

    /**
     * Gives the listener the shared H5 listener, then starts work through ThreadUtil. With
     * autoRegister, params must hold a valid task_type, and a CoralTaskRequest runs before the
     * CoralAdLoader, both reporting to the same listener. Without it, only the loader runs. In
     * both paths taskType is stored as adIndex, count as width and aspectRetio as height.
     */
    @Override
    public void loadAd(Context context, ADType adType, int taskType, int count, int aspectRetio,
                       boolean autoRegister, boolean autoReplay, HashMap<String, Object> params,
                       CoralADListener listener) {
        if (listener != null) {
            listener.setCoralH5Listener(mCoralH5Listener);
        }

        if (autoRegister) {
            if (params != null) {
                //判断任务id是否为-1； 为-1则认为取值出错，不继续加载广告
                int taskId = -1;
                final Object taskTypeObj = params.get("task_type");
                if (taskTypeObj != null) {
                    try {
                        // The value is parsed from its string form, so an Integer 5 or a String
                        // "5" both give 5, while a missing key or a non-numeric value such as
                        // "abc" leaves -1.
                        taskId = Integer.parseInt(String.valueOf(taskTypeObj));
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                        LogUtil.debug("TZSDK_Coral_loadAd", e.getLocalizedMessage(), true);
                        taskId = -1;
                    }
                }
                // A literal task_type of -1 is rejected here too, since it cannot be told apart
                // from a parse failure.
                if (taskId == -1) {
                    ADError error = new CoralError(3101);
                    LogUtil.error("TZSDK_Coral_loadAd", error.toString(), false);
                    if (listener != null) {
                        listener.onAdFailed(error);
                    }
                    return;
                }

                //获取用户信息
                final Object accountId = params.get("account_id");
                final Object loginKey = params.get("login_key");

                //请求任务
                CoralTaskRequest task = new CoralTaskRequest();
                task.taskType = taskId;
                // A missing account_id or login_key becomes an empty string rather than null.
                task.accountId = accountId == null ? "" : String.valueOf(accountId);
                task.loginKey = loginKey == null ? "" : String.valueOf(loginKey);
                // worker.next chains the loader after the task request, so ThreadUtil.doWork
                // receives the head of the chain and the ad request is started from that chain.
                BaseWorker worker = (CoralTaskRequest) task.listen(listener);
                CoralAdLoader request = new CoralAdLoader(context);
                request.adType = adType;
                request.taskType = taskId;
                request.adIndex = taskType;
                request.width = count;
                request.height = aspectRetio;
                //链接两个请求并执行
                ThreadUtil.doWork(worker.next(((CoralAdLoader) request.with(params)).listen(listener)));
            } else {
                // autoRegister without params fails at once through the listener, and no work is
                // scheduled.
                ADError error = new CoralError(2001);
                LogUtil.error("TZSDK_Coral_loadAd", error.toString(), false);
                if (listener != null) {
                    listener.onAdFailed(error);
                }
            }
        } else {
            //获取广告
            CoralAdLoader request = new CoralAdLoader(context);
            request.adType = adType;
            request.adIndex = taskType;
            request.width = count;
            request.height = aspectRetio;
            // On this path params may be null and is passed to with unchanged, and the loader's
            // taskType is left unset.
            ThreadUtil.doWork(((CoralAdLoader) request.with(params)).listen(listener));
        }
    }
}
