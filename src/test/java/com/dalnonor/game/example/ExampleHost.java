package com.dalnonor.game.example;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalnonor.base.core.SuccessCallback;
import com.dalnonor.game.opensdk.AppPlatformConfigVo;
import com.dalnonor.game.opensdk.BasicGameListener;
import com.dalnonor.game.opensdk.EarningGameListener;
import com.dalnonor.game.opensdk.FinishShangJinTaskResult;
import com.dalnonor.game.opensdk.GameEventAware;
import com.dalnonor.game.opensdk.PlatformLoginUser;
import com.dalnonor.game.opensdk.PlayTimeRewardInfo;
import com.dalnonor.game.opensdk.adsdk.CheckAdSuccessResult;
import com.dalnonor.game.opensdk.handlers.BannerAdHandler;
import com.dalnonor.game.opensdk.handlers.DaBangGameHandler;
import com.dalnonor.game.opensdk.handlers.GameHandler;
import com.dalnonor.game.opensdk.handlers.ShangJinGameHandler;
import com.dalnonor.game.sdk.GameSdk;
import com.dalnonor.game.sdk.suit.SuitActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Example host of the game-center module: it does the host's part only. It implements the
 * opensdk listeners (login user, banner, ads, rewards), initialises GameSdk and opens the
 * game-center home. The game server's address comes from the system property
 * "dalnonor.game.server".
 */
public class ExampleHost implements BasicGameListener, EarningGameListener, GameEventAware {
    /** What the module handed to the host, in order (a real host would credit the user). */
    public final List<Object> received = new ArrayList<>();

    /** In the host's Application.onCreate. */
    public static ExampleHost init(Application app, AppPlatformConfigVo config) {
        ExampleHost host = new ExampleHost();
        GameSdk.init(app, config, host);
        return host;
    }

    /** From any host screen: the game-center home. */
    public static void openHome(Activity from) {
        from.startActivity(new Intent(from, SuitActivity.class));
    }

    @Override
    public void requestLoginUser(GameHandler handler, SuccessCallback<PlatformLoginUser> callback) {
        callback.onSuccess(new PlatformLoginUser().setUserId("u1").setNickname("示例用户"));
    }

    @Override
    public void loadBannerAd(ViewGroup container, BannerAdHandler handler) {
        TextView banner = new TextView(container.getContext());
        banner.setText("横幅广告");
        container.addView(banner);
        handler.onSuccess();
    }

    @Override
    public void checkAd(GameHandler handler, SuccessCallback<CheckAdSuccessResult> callback) {
        callback.onSuccess(new CheckAdSuccessResult(true, true));
    }

    @Override
    public void playVideoAd(GameHandler handler, SuccessCallback<Integer> callback) {
        callback.onSuccess(1);
    }

    @Override
    public void onPlayTimeReward(GameHandler handler, PlayTimeRewardInfo info) {
        received.add(info);
    }

    @Override
    public void onFinishShangJinTask(ShangJinGameHandler handler, FinishShangJinTaskResult result) {
        received.add(result);
    }

    @Override
    public void afterSubmitDaBangGame(DaBangGameHandler handler) {
        received.add(handler);
    }
}
