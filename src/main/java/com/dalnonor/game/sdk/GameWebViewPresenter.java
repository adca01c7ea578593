/*
 * Drives one game page. Static helpers verify the player and load saved game data before launch,
 * and an instance tied to a StartGameInfo handles the running game. After construction the
 * presenter asks the view to load the game URL, and onGameOpened records the open and fetches the
 * ranking. startRound and submitScore bracket each round through the playing and unsubmittedScore
 * flags, while the reporting, play-time reward and result-data calls pass server replies back to
 * the GameView. userGameData is static, so all instances share it until it is cleared.
 */
package com.dalnonor.game.sdk;

import android.os.Bundle;
import android.support.v4.util.Consumer;
import android.widget.Toast;

import com.dalnonor.base.opensdk.ErrMsg;
import com.dalnonor.game.opensdk.adsdk.CheckAdSuccessResult;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * 游戏页：开局前的校验和玩家数据，开局后的上报、时长红包、成绩提交和排行。
 */
public class GameWebViewPresenter extends BasePresenter<GameWebViewPresenter.GameView> {
    /** 玩家在当前游戏保存的数据，H5 通过 bmh_core 取。 */
    private static String userGameData;

    /**
     * May be null; then no URL is loaded, and any method that calls gameId() throws a
     * NullPointerException.
     */
    private final StartGameInfo startGameInfo;
    /**
     * Filled by onGameOpened; getOpenGameRecord returns this same instance, e.g. for
     * RealNameApi.reportGameClosed.
     */
    private final OpenGameRecord openGameRecord = new OpenGameRecord();
    /**
     * Returned by reference from getRankingList, so holders see it cleared and refilled after each
     * successful ranking load or score submission.
     */
    private final List<RankingItem> rankingList = new ArrayList<>();
    /**
     * True from startRound until a successful submitScore; setPlaying lets the view change it
     * directly.
     */
    private boolean playing;
    /**
     * True from startRound until a successful submitScore or a resetRound call; it marks a round
     * whose score has not reached the server.
     */
    private boolean unsubmittedScore;

    public GameWebViewPresenter(StartGameInfo startGameInfo, final GameView view) {
        super(view);
        this.startGameInfo = startGameInfo;
        if (startGameInfo != null) {
            // 视图拿到 presenter 之后再加载游戏
            view.postDelayedTask(new Runnable() {
                @Override
                public void run() {
                    view.loadGameUrl();
                }
            }, 0);
        }
    }

    public static void verifyPlayer(long gameId, final VerifyCallback callback) {
        RealNameApi.post("game/player/verify", new TypeToken<ApiResponse<VerifyResult>>() { }.getType(),
                new RealNameApi.DataCallback<VerifyResult>() {
                    @Override
                    void onData(boolean success, ErrMsg errMsg, VerifyResult data) {
                        // A successful reply without data is still reported through onFail.
                        if (success && data != null) {
                            callback.onVerified(data);
                        } else {
                            callback.onFail(errMsg);
                        }
                    }
                }, "gameId", gameId);
    }

    public static void loadUserGameData(long gameId, final GameDataCallback callback) {
        RealNameApi.post("game/user/data", new TypeToken<ApiResponse<UserGameData>>() { }.getType(),
                new RealNameApi.DataCallback<UserGameData>() {
                    @Override
                    void onData(boolean success, ErrMsg errMsg, UserGameData data) {
                        if (success) {
                            // A successful reply with no data becomes an empty UserGameData, so
                            // onGameDataLoaded never receives null.
                            callback.onGameDataLoaded(data == null ? new UserGameData() : data);
                        } else {
                            callback.onFail(errMsg);
                        }
                    }
                }, "gameId", gameId);
    }

    public static void setUserGameData(String gameData) {
        userGameData = gameData;
    }

    public static String getUserGameData() {
        return userGameData;
    }

    /**
     * Clears only the static game data; instance flags and the ranking list are untouched.
     */
    public static void clearRunningGame() {
        userGameData = null;
    }

    private long gameId() {
        // Needs a non-null startGameInfo; every server call of an instance depends on it.
        return startGameInfo.getGameInfo().getGameId();
    }

    public boolean isPlaying() {
        return playing;
    }

    public void setPlaying(boolean playing) {
        this.playing = playing;
    }

    public boolean hasUnsubmittedScore() {
        return unsubmittedScore;
    }

    public void resetRound() {
        unsubmittedScore = false;
    }

    public OpenGameRecord getOpenGameRecord() {
        return openGameRecord;
    }

    public List<RankingItem> getRankingList() {
        return rankingList;
    }

    public void onGameOpened() {
        // The record stamps the open time now, which later gives the play duration; the ranking is
        // fetched afterwards.
        openGameRecord.open(startGameInfo.getOpenGameId(), gameId());
        loadRanking();
    }

    private void loadRanking() {
        RealNameApi.post("game/ranking", new TypeToken<ApiResponse<List<RankingItem>>>() { }.getType(),
                new RealNameApi.DataCallback<List<RankingItem>>() {
                    @Override
                    void onData(boolean success, ErrMsg errMsg, List<RankingItem> data) {
                        // On failure or missing data the previous ranking is kept.
                        if (success && data != null) {
                            rankingList.clear();
                            rankingList.addAll(data);
                        }
                    }
                }, "gameId", gameId());
    }

