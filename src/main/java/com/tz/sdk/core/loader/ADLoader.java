/*
 * A fluent builder that collects an ad request: source, type, count, size, reward and skippable
 * flags, plus extras from ADExtras. load checks the request against the engine and the device,
 * then hands it to the engine's module for the chosen source. Each failed check logs an ADError,
 * reports it to the optional listener and stops. On success, the module's loadAd receives the
 * listener, and this class makes no further callbacks. The engine must have reached state 0
 * through ADEngine.start before load can succeed.
 */
package com.tz.sdk.core.loader;

import android.content.Context;

import com.tz.sdk.core.ad.ADError;
import com.tz.sdk.core.ad.ADExtras;
import com.tz.sdk.core.ad.ADSource;
import com.tz.sdk.core.ad.ADType;
import com.tz.sdk.core.engine.ADEngine;
import com.tz.sdk.core.module.IADModule;
import com.tz.sdk.core.utils.LogUtil;
import com.tz.sdk.core.utils.PermissionUtil;

import java.util.Random;

/**
 * AD加载器
 * <p>该类通过链式调用来设置广告的类型等各种信息，
 * 最终调用{@link #load}方法来向各广告平台请求广告并回调({@link IADLoaderListener})</p>
 * <p>使用前需要先启动{@link ADEngine}，成功后才能使用Loader加载广告</p>
 */
public final class ADLoader extends ADExtras<ADLoader> {
    public Context context;
    public ADSource source;
    public ADType adType;
    public int count;
    public int width;
    public int height;
    public boolean reward;
    public boolean skippable;

    /**
     * Defaults are a random source, one ad, not rewarded and skippable. Width and height stay 0,
     * and the type stays null, which load rejects until get is called.
     */
    public ADLoader(Context context) {
        this.source = ADSource.RANDOM;
        this.count = 1;
        this.reward = false;
        this.skippable = true;
        this.context = context;
    }

    /**
     * 设置一次请求的广告数量，默认为1条
     *
     * @param count 数量
     * @return 当前loader对象
     */
    public ADLoader count(int count) {
        // Not checked here; load rejects values below 1.
        this.count = count;
        return this;
    }

    /**
     * 从哪个广告商加载广告（广告商在这里是指加载Android 广告的第三方SDK，不是指广告提供商
     * <p>这里的source对应{@link ADSource}类的属性</p>
     * <p>此参数默认为{@link ADSource#RANDOM}，即随机加载</p>
     *
     * @param source 广告商
     * @return 当前loader对象
     */
    public ADLoader from(ADSource source) {
        // null is accepted, and load treats it like RANDOM.
        this.source = source;
        return this;
    }

    /**
     * 获取某一种类型的广告
     *
     * @param adType 广告类型
     * @return 当前loader对象
     */
    public ADLoader get(ADType adType) {
        this.adType = adType;
        return this;
    }

    /**
     * 设置广告高度
     *
     * @param height 高度
     * @return 当前loader对象
     */
    public ADLoader height(int height) {
        // Negative values are rejected only when load runs.
        this.height = height;
        return this;
    }

    /**
     * 加载广告，不使用回调监听
     */
    public void load() {
        load(null);
    }

