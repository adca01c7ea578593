package com.dalnonor.game.opensdk;

import android.view.ViewGroup;

import com.dalnonor.base.core.SuccessCallback;
import com.dalnonor.game.opensdk.adsdk.CheckAdSuccessResult;
import com.dalnonor.game.opensdk.handlers.BannerAdHandler;
import com.dalnonor.game.opensdk.handlers.GameHandler;

/**
 * 宿主 App 实现的游戏监听：登录用户、横幅广告、激励视频、时长红包。
 * 可另外实现 {@link EarningGameListener}、{@link GameEventAware}、
 * {@link com.dalnonor.game.opensdk.awares.GameSplashImageAware}。
 */
public interface BasicGameListener {
    /** 给出当前登录的平台用户；未登录时宿主自己去登录，成功后再回调。 */
    void requestLoginUser(GameHandler handler, SuccessCallback<PlatformLoginUser> callback);

    /** 把横幅广告放进 container，结束时调 handler 的 onSuccess / onFail。 */
    void loadBannerAd(ViewGroup container, BannerAdHandler handler);

    /** H5 询问是否有激励视频可看。 */
    void checkAd(GameHandler handler, SuccessCallback<CheckAdSuccessResult> callback);

    /** 播放激励视频，回调结果码：1 看完，0 中途关闭，-1 失败。 */
    void playVideoAd(GameHandler handler, SuccessCallback<Integer> callback);

    /** 领取了时长红包。 */
    void onPlayTimeReward(GameHandler handler, PlayTimeRewardInfo info);
}
