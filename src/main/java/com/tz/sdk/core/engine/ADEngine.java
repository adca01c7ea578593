/*
 * A process-wide engine that, on start, resolves a configuration, creates ad modules by class name
 * through reflection and initializes each with the context and config. For online configs it also
 * starts the reporting engine before it reports success. Progress and results reach the caller
 * through the IADEngineState listener passed to start. The integer state gates repeated starts and
 * is read by loaders through getState. Loaded modules are kept by class name in a map that
 * getModule queries by the source's key, and the engine registers itself as the config's change
 * listener so onConfigChanged can forward updates to every loaded module.
 */
package com.tz.sdk.core.engine;

import adsdk.internal.core.base.error.ConfigError;
import adsdk.internal.core.base.report.ReporterError;

import android.content.Context;

import com.tz.sdk.core.ad.ADError;
import com.tz.sdk.core.ad.ADSource;
import com.tz.sdk.core.device.DeviceBase;
import com.tz.sdk.core.media.MediaBase;
import com.tz.sdk.core.module.ADModuleError;
import com.tz.sdk.core.module.IADModule;
import com.tz.sdk.core.report.ReporterEngine;
import com.tz.sdk.core.utils.LogUtil;
import com.tz.sdk.core.utils.PackageUtil;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * AD引擎（单例）
 * <p>AD引擎负责加载传入的模块、管理模块配置等</p>
 * <p>加载模块：引擎启动时若未传入模块列表，将会从"com.tz.sdk.module"包中查找模块类；
 * 模块加载顺序为从0到size-1</p>
 */
public final class ADEngine implements ADEngineConfig.ConfigChangeListener {
    /**
     * Static but assigned in the constructor, so it holds the application context passed in by
     * getInstance and is shared by every static and instance call.
     */
    public static Context context;
    public static ADEngine instance;
    public ADEngineConfig config;
    public IADEngineState engineState;
    /**
     * Keyed by fully qualified class name, which is also what each ADSource key is used as when
     * sources are configured. Entries stay in the map after failed starts and after shutdown.
     */
    public HashMap<String, IADModule> modules;
    // 引擎状态：0 已启动，1 启动失败，2 启动中，3 空闲
    public int state;

    public ADEngine(Context context) {
        this.state = 3;
        this.context = context;
        this.modules = new HashMap<>();
    }

    public static Context getContext() {
        return context;
    }

