/*
 * Supplies a short-lived game token for the logged-in session, returning the copy cached in
 * preferences while the last successful fetch is under an hour old and otherwise starting a
 * background fetch. The fetch posts the app id, the session token and the single channel "cmcp" as
 * JSON. It reads a response map keyed by channel, stores the token and its expiry in preferences,
 * and stamps lastTokenTime. Failures are logged, reported and retried up to three times.
 * lastTokenTime lives only in memory, so after a process restart the first call with a session
 * token always triggers a fetch.
 */
package com.cmcm.cmgame.account;

import android.text.TextUtils;
import android.util.Log;

import com.cmcm.cmgame.GameSdk;
import com.cmcm.cmgame.bean.GameTokenBean;
import com.cmcm.cmgame.bean.ResponseBean;
import com.cmcm.cmgame.bean.TokenGetBean;
import com.cmcm.cmgame.report.ReportManager;
import com.cmcm.cmgame.utils.GsonUtil;
import com.cmcm.cmgame.utils.HttpUtil;
import com.cmcm.cmgame.utils.PrefsHelper;
import com.cmcm.cmgame.utils.ThreadPool;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * 用于获取游戏Token
 */
public class GameTokenManager {

  /**
   * Wall-clock millis of the last successful save; 0 means no fetch has succeeded in this process.
   */
  private static long lastTokenTime = 0L;

  public static String getGameToken() {

    // Without a session token the session is cleared and null is returned, leaving the stored game
    // token untouched.
    if (TextUtils.isEmpty(TokenSession.getInstance().getToken())) {
      TokenSession.getInstance().clear();
      return null;
    }

    String gameToken = PrefsHelper.getString("cmcp", null);
    long expireTime = PrefsHelper.getLong("cmcp-expire-time", 0L);
    long curTimeSecs = (System.currentTimeMillis() / 1000);
    Log.d("gamesdk_token", "getGameToken isLogin: " + TokenSession.getInstance().isLogin()
        + " hasGameToken: " + !TextUtils.isEmpty(gameToken) + " expireTime: " + expireTime + " curTimeSecs: "
        + curTimeSecs);
    // Freshness is judged only by lastTokenTime; the stored expiry is read above just for the log
    // line.
    if (!TextUtils.isEmpty(gameToken) && !isTokenExpired()) {
      return gameToken;
    }

    // The fetch is asynchronous, so this call still returns the old stored value, possibly null,
    // and a new token is visible only to later calls.
    requestGameToken();
    return gameToken;
  }

  /**
   * Example: a save at 10:00:00 and a call at 10:59:59 gives a diff under 3,600,000 ms, so the
   * token is not expired. At exactly one hour it is still valid because the test is strict, and
   * one millisecond later it is expired.
   */
  private static boolean isTokenExpired() {
    long curTime = System.currentTimeMillis();
    if (lastTokenTime == 0) {
      return true;
    }
    long diff = curTime - lastTokenTime;
    long oneHour = TimeUnit.HOURS.toMillis(1);
    return diff > oneHour;
  }

  public static void requestGameToken() {

    final String savedGameToken = PrefsHelper.getString("cmcp", "");
    long expireTime = PrefsHelper.getLong("cmcp-expire-time", -1L);
    long curTimeSecs = (System.currentTimeMillis() / 1000);
    final String token = TokenSession.getInstance().getToken();
    // 过期时间距今超过30天
    final boolean isTempGameToken = (expireTime - 2592000L > curTimeSecs);

    if (TextUtils.isEmpty(token)) {
      Log.d("gamesdk_token", "requestH5GameToken token is null and isTempGameToken: "
          + isTempGameToken + " hasSavedGameToken: " + !TextUtils.isEmpty(savedGameToken));
      return;
    }

    // The session token is captured when the call is made, so a retry posted later reads the
    // session again through requestGameToken.
    ThreadPool.execute2(new ThreadPool.NamedRunnable() {
      @Override
      public String getName() {
        return "initGameAccountInfo";
      }

      @Override
      public void run() {

        TokenGetBean tokenBean = new TokenGetBean();
        tokenBean.setApp_id(GameSdk.getConfig().getAppId());
        tokenBean.setToken(token);
        List<String> channels = new ArrayList<>();
        channels.add("cmcp");
        tokenBean.setChannel_id(channels);
        String requestParams = GsonUtil.toJson(tokenBean);
        String tokenCfg = AccountUrls.getTokenUrl();
        try {
          Log.d("gamesdk_token",
              "getTokenUrl: " + tokenCfg);
          String response = HttpUtil.postJson(tokenCfg, null, requestParams);
          ResponseBean<Map<String, GameTokenBean>> responseBean = (ResponseBean<Map<String, GameTokenBean>>) GsonUtil
              .parseJson(new TypeToken<ResponseBean<Map<String, GameTokenBean>>>() {
              }, response);
          // A null parse result or an unsuccessful flag counts as a failure.
          if (responseBean == null || !responseBean.isSuccess()) {
            Log.d("gamesdk_token", "initGameAccountInfo fail2 response: " + response);
            retryRequest();
            ReportManager reportManager = new ReportManager();
            reportManager.report(3, 1, "请求失败");
            return;
          }

          Map<String, GameTokenBean> data = responseBean.getData();
          GameTokenBean gameToken = null;
          if (data != null) {
            gameToken = data.get("cmcp");
          }
          // A successful response with no "cmcp" entry is also treated as a failure and retried.
          if (gameToken == null) {
            Log.d("gamesdk_token", "initGameAccountInfo fail response: " + response);
            ReportManager reportManager = new ReportManager();
            reportManager.report(3, 2, "请求到的数据为空");
            retryRequest();
          } else {
            String game_token = gameToken.getGame_token();
            long expire_time = gameToken.getExpire_time();
            Log.d("gamesdk_token", "saveGameTokenToLocal isTempGameToken: " + isTempGameToken
                + " hasGameToken: " + !TextUtils.isEmpty(game_token) + " expire_time: " + expire_time);
            saveGameToken(gameToken);
            // Set only after the save, so getGameToken stops refetching for the next hour.
            lastTokenTime = System.currentTimeMillis();
          }
        } catch (Exception e) {
          e.printStackTrace();
          Log.d("gamesdk_token", "initGameAccountInfo fail3 e: " + e.getMessage());
          retryRequest();
          ReportManager reportManager = new ReportManager();
          reportManager.report(3, 3, "请求异常");
        }
      }
    });
  }

  /**
   * Shared by every request chain and not reset on success, so a count left from earlier failures
   * carries over.
   */
  private static int retryCount = 0;

  /**
   * Starting from 0, the first three failures raise the count to 3 and each posts a new fetch. The
   * fourth failure finds 3, resets to 0 and stops, so one chain makes four attempts in total with
   * no delay between them.
   */
  private static void retryRequest() {
    if (retryCount < 3) {
      retryCount++;
      requestGameToken();
    } else {
      retryCount = 0;
    }
  }

  /**
   * Writes under the same keys that getGameToken and requestGameToken read; a null bean writes
   * nothing.
   */
  private static void saveGameToken(GameTokenBean bean) {
    if (bean == null) {
      return;
    }

    PrefsHelper.putString("cmcp", bean.getGame_token());
    PrefsHelper.putLong("cmcp-expire-time", bean.getExpire_time());
  }
}
