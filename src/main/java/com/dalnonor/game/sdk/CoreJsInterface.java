/*
 * Bridge object the H5 game calls through: postMessage moves each call onto the UI thread, and
 * dispatch parses the JSON data and then routes by action to the activity, its presenter or the
 * host's game listener. param is passed along so replies can be matched to the request.
 * getUserGameData answers synchronously from the presenter.
 */
package com.dalnonor.game.sdk;

import android.webkit.JavascriptInterface;

import com.dalnonor.base.core.SuccessCallback;
import com.dalnonor.game.mvp.activity.GameWebViewActivity;
import com.dalnonor.game.opensdk.adsdk.CheckAdSuccessResult;
import com.dalnonor.game.opensdk.handlers.GameHandler;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

/**
 * H5 游戏调原生的入口，以 "bmh_core" 挂在 WebView 上：
 * bmh_core.postMessage(action, param, dataJson)；结果经 bmh.dispatchMessageFromNative(param, ...) 回给 H5。
 */
public class CoreJsInterface {
    private final GameWebViewActivity activity;

    public CoreJsInterface(GameWebViewActivity activity) {
        this.activity = activity;
    }

    /**
     * Returns its value directly to the JavaScript caller, on the WebView's bridge thread rather
     * than the UI thread.
     */
    @JavascriptInterface
    public String getUserGameData() {
        return GameWebViewPresenter.getUserGameData();
    }

    @JavascriptInterface
    public void postMessage(final String action, final String param, final String data) {
        // JavascriptInterface methods run on a WebView background thread, so the work is posted to
        // the UI thread.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Messages that arrive while the activity has no presenter are dropped.
                if (activity.getPresenter() != null) {
                    dispatch(action, param, data);
                }
            }
        });
    }

    void dispatch(String action, final String param, String data) {
        // Starts empty, so data that is absent, not an object or not parseable leaves every key
        // missing.
        JsonObject json = new JsonObject();
        if (data != null && !data.isEmpty()) {
            try {
                JsonElement parsed = new JsonParser().parse(data);
                if (parsed.isJsonObject()) {
                    json = parsed.getAsJsonObject();
                }
            } catch (JsonParseException e) {
                // 非 JSON 对象数据，按原文透传
            }
        }
        GameWebViewPresenter presenter = activity.getPresenter();
        switch (action) {
            case "hideSplash":
                activity.hideSplashView("h5");
                break;
            case "showRanking":
                activity.showRankingDialog();
                break;
            case "banner":
                // A missing x becomes "0.5" and a missing y becomes "0".
                activity.onBannerRequest(param, new BannerPosition()
                        .setX(json.has("x") ? json.get("x").getAsString() : "0.5")
                        .setY(json.has("y") ? json.get("y").getAsString() : "0"));
                break;
            case "checkAd":
                // The host answers asynchronously; param is captured so the result reaches the
                // activity tagged with the original request.
                GameSdk.getSdkContext(activity).getGameListener().checkAd(new GameHandler(activity),
                        new SuccessCallback<CheckAdSuccessResult>() {
                            @Override
                            public void onSuccess(CheckAdSuccessResult result) {
                                activity.onCheckAdResult(param, result);
                            }
                        });
                break;
            case "playVideo":
                GameSdk.getSdkContext(activity).getGameListener().playVideoAd(new GameHandler(activity),
                        new SuccessCallback<Integer>() {
                            @Override
                            public void onSuccess(Integer code) {
                                // The host's result code (1, 0 or -1 per playVideoAd) goes through
                                // unchanged; the third argument is null on this path.
                                activity.onVideoPlayResult(param, code, null);
                            }
                        });
                break;
            case "startRound":
                presenter.startRound(param);
                break;
            case "progress":
                // Expects numeric cur and total in data; both are read as longs.
                activity.onGameProgress(param, json.get("cur").getAsLong(), json.get("total").getAsLong());
                break;
            case "submitScore":
                presenter.submitScore(param, json.get("score").getAsLong());
                break;
            case "resultData":
                presenter.loadGameResultData(param);
                break;
            default:
                // Unknown actions go to the activity with the raw data string, not the parsed
                // object.
                activity.onGameEvent(param, data);
                break;
        }
    }
}