    /**
     * 使用context初始化并获取单例
     *
     * @param context context
     * @return 单例
     */
    public static ADEngine getInstance(Context context) {
        // Double-checked lazy creation; once the instance exists, the context passed on later
        // calls is ignored.
        if (instance == null) {
            synchronized (ADEngine.class) {
                if (instance == null) {
                    instance = new ADEngine(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    /**
     * 使用传入的配置启动引擎，引擎状态监听器默认为null
     *
     * @param config 配置
     */
    public void start(ADEngineConfig config) {
        start(config, null);
    }

    /**
     * 使用传入的配置和引擎状态监听器启动引擎，若为配置传入null，将使用默认配置启动
     *
     * @param config      配置
     * @param engineState 引擎状态监听器
     */
    public synchronized void start(ADEngineConfig config, IADEngineState engineState) {
        // The listener is replaced before the state check, so even a call that returns early for a
        // starting or started engine sends later callbacks to this listener.
        this.engineState = engineState;
        // Only a failed (1) or idle (3) engine goes on to start; any other value returns without a
        // callback.
        switch (this.state) {
            case 1:
            case 3:
                // 引擎被允许启动
                break;
            case 2:
                // 如果引擎已经在启动当中了，提示引擎启动中，并返回
                LogUtil.debug("TZSDK_ADEngine_start", "ADEngine starting...", false);
                if (this.engineState != null) {
                    this.engineState.onStarting();
                }
                return;
            case 0:
                // 如果引擎已经启动完毕，那么提示，并返回
                LogUtil.debug("TZSDK_ADEngine_start", "ADEngine started", false);
                if (this.engineState != null) {
                    this.engineState.onStarted();
                }
                return;
            default:
                return;
        }
        // State 2 is set before any work, so a start call made from a listener callback during
        // this run only reports onStarting.
        this.state = 2;
        LogUtil.debug("TZSDK_ADEngine_start", "ADEngine starting...", false);
        if (this.engineState != null) {
            this.engineState.onStarting();
        }

        this.config = config;
        if (this.config == null) {
            ADEngineConfig.Builder builder = new ADEngineConfig.Builder(context);
            // With no config passed in, a default is built from the context. An online default
            // that fails the builder's validity check becomes null, which the next step turns into
            // a config error. An offline default is taken without that check.
            this.config = builder.config.online && !builder.isValid() ? null : builder.config;
            if (this.config != null) {
                this.config.configChangeListener = this;
            }
        } else {
            this.config.configChangeListener = this;
        }

        // A config failure is reported as ConfigError code 30 and leaves state 1, so start may be
        // called again.
        boolean isConfigError = this.config == null;
        if (isConfigError) {
            this.state = 1;
            ADError error = new ConfigError(30, null);
            LogUtil.error("TZSDK_ADEngine_checkConfig", error.toString(), true);
            LogUtil.error("TZSDK_ADEngine_start", "ADEngine onFailed: " + error.toString(), false);
            if (this.engineState != null) {
                this.engineState.onFailed(error.getCode(), error.getDescription());
            }
        } else {
            LogUtil.debug("TZSDK_ADEngine_checkConfig", "ADEngine config check passed: " + this.config, true);
        }

        if (isConfigError) {
            return;
        }

        //init ad modules
        ADSource[] sources = this.config.sources;
        List<String> classNames = null;
        // With no configured sources, the class names come from scanning the com.tz.sdk.module
        // package. Otherwise each source key is used as a class name, in the configured order.
        if (sources == null || sources.length == 0) {
            classNames = PackageUtil.getClassNames(context, "com.tz.sdk.module");
        } else {
            classNames = new ArrayList<>();
            for (ADSource src : sources) {
                classNames.add(src.getKey());
            }
        }

        // An empty list from either path fails start with MODULE_NOT_FOUND before any module is
        // created.
        if (classNames == null || classNames.size() == 0) {
            this.state = 1;
            LogUtil.error("TZSDK_ADEngine_initADModules", ADModuleError.MODULE_NOT_FOUND.toString(), false);
            LogUtil.error("TZSDK_ADEngine_start", "ADEngine onFailed: " + ADModuleError.MODULE_NOT_FOUND.toString(), false);
            if (this.engineState != null) {
                this.engineState.onFailed(ADModuleError.MODULE_NOT_FOUND.getCode(), ADModuleError.MODULE_NOT_FOUND.getMessage());
            }
            return;
        }

        boolean isModuleInitSuccess = true;
        //init ad module
        ADModuleError error = ADModuleError.MODULE_INIT_FAILED;
        for (String className : classNames) {
            // Classes already in the map are skipped, so a retry only creates the remaining ones.
            // With classes A, B and C where B failed, the next start skips A and tries B and then
            // C.
            if (this.modules.containsKey(className)) {
                continue;
            }

            error.name(className);
            try {
                Class<?> clazz = Class.forName(className);
                Constructor<?> constructor = clazz.getDeclaredConstructor();
                // Makes a module with a private no-argument constructor creatable too.
                constructor.setAccessible(true);
                Object obj = constructor.newInstance();
                if (obj != null && obj instanceof IADModule) {
                    IADModule module = (IADModule) obj;
                    error = module.init(context, this.config);

                    if (error == ADModuleError.MODULE_OK) {
                        // Only modules whose init returns MODULE_OK are stored. The first class
                        // that can't be created, isn't an IADModule or fails init stops the loop,
                        // and the modules stored before it stay in the map.
                        this.modules.put(className, module);
                        continue;
                    }
                }
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InstantiationException | NoSuchMethodException | InvocationTargetException e) {
                e.printStackTrace();
            }
            // 模块无法创建、不是IADModule或初始化失败时，停止启动
            isModuleInitSuccess = false;
            break;
        }

        if (!isModuleInitSuccess) {
            this.state = 1;
            LogUtil.error("TZSDK_ADEngine_initADModules", error.toString(), false);
            LogUtil.error("TZSDK_ADEngine_start", "ADEngine onFailed: " + error.toString(), false);
            if (this.engineState != null) {
                this.engineState.onFailed(error.getCode(), error.getMessage());
            }
            return;
        }

        // Only online configs start the reporting engine, with media credentials and a device
        // description built from the config's uuid; offline configs go straight to started.
        if (this.config.online) {
            MediaBase mediaBase = new MediaBase(this.config.mediaId);
            mediaBase.setTzKey(this.config.tzKey);
            mediaBase.setTzSecret(this.config.tzSecret);
            mediaBase.setChannel(this.config.channel);
            LogUtil.debug("TZSDK_ADEngineConfig_getMedia", mediaBase.toString(), true);

            ReporterError reporterError = ReporterEngine.start(context, mediaBase, new DeviceBase(context, this.config.getUuid()), this.config.isForTest());
            if (reporterError != ReporterError.REPORTER_OK) {
                this.state = 1;

                LogUtil.error("TZSDK_ADEngine_initADModules", String.valueOf(reporterError), false);
                LogUtil.error("TZSDK_ADEngine_start", "ADEngine onFailed: " + String.valueOf(reporterError), false);
                if (this.engineState != null) {
                    this.engineState.onFailed(reporterError.code, reporterError.message);
                }
                return;
            }
        }

        // State 0 is what ADLoader.load requires before it will request ads.
        this.state = 0;
        LogUtil.debug("TZSDK_ADEngine_start", "ADEngine started", false);
        if (this.engineState != null) {
            this.engineState.onStarted();
        }
    }

    /**
     * 获取引擎配置
     *
     * @return 引擎配置
     */
    public synchronized ADEngineConfig getConfig() {
        return this.config;
    }

    /**
     * 从模块集合中获取指定类型的模块
     *
     * @param source 模块类型
     * @return 模块
     */
    public synchronized IADModule getModule(ADSource source) {
        // A null source gives null rather than throwing, and so does a source with no successfully
        // initialized module.
        return source == null ? null : this.modules.get(source.getKey());
    }

    /**
     * 获取引擎状态
     *
     * @return 引擎状态
     */
    public synchronized int getState() {
        return this.state;
    }

    @Override
    public void onConfigChanged() {
        // Called by the config when it changes, because start registers the engine as its
        // listener; the same config object is passed to every module in the map.
        LogUtil.debug("TZSDK_ADEngine_onConfigChanged", "ADEngine config changed: " + this.config, true);
        for (IADModule module : this.modules.values()) {
            module.onConfigChanged(this.config);
        }
    }

    /**
     * 启动引擎，引擎状态监听器为null
     * 相当于{@link #start(ADEngineConfig, IADEngineState)}(null, null)
     */
    public void start() {
        this.start(null, null);
    }

    /**
     * 启动引擎，使用指定的引擎状态监听器
     * 相当于{@link #start(ADEngineConfig, IADEngineState)}(null, engineState)
     *
     * @param engineState 引擎状态监听器
     */
    public void start(IADEngineState engineState) {
        this.start(null, engineState);
    }

    /**
     * 结束引擎运作
     */
    public synchronized void shutdown() {
        LogUtil.debug("TZSDK_ADEngine_shutdown", "ADEngine stopped", false);
        // Only the state goes back to idle (3); the module map is kept, so the next start
        // initializes only classes not already present.
        this.state = 3;
        LogUtil.debug("TZSDK_ADEngine_shutdown", "ADEngine onIdle", false);
        if (this.engineState != null) {
            this.engineState.onIdle();
        }
    }

}