    /**
     * 使用回调来加载广告
     * <p>开始加载广告前，Loader会判断使用流程是否合理，判断依据包括：</p>
     * <ol>
     *     <li>引擎是否已启动；</li>
     *     <li>广告类型是否已设置；</li>
     *     <li>依赖模块是否存在；</li>
     *     <li>广告数量和尺寸是否合理；</li>
     *     <li>所需权限是否已授予。</li>
     * </ol>
     * <p>判断通过后，才会请求模块并将回调传递给模块</p>
     *
     * @param listener 请求广告监听器，传null代表不设置监听
     */
    public void load(IADLoaderListener listener) {
        ADError error = null;
        // Computed before the random pick, so the engine-state and type errors carry the RANDOM
        // name rather than the name of a concrete source.
        String sourceName = (source == null ? ADSource.RANDOM : source).getName();
        // getInstance creates the engine if it doesn't exist yet, and a new engine starts idle
        // (3), so load fails until start has completed.
        if (ADEngine.getInstance(context.getApplicationContext()).getState() != 0) {
            error = new ADError(ADError.Type.AD_ENGINE_NOT_STARTED, sourceName);
            LogUtil.error("TZSDK_ADLoader_load", "ADLoader onFailed: " + error.toString(), false);
            if (listener != null) {
                listener.onAdFailed(error);
            }
            return;
        }

        if (this.adType == null) {
            error = new ADError(ADError.Type.AD_TYPE_UNDEFINED, sourceName);
            LogUtil.error("TZSDK_ADLoader_load", "ADLoader onFailed: " + error.toString(), false);
            if (listener != null) {
                listener.onAdFailed(error);
            }
            return;
        }

        if (this.source == null || this.source == ADSource.RANDOM) {
            // nextInt(length - 1) + 1 never picks index 0: with four constants it picks 1, 2 or 3.
            // The pick is written back to source, so later loads on this loader reuse it instead
            // of choosing again.
            int index = new Random().nextInt(ADSource.values().length - 1) + 1;
            this.source = ADSource.values()[index];
        }

        IADModule module = ADEngine.getInstance(context.getApplicationContext()).getModule(this.source);
        if (module == null) {
            error = new ADError(ADError.Type.AD_MODULE_NOT_FOUND, source.getName());
            LogUtil.error("TZSDK_ADLoader_load", "ADLoader onFailed: " + error.toString(), false);
            if (listener != null) {
                listener.onAdFailed(error);
            }
            return;
        }

        // A count of 0 or below is rejected. Width and height of 0, their defaults, pass the next
        // check; only negative values fail it.
        if (this.count < 1) {
            error = new ADError(ADError.Type.AD_COUNT_ILLEGAL, source.getName());
            LogUtil.error("TZSDK_ADLoader_load", "ADLoader onFailed: " + error.toString(), false);
            if (listener != null) {
                listener.onAdFailed(error);
            }
            return;
        }

        if (this.width < 0 || this.height < 0) {
            error = new ADError(ADError.Type.AD_SIZE_ILLEGAL, source.getName());
            LogUtil.error("TZSDK_ADLoader_load", "ADLoader onFailed: " + error.toString(), false);
            if (listener != null) {
                listener.onAdFailed(error);
            }
            return;
        }

        String[] permissions = new String[]{
                "android.permission.READ_PHONE_STATE",
                "android.permission.READ_EXTERNAL_STORAGE",
                "android.permission.WRITE_EXTERNAL_STORAGE"
        };
        // The phone-state and storage permissions are checked together. The error text lists all
        // three rather than only the ones PermissionUtil found missing.
        boolean hasPermissions = PermissionUtil.checkPermission(context, permissions);
        if (!hasPermissions) {
            error = new ADError(ADError.Type.AD_NO_PERMISSIONS.append(": \n" +
                    "android.permission.READ_PHONE_STATE,\n" +
                    "android.permission.READ_EXTERNAL_STORAGE,\n" +
                    "android.permission.WRITE_EXTERNAL_STORAGE"), source.getName());
            LogUtil.error("TZSDK_ADLoader_load", "ADLoader onFailed: " + error.toString(), false);
            if (listener != null) {
                listener.onAdFailed(error);
            }
            return;
        }

        // Extras set through the inherited ADExtras methods are passed as mExtras, and the
        // listener, which may be null, is handed to the module unchanged.
        module.loadAd(this.context, this.adType, this.count,
                this.width, this.height, this.reward, this.skippable,
                this.mExtras, listener);
    }

    /**
     * 设置广告是否是奖励性广告
     * <p>此参数默认为{@code false}</p>
     *
     * @param reward 是否是奖励性广告
     * @return 当前loader对象
     */
    public ADLoader reward(boolean reward) {
        this.reward = reward;
        return this;
    }

    /**
     * 设置广告宽度
     *
     * @param width 宽度
     * @return 当前loader对象
     */
    public ADLoader width(int width) {
        // Negative values are rejected only when load runs.
        this.width = width;
        return this;
    }
}
