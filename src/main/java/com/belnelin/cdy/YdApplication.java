/*
 * Sets up the process at startup, then acts as a shared store and device-information helper for
 * the rest of the app. onCreate registers activity lifecycle tracking, stores the static instance
 * and opens the greenDAO session. It then starts crash recovery, analytics and several ad and game
 * SDKs in a fixed order. All the preference-backed getters and setters share one lazily opened
 * SharedPreferences file, and entities are kept there as fastjson JSON strings. The lifecycle
 * callbacks keep a started-activity count and the last created activity name, and the crash
 * callback reads that name when it builds its report.
 */
package com.belnelin.cdy;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.database.sqlite.SQLiteDatabase;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StatFs;
import android.os.SystemClock;
import android.provider.Settings;
import android.support.multidex.MultiDex;
import android.support.v4.content.ContextCompat;
import android.telephony.TelephonyManager;
import android.text.format.Formatter;
import android.util.Log;
import android.util.SparseArray;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.liulishuo.filedownloader.FileDownloader;
import com.qq.e.comm.managers.GDTADManager;
import com.tz.sdk.core.engine.ADEngine;
import com.tz.sdk.core.engine.ADEngineConfig;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.xianwan.sdklibrary.helper.XWAdSdk;
import com.jaltetix.comm_dealer.util.AppContextHolder;
import com.jaltetix.comm_dealer.util.ImageLoader;
import com.jaltetix.comm_dealer.util.Logger;
import com.jaltetix.comm_dealer.util.ToastUtil;
import com.jaltetix.comm_dealer.util.StorageUtil;
import com.jaltetix.comm_dealer.util.SimUtil;
import com.jaltetix.comm_dealer.util.StringUtil;
import com.jaltetix.comm_dealer.util.DateUtil;
import com.belnelin.cdy.activity.main.TabsActivity;
import com.belnelin.cdy.common.ContentSource;
import com.belnelin.cdy.db.DbHelper;
import com.belnelin.cdy.entity.my.UserEntity;
import com.belnelin.cdy.entity.task.TaskEntity;
import com.belnelin.cdy.entity.xiaoyouxi.NanfengGaneCommenEntity;
import com.belnelin.cdy.image.GlideImageLoader;
import com.belnelin.cdy.greendao.gen.DaoMaster;
import com.belnelin.cdy.greendao.gen.DaoSession;
import com.belnelin.cdy.http.result.ConfigResult;
import com.belnelin.cdy.manager.AppHelper;
import com.belnelin.cdy.manager.EventReporter;
import com.zxy.recovery.core.Recovery;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.util.List;
import java.util.Map;

public class YdApplication extends Application implements ContentSource {

    /**
     * Set once by initInstance during onCreate, so getInstance returns null before that.
     */
    private static YdApplication instance;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Loads the secondary dex files before onCreate, so classes outside the main dex can be
        // resolved by the startup code.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Registered before any other setup, so the started-activity count and activityName cover
        // every activity of the process.
        registerLifecycleCallbacks();
        // Stored early so that getInstance() is non-null for code that runs later, such as
        // writeCrashLog, which builds its path from it.
        initInstance();
        // Opens the database synchronously, and getDaoSession() returns null until this line has
        // run.
        initDatabase();
        FileDownloader.setup(this);
        initXwAds();
        initWorkWall();

        // Crash recovery uses TabsActivity as the main page and recovers the stack. Silent mode
        // restores the top activity, and RecoveryCallback below receives the crash details.
        Recovery.getInstance()
                .debug(false)
                .recoverInBackground(false)
                .recoverStack(true)
                .mainPage(TabsActivity.class)
                .recoverEnabled(true)
                .callback(new RecoveryCallback())
                .silent(true, Recovery.SilentMode.RECOVER_TOP_ACTIVITY)
                .init(this);

        AppContextHolder.init(this);
        ImageLoader.initFresco(this);