    public void reportGameAction(String action, String data) {
        report("game/action", "action", action, "data", data);
    }

    public void reportJsError(String path, String message) {
        report("game/js/error", "path", path, "message", message);
    }

    /**
     * Sends the game id, the open-game id and the view's start time, plus two extra pairs. A null
     * value2 is replaced by an empty string because post would send the text "null"; value1 is
     * passed unchanged.
     */
    private void report(String action, String key1, String value1, String key2, String value2) {
        RealNameApi.post(action, ApiResponse.class, new ResultCallback<ApiResponse>() {
            @Override
            public void onResult(boolean success, ErrMsg errMsg, ApiResponse response) {
            }
        }, "gameId", gameId(), "openGameId", startGameInfo.getOpenGameId(), "startTime", view.getStartTime(),
                key1, value1, key2, value2 == null ? "" : value2);
    }

    public void startPlayTimeReward() {
        RealNameApi.post("game/playtime/info", new TypeToken<ApiResponse<PlayTimeReward>>() { }.getType(),
                new RealNameApi.DataCallback<PlayTimeReward>() {
                    @Override
                    void onData(boolean success, ErrMsg errMsg, PlayTimeReward data) {
                        // The view's success flag is false when the reply lacks data, even if the
                        // request itself succeeded.
                        view.onRedBagInfo(success && data != null, errMsg, data);
                    }
                }, "gameId", gameId());
    }

    /** H5 开始一局：登记开局，之后的成绩才能提交。 */
    public void startRound(final String param) {
        // Both flags are set before the request goes out, so they stay set even if the server
        // rejects the start.
        playing = true;
        unsubmittedScore = true;
        RealNameApi.post("game/round/start", ApiResponse.class,
                new RealNameApi.DataCallback<Void>() {
                    @Override
                    void onData(boolean success, ErrMsg errMsg, Void data) {
                        // Passes score 0 because no score exists yet; errMsg is never null here,
                        // since post always builds one.
                        view.onSubmitResult(success, errMsg.getMessage(), param, 0);
                    }
                }, "gameId", gameId(), "openGameId", startGameInfo.getOpenGameId());
    }

    /** H5 结束一局：提交成绩，结果（奖励、排行）交给视图。 */
    public void submitScore(final String param, long score) {
        RealNameApi.post("game/score/submit", new TypeToken<ApiResponse<GameResult>>() { }.getType(),
                new RealNameApi.DataCallback<GameResult>() {
                    @Override
                    void onData(boolean success, ErrMsg errMsg, GameResult result) {
                        // On failure only a toast is shown; playing and unsubmittedScore keep
                        // their values, so a round begun by startRound still counts as
                        // unsubmitted.
                        if (!success || result == null) {
                            Toast.makeText(AppContext.getContext(), "成绩提交失败：" + errMsg.getMessage(), Toast.LENGTH_LONG).show();
                            return;
                        }
                        playing = false;
                        unsubmittedScore = false;
                        // The ranking is replaced only when the reply includes one; otherwise the
                        // old list stays.
                        if (result.getRankings() != null) {
                            rankingList.clear();
                            rankingList.addAll(result.getRankings());
                        }
                        view.onGameFinished(param, result);
                    }
                }, "gameId", gameId(), "openGameId", startGameInfo.getOpenGameId(), "score", score,
                "startTime", view.getStartTime());
    }

    /** H5 要本人在该游戏的成绩数据。 */
    public void loadGameResultData(final String param) {
        RealNameApi.post("game/result/data", new TypeToken<ApiResponse<GameResultData>>() { }.getType(),
                new RealNameApi.DataCallback<GameResultData>() {
                    @Override
                    void onData(boolean success, ErrMsg errMsg, GameResultData data) {
                        // The view gets the data even on failure, in which case it is null.
                        view.onGameResultData(param, data);
                    }
                }, "gameId", gameId());
    }

    public interface VerifyCallback {
        void onVerified(VerifyResult result);

        void onFail(ErrMsg errMsg);
    }

    public interface GameDataCallback {
        void onGameDataLoaded(UserGameData gameData);

        void onFail(ErrMsg errMsg);
    }

    /**
     * Callbacks the game activity implements; the param strings given to startRound, submitScore
     * and loadGameResultData come back unchanged with their answers.
     */
    public interface GameView {
        void initWebView(Bundle savedInstanceState);

        void loadGameUrl();

        String getStartTime();

        void onBannerRefresh();

        void onCheckAdResult(String param, CheckAdSuccessResult result);

        void onVideoPlayResult(String param, int code, String videoLocalPath);

        void onBannerRequest(String param, BannerPosition bannerAd);

        void postDelayedTask(Runnable task, long delayInMillis);

        void onRedBagInfo(boolean success, ErrMsg errMsg, PlayTimeReward redBagData);

        void onGameFinished(String param, GameResult gameResult);

        void onGameProgress(String param, long cur, long total);

        @Deprecated
        void onGameEvent(String param, String data);

        void onSubmitResult(boolean success, String reason, String param, long score);

        void onGameResultData(String param, GameResultData gameResultData);

        void getCurrentPath(Consumer<String> callback);
    }
}
