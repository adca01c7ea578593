// Stand-in for the cmgame mini-game SDK's entry (outside SDK, not served; shrunk name kept as the app writes it).
// init stores the config; the games are a small list given by the stand-in (no game server), each played at
// the configured host; a started game opens H5GameActivity, which reports the play time on close.
package com.cmcm.cmgame;

import android.app.Application;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.cmcm.cmgame.activity.H5GameActivity;

import java.util.LinkedHashMap;
import java.util.Map;

public final class a_2 {
    /** 替身的游戏列表：id 与名称 */
    public static final Map<String, String> GAMES = new LinkedHashMap<>();

    static {
        GAMES.put("standin-game-1", "Stand-in game 1");
        GAMES.put("standin-game-2", "Stand-in game 2");
        GAMES.put("standin-game-3", "Stand-in game 3");
    }

    static Application application;
    static com.cmcm.cmgame.gamedata.a_2 config;
    static b_2 gameClickCallback;
    public static g_2 playTimeCallback;

    public static void a(Application app, com.cmcm.cmgame.gamedata.a_2 gameConfig, i loader, boolean debug) {
        application = app;
        com.cmcm.cmgame.utils.AppInfo.setContext(app);
        config = gameConfig;
    }

    public static String g() {
        return "stand-in 1.0";
    }

    /** 初始化账号：替身没有账号服务器 */
    public static void b() {
    }

    public static void a(b_2 callback) {
        gameClickCallback = callback;
    }

    public static void a(g_2 callback) {
        playTimeCallback = callback;
    }

    /** 替身没有账号与退出信息，不回调 */
    public static void a(c_2 callback) {
    }

    public static void a(e_2 callback) {
    }

    public static void c() {
        gameClickCallback = null;
    }

    public static void f() {
        playTimeCallback = null;
    }

    public static boolean b(String gameId) {
        return gameId != null && GAMES.containsKey(gameId);
    }

    public static void c(String gameId) {
        if (!b(gameId) || application == null) {
            Log.e("cmgame", "game not found or sdk not initialised: " + gameId);
            return;
        }
        String name = GAMES.get(gameId);
        if (gameClickCallback != null) {
            gameClickCallback.a(name, gameId);
        }
        String host = config == null || TextUtils.isEmpty(config.getAppHost()) ? "" : config.getAppHost();
        Intent intent = new Intent(application, H5GameActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("ext_game_id", gameId);
        intent.putExtra("ext_game_name", name);
        intent.putExtra("ext_url", host + "/" + gameId);
        application.startActivity(intent);
    }
}