        ToastUtil.initToast(this);

        UMConfigure.setLogEnabled(false);
        UMConfigure.init(this, UMConfigure.DEVICE_TYPE_PHONE, "");
        MobclickAgent.setScenarioType(this, MobclickAgent.EScenarioType.E_UM_NORMAL);

        // 初始化穿山甲
        initTtAds();

        // 初始化AdEngine
        initAdEngine();

        // 初始化gdt
        initGdt();
    }

    private void initWorkWall() {
        com.pceggs.workwall.a.a_2.a(this);
        com.pceggs.workwall.a.a_2.a("com.belnelin.cdy.fileProvider");
    }

    /**
     * 初始化AdEngine
     */
    private void initAdEngine() {
        ADEngineConfig config = new ADEngineConfig.Builder(this)
                // 日志
                .log(true)
                // 详细日志
                .verbose(true)
                .build();
        ADEngine.getInstance(this).start(config);
    }

    private void initXwAds() {
        //参数为应用id 和秘钥
        XWAdSdk.init(this, "YOUR_XW_APP_ID", "YOUR_XW_APP_SECRET");
        //是否显示日志
        XWAdSdk.showLOG(false);
    }

    /**
     * 初始化穿山甲
     */
    private void initTtAds() {
        TTAdConfig config = new TTAdConfig.Builder().appId("YOUR_TT_APP_ID")
                .useTextureView(false)
                .appName("幸运蛙")
                .titleBarTheme(-1)
                .allowShowNotify(true)
                .allowShowPageWhenScreenLock(true)
                .debug(true).directDownloadNetworkType(4, 3, 2, 5)
                .supportMultiProcess(false)
                .build();
        TTAdSdk.init(this, config);
        // The same method also builds a second SDK's config from an app id, a service URL and four
        // slot ids, then starts it with a Glide-based image loader.
        com.cmcm.cmgame.gamedata.a_2 gameConfig = new com.cmcm.cmgame.gamedata.a_2();
        gameConfig.a("YOUR_CMGAME_APP_ID");
        gameConfig.b("https://minigame-svc.example");
        com.cmcm.cmgame.gamedata.a_2.d dataConfig = new com.cmcm.cmgame.gamedata.a_2.d();
        dataConfig.a("YOUR_AD_SLOT_ID_1");
        dataConfig.c("YOUR_AD_SLOT_ID_2");
        dataConfig.b("YOUR_AD_SLOT_ID_3");
        dataConfig.d("YOUR_AD_SLOT_ID_4");
        gameConfig.a(dataConfig);
        com.cmcm.cmgame.a_2.a(this, gameConfig, new GlideImageLoader(), false);
        Log.d("cmgamesdk11111", "current sdk version : " + com.cmcm.cmgame.a_2.g());
    }

    private void initInstance() {
        // Only the first call stores the instance, and later calls leave it as it is.
        if (instance == null) {
            instance = this;
        }
    }

    public static YdApplication getInstance() {
        return instance;
    }

    /**
     * Reads the JSON string under "sp_shanhu_task_data" and maps it back to a TaskEntity with
     * fastjson; setTaskEntity writes the same key.
     */
    public TaskEntity getTaskEntity() {
        ensurePrefs();
        return JSON.parseObject(prefs.getString("sp_shanhu_task_data", null), TaskEntity.class);
    }

    public void setTaskEntity(TaskEntity taskEntity) {
        ensurePrefs();
        // apply() returns at once and writes to disk in the background, unlike setUserEntity,
        // which uses commit().
        prefs.edit().putString("sp_shanhu_task_data", JSON.toJSONString(taskEntity)).apply();
    }

    public void sendCloseAppBroadcast() {
        // Sends an app-wide broadcast with a custom action; any receiver registered for that
        // action reacts, and this method does nothing else.
        Intent broadIntent = new Intent("com.belnelin.cdy.action_close_app");
        sendBroadcast(broadIntent);
    }

    public UserEntity getUserEntity() {
        ensurePrefs();
        // The user is kept as JSON under the key "account_user", inside the preferences file of
        // the same name.
        return JSON.parseObject(prefs.getString("account_user", null), UserEntity.class);
    }

    public void setUserEntity(UserEntity userEntity) {
        ensurePrefs();
        // commit() blocks until the write reaches disk, so the saved user is kept even if the
        // process ends right after.
        prefs.edit().putString("account_user", JSON.toJSONString(userEntity)).commit();
    }

    public ConfigResult getConfigResult() {
        ensurePrefs();
        return JSON.parseObject(prefs.getString("account_config", null), ConfigResult.class);
    }

    public void setConfigResult(ConfigResult configResult) {
        ensurePrefs();
        prefs.edit().putString("account_config", JSON.toJSONString(configResult)).apply();
    }

    /**
     * Shared by every getter and setter here and opened lazily by ensurePrefs, so these methods
     * work whenever they are called.
     */
    private SharedPreferences prefs;

    private void ensurePrefs() {
        // Opened on first use and then kept, so every key of this class lives in the one
        // "account_user" file.
        if (prefs == null) {
            prefs = getSharedPreferences("account_user", Context.MODE_PRIVATE);
        }
    }

    public boolean isLoggedIn() {
        UserEntity entity = getUserEntity();
        // A missing user and a userId of 0 both count as logged out; for example, a stored user
        // with userId 0 gives false.
        return !(entity == null || entity.userId == 0);
    }

    /**
     * Setters without the 2 commit, so the value is on disk when they return.
     */
    public void putBoolean(String key, boolean value) {
        ensurePrefs();
        prefs.edit().putBoolean(key, value).commit();
    }

    public void putString(String key, String value) {
        ensurePrefs();
        prefs.edit().putString(key, value).commit();
    }

    public void putInt(String key, int value) {
        ensurePrefs();
        prefs.edit().putInt(key, value).commit();
    }

    public void putLong(String key, long value) {
        ensurePrefs();
        prefs.edit().putLong(key, value).commit();
    }

    /**
     * The variants ending in 2 use apply(), so they return before the write reaches disk, though
     * later reads in this process already see the value.
     */
    public void putBoolean2(String key, boolean value) {
        ensurePrefs();
        prefs.edit().putBoolean(key, value).apply();
    }

    /**
     * Returns a boxed Boolean holding the stored value, or the given default when the key is
     * absent.
     */
    public Boolean getBoolean(String key, boolean value) {
        ensurePrefs();
        return prefs.getBoolean(key, value);
    }

    public String getString(String key, String defValue) {
        ensurePrefs();
        return prefs.getString(key, defValue);
    }

    public void putString2(String key, String value) {
        ensurePrefs();
        prefs.edit().putString(key, value).apply();
    }

    public long getLong(String key, long defaultValue) {
        ensurePrefs();
        return prefs.getLong(key, defaultValue);
    }

    public void putLong2(String key, long value) {
        ensurePrefs();
        prefs.edit().putLong(key, value).apply();
    }

    public int getInt(String key, int defaultValue) {
        ensurePrefs();
        return prefs.getInt(key, defaultValue);
    }

    public void putInt2(String key, int value) {
        ensurePrefs();
        prefs.edit().putInt(key, value).apply();
    }

    public String getPrefString(String ukey) {
        ensurePrefs();
        // An absent key yields an empty string rather than null.
        return prefs.getString(ukey, "");
    }

    //获取新手教程视频列表
    public String getTeachVideo(int id) {
        try {
            String teachVideoId = String.valueOf(id);
            // teachVideo is read as a JSON object keyed by id; for example, id 3 matches key "3",
            // and that entry's value is returned as a string.
            String teachVideo = AppHelper.getInstance().getConfigValue("teachVideo");
            if (StringUtil.isNotEmpty(teachVideo)) {
                for (Map.Entry<String, Object> entry : JSONObject.parseObject(teachVideo).entrySet()) {
                    if (teachVideoId.equals("" + entry.getKey())) {
                        return "" + entry.getValue();
                    }
                }
            }
        } catch (Exception e) {
            // Any parse or lookup error falls through to the empty result, so callers get "" both
            // when nothing matches and when the config is bad.
            e.printStackTrace();
        }
        return "";
    }

    public String getUmengChannel() {
        try {
            // Reads the UMENG_CHANNEL meta-data entry from the manifest, and returns "" when the
            // package lookup throws NameNotFoundException.
            ApplicationInfo appInfo = this.getPackageManager()
                    .getApplicationInfo(getPackageName(),
                            PackageManager.GET_META_DATA);
            return appInfo.metaData.getString("UMENG_CHANNEL");
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }

    //获取手机型号和版本号
    public String getDeviceInfo() {
        //手机型号
        String tm = Build.MODEL;
        //SDK版本
        String sdkversion = android.os.Build.VERSION.SDK;
        //系统版本
        String release = android.os.Build.VERSION.RELEASE;
        // The result is ordered model, release, SDK level, for example "M1,9,28".
        return tm + "," + release + "," + sdkversion;
    }

    public String getPhoneDeviceId() {
        String device_id = "";
        try {
            TelephonyManager tm = (TelephonyManager) getSystemService(this.TELEPHONY_SERVICE);
            // Without READ_PHONE_STATE the id is not requested and "" is returned; any exception
            // from the lookup also gives "".
            if (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                return "";
            }
            device_id = tm.getDeviceId();
        } catch (Exception e) {
            return "";
        }
        try {
            // An id that StringUtil does not report as non-empty is returned as "".
            if (!StringUtil.isNotEmpty(device_id)) {
                return "";
            }
        } catch (Exception e) {
        }
        return device_id;
    }

    public String getSubscriberId() {
        String subscriberId = "";
        // Uses the same permission, exception and emptiness checks as getPhoneDeviceId, applied to
        // the subscriber id.
        try {
            TelephonyManager tm = (TelephonyManager) getSystemService(this.TELEPHONY_SERVICE);
            if (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                return "";
            }
            subscriberId = tm.getSubscriberId();
        } catch (Exception e) {
            return "";
        }
        try {
            if (!StringUtil.isNotEmpty(subscriberId)) {
                return "";
            }
        } catch (Exception e) {
        }
        return subscriberId;
    }

    public boolean hasSim() {
        boolean hasSim = false;
        try {
            TelephonyManager tm = (TelephonyManager) getSystemService(this.TELEPHONY_SERVICE);
            // Without the permission the result stays false. READY, and any state not listed (such
            // as a locked SIM), count as present; UNKNOWN and ABSENT do not.
            if (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                int simState = tm.getSimState();
                switch (simState) {
                    case TelephonyManager.SIM_STATE_READY:
                        hasSim = true;
                        break;
                    case TelephonyManager.SIM_STATE_UNKNOWN:
                    case TelephonyManager.SIM_STATE_ABSENT:
                        hasSim = false;
                        break;
                    default:
                        hasSim = true;
                        break;
                }
            }
        } catch (Exception e) {
        }
        return hasSim;
    }

    public boolean hasImei(Context context) {
        try {
            // True when SimUtil returns a non-empty operator name for slot 0 or slot 1, and false
            // on any exception.
            return StringUtil.isNotEmpty(SimUtil.getOperatorName(context, 0))
                    || StringUtil.isNotEmpty(SimUtil.getOperatorName(context, 1));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public boolean isIntelCpu() {
        String cpuinfo = readCpuInfo();
        // Matches against the lower-cased cpuinfo text, so "Intel" or "AMD" in any case counts; an
        // unreadable cpuinfo yields "" and therefore false.
        return cpuinfo.contains("intel") || cpuinfo.contains("amd");
    }

    public String readCpuInfo() {
        String result = "";
        try {
            // Runs cat as a separate process and reads its standard output as UTF-8.
            String[] args = {"/system/bin/cat", "/proc/cpuinfo"};
            ProcessBuilder cmd = new ProcessBuilder(args);

            Process process = cmd.start();
            StringBuffer sb = new StringBuffer();
            String readLine = "";
            BufferedReader responseReader = new BufferedReader(new InputStreamReader(process.getInputStream(), "utf-8"));
            while ((readLine = responseReader.readLine()) != null) {
                // Lines are joined without separators, which is enough for the substring checks in
                // isIntelCpu.
                sb.append(readLine);
            }
            responseReader.close();
            result = sb.toString().toLowerCase();
        } catch (IOException ex) {

        }
        return result;
    }

    public boolean isTablet(Context context) {
        try {
            // Masks out the size bits of screenLayout, so both LARGE and XLARGE sizes count as a
            // tablet.
            return (context.getResources().getConfiguration().screenLayout
                    & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public boolean isPhone(Activity activity) {
        TelephonyManager telephonyManager = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
        // A missing permission gives false before the phone type is read.
        if (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            return false;
        }
        // 无电话模块时返回true
        if (telephonyManager.getPhoneType() == TelephonyManager.PHONE_TYPE_NONE) {
            return true;
        }
        return false;
    }

    public String getSerialNumber() {
        String serialNumber = "";
        try {
            // From API 26 Build.getSerial() is used; older versions read the ro.serialno system
            // property by reflection, which gives "unknown" when unset. Any exception, such as a
            // denied permission, leaves "".
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                serialNumber = Build.getSerial();
            } else {
                Class<?> c = Class.forName("android.os.SystemProperties");
                Method get = c.getMethod("get", String.class, String.class);
                serialNumber = (String) (get.invoke(c, "ro.serialno", "unknown"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return serialNumber;
    }

    public String getAndroidId() {
        String androidId = "";
        try {
            // Reads ANDROID_ID from the secure settings, and returns "" if the lookup throws.
            androidId = Settings.Secure.getString(
                    getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (Exception e) {
        }
        return androidId;
    }

    // 支付宝红包页已拆开的红包（按位置），离开红包页时清空
    private final SparseArray<String> payRedOpenCache = new SparseArray<>();

    /**
     * Returns null for an index with no stored entry; entries stay until onPayRedEnvelopeExit
     * clears them all.
     */
    public String getPayRedOpenCache(int index) {
        return payRedOpenCache.get(index);
    }

    public void putPayRedOpenCache(int index, String json) {
        payRedOpenCache.put(index, json);
    }

    public void onPayRedEnvelopeExit() {
        payRedOpenCache.clear();
    }

    public boolean hasSimCard() {
        boolean result = false;
        try {
            final TelephonyManager tm = (TelephonyManager) getSystemService(this.TELEPHONY_SERVICE);
            // Unlike hasSim, no permission is checked and only SIM_STATE_ABSENT counts as no card,
            // so UNKNOWN gives true.
            int simState = tm.getSimState();
            if (simState != TelephonyManager.SIM_STATE_ABSENT) {
                result = true;
            }
        } catch (Exception e) {
        }
        return result;
    }

    private void writeCrashLog(String content) {
        try {
            // One file per formatted timestamp; FileWriter opens without append, so two crashes
            // that format to the same text share a name, and the later one overwrites the earlier.
            String fileName = "crash-" + DateUtil.formatDateTimeDash(System.currentTimeMillis()) + ".log";
            // The directory string is joined directly to the file name, so it has to end with a
            // path separator for the file to land inside it.
            File file = new File(StorageUtil.getCashInfoDir(YdApplication.getInstance()) + fileName);
            if (!file.exists()) {
                file.createNewFile();
            }
            FileWriter fileWriter = new FileWriter(file);
            BufferedWriter bufferedWriter = new BufferedWriter(fileWriter);
            bufferedWriter.write(content);
            bufferedWriter.flush();
            bufferedWriter.close();
        } catch (Exception e) {
            Log.e("sddd", e.toString());
        }
    }

    /**
     * Static so getDaoSession() works without the instance, and null until initDatabase runs.
     */
    private static DaoSession daoSession;

    private void initDatabase() {
        DbHelper devOpenHelper = new DbHelper(this, "ttqw.db");
        SQLiteDatabase db = devOpenHelper.getWritableDatabase();
        daoSession = new DaoMaster(db).newSession();
    }

    public static DaoSession getDaoSession() {
        return daoSession;
    }

    public String getTotalStorage(Context context) {
        StatFs statf = new StatFs(Environment.getDataDirectory().getPath());
        // Both factors are cast to long before multiplying, so large partitions don't overflow
        // int; for example, 4096-byte blocks times 16,000,000 blocks gives 65,536,000,000 bytes.
        long size = (long) statf.getBlockSize() * (long) statf.getBlockCount();
        return Formatter.formatFileSize(context, size);
    }

    public String getUptime() {
        String uptime = "";
        try {
            long wallClock = System.currentTimeMillis();
            // The result is the wall-clock boot time. Nanoseconds since boot become milliseconds
            // and are subtracted from now; for example, now 1,000,000 ms minus 300,000 ms elapsed
            // gives 700,000 ms.
            long ut = SystemClock.elapsedRealtimeNanos() / 1000 / 1000;
            long bootTime = wallClock - ut;
            uptime = DateUtil.formatDateTime(bootTime);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return uptime;
    }

    public String getBasebandVersion() {
        String result = "";
        try {
            Class<?> c = Class.forName("android.os.SystemProperties");
            Method get = c.getMethod("get", String.class, String.class);
            // Reads the gsm.version.baseband system property by reflection; it is "unknown" when
            // unset and "" if reflection fails.
            result = (String) (get.invoke(c, "gsm.version.baseband", "unknown"));
        } catch (Exception e) {
        }
        return result;
    }

    //获取充榜数据
    public List<NanfengGaneCommenEntity> getChongbangList() {
        ensurePrefs();
        // Stored as a JSON array under "nanfeng_game_chongbang_data" and parsed back into a list;
        // the setter writes the same key with apply().
        return JSON.parseArray(prefs.getString("nanfeng_game_chongbang_data", null), NanfengGaneCommenEntity.class);
    }

    public void setChongbangList(List<NanfengGaneCommenEntity> chongbangList) {
        ensurePrefs();
        prefs.edit().putString("nanfeng_game_chongbang_data", JSON.toJSONString(chongbangList)).apply();
    }

    /**
     * Receives crash details from the recovery library. Two methods store stack-trace strings, and
     * the four-argument method combines them with the last created activity and the user id into
     * one report.
     */
    private class RecoveryCallback implements com.zxy.recovery.a.b_2 {

        @Override
        public void a(Throwable throwable) {

        }

        @Override
        public void a(String s) {
            firstStackTrace = s;
            Logger.error("recovery_stackTrace", s);
        }

        @Override
        public void b(String s) {
            secondStackTrace = s;
            Logger.error("recovery_stackTrace", s);
        }

        @Override
        public void a(String exceptionType, String exceptionMessage, String throwClassName, int throwLineNumber) {
            // crashUserId keeps its previous value, 0 at first, when no user is stored.
            if (getUserEntity() != null) {
                crashUserId = getUserEntity().userId;
            }
            // Any trace not yet stored by a(String) or b(String) appears as "null" in this text.
            String result = activityName + "用户Id" + crashUserId + "异常信息" + exceptionType + "/" + exceptionMessage + "/" + throwClassName + "/" + throwLineNumber + "/第一个数据" + firstStackTrace + "/第二个数据" + secondStackTrace;
            // The same report goes to EventReporter and to a crash log file.
            EventReporter.reportVersionError(getApplicationContext(), result);
            writeCrashLog(result);
            Logger.error("recovery_stackTrace", exceptionType + "/" + exceptionMessage + "/" + throwClassName + "/" + throwLineNumber);
        }
    }

    private String firstStackTrace;
    private String secondStackTrace;
    private int crashUserId;
    private String activityName;

    public boolean isForeground() {
        return foreground;
    }

    private void registerLifecycleCallbacks() {
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                // Records the last created activity, which starts the crash report text.
                activityName = activity.getClass().getName();
                Log.d("YWK", activity + "onActivityCreated");
            }

            //是否处于前台
            @Override
            public void onActivityStarted(Activity activity) {
                Log.d("YWK", activity + "onActivityStarted");
                // Start and stop calls come in pairs and keep the count. For example, A starts
                // (1), B starts (2) and A stops (1), so the app is still in the foreground; only a
                // count of 0 means background.
                activityCount++;
                updateForeground();
            }

            @Override
            public void onActivityResumed(Activity activity) {

            }

            @Override
            public void onActivityPaused(Activity activity) {

            }

            @Override
            public void onActivityStopped(Activity activity) {
                activityCount--;
                updateForeground();
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {

            }
        });
    }

    /**
     * Changed only by the lifecycle callbacks above, and foreground is recomputed from it after
     * each change.
     */
    int activityCount;
    public boolean foreground;

    private void updateForeground() {
        if (activityCount > 0) {
            //处于前台
            foreground = true;
        } else {
            //在后台
            foreground = false;
        }
        Log.e("activityCount=", activityCount + "-------isForeground=" + foreground);
    }

    public String getImei(Context context, int slotId) {
        try {
            TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // getImei(int) is looked up by reflection; where the method is missing or the call
            // fails, the result is "".
            Method method = manager.getClass().getMethod("getImei", int.class);
            return (String) method.invoke(manager, slotId);
        } catch (Exception e) {
            return "";
        }
    }

    public String getMeid(Context context) {
        String meid = "";
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        try {
            Class<?> classTelephonyManager = tm.getClass();
            // getDeclaredMethod finds only methods declared on the runtime TelephonyManager class
            // itself; any failure, or a null result, gives "".
            Method getMeid = classTelephonyManager.getDeclaredMethod("getMeid");
            meid = (String) getMeid.invoke(tm);
            if (meid == null) {
                meid = "";
            }
        } catch (Throwable ex) {
        }
        return meid;
    }

    // 初始化广点通
    private void initGdt() {
        GDTADManager.getInstance().initWith(this, "YOUR_GDT_APP_ID");
    }

    public boolean isEmulator() {
        // True when any one build property matches an emulator pattern; the FINGERPRINT checks
        // cover a "generic" prefix and "vbox" or "test-keys" in any case.
        return Build.FINGERPRINT.startsWith("generic")
                || Build.FINGERPRINT.toLowerCase().contains("vbox")
                || Build.FINGERPRINT.toLowerCase().contains("test-keys")
                || Build.MODEL.contains("google_sdk")
                || Build.MODEL.contains("Emulator")
                || Build.MODEL.contains("Android SDK built for x86")
                || Build.MANUFACTURER.contains("Genymotion")
                || (Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic"))
                || "google_sdk".equals(Build.PRODUCT);
    }

    public Boolean hasLightSensor(Context context){
       SensorManager sensorManager =  (SensorManager)context.getSystemService(SENSOR_SERVICE);
       // True only when the system reports a default light sensor.
       if(sensorManager.getDefaultSensor(Sensor.TYPE_LIGHT)!= null){
          return true;
       }else {
           return false;
       }
    }
}
