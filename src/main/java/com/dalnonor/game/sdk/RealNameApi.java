/*
 * Single HTTP gateway to the game platform. post flattens name/value pairs into a form and sends
 * it with one shared AsyncHttpClient. It parses the UTF-8 body with Gson into the requested type
 * and calls back on the main looper. DataCallback sits on top to unwrap ApiResponse and turn
 * server-side failures into success false. The public methods are thin wrappers that fix an
 * endpoint, a response type and the parameter names.
 */
package com.dalnonor.game.sdk;

import android.content.Context;
import android.os.Looper;

import com.dalnonor.base.opensdk.ErrMsg;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestHandle;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.ResponseHandlerInterface;

import java.lang.reflect.Type;
import java.nio.charset.Charset;

import cz.msebera.android.httpclient.Header;
import cz.msebera.android.httpclient.client.methods.HttpUriRequest;
import cz.msebera.android.httpclient.impl.client.DefaultHttpClient;
import cz.msebera.android.httpclient.protocol.BasicHttpContext;
import cz.msebera.android.httpclient.protocol.HttpContext;

/**
 * 游戏平台的接口。地址是 {@link #baseUrl()} + "/" + action，参数以表单 POST，响应为 JSON。
 * 回调总在主线程。
 */
public final class RealNameApi {
    /** 服务器地址的设置项（系统属性）。 */
    public static final String BASE_URL_PROPERTY = "dalnonor.game.server";
    /**
     * Shared by post and GameTagCodec.
     */
    static final Gson GSON = new Gson();
    /**
     * One client serves every request; the override only changes the context each request gets.
     */
    private static final AsyncHttpClient CLIENT = new AsyncHttpClient() {
        @Override
        protected RequestHandle sendRequest(DefaultHttpClient client, HttpContext httpContext, HttpUriRequest uriRequest,
                                            String contentType, ResponseHandlerInterface responseHandler, Context context) {
            // 每个请求用自己的 context：同时进行的请求共用一个时，会读到别的请求已放回的连接而失败
            return super.sendRequest(client, new BasicHttpContext(httpContext), uriRequest, contentType, responseHandler, context);
        }
    };

    private RealNameApi() {
    }

    public static String baseUrl() {
        // Read on every call, so a changed property affects later requests; without it the default
        // local address is used.
        return System.getProperty(BASE_URL_PROPERTY, "http://127.0.0.1:8080");
    }

    /**
     * 发一个请求；params 是成对的名字和值。
     */
    static <R> void post(String action, final Type type, final ResultCallback<R> callback, Object... params) {
        RequestParams form = new RequestParams();
        // Reads pairs two at a time and drops a trailing odd element. Values go through
        // String.valueOf, so null becomes "null". E.g. ("gameId", 7, "score", 120L) gives gameId=7
        // and score=120.
        for (int i = 0; i + 1 < params.length; i += 2) {
            form.put(String.valueOf(params[i]), String.valueOf(params[i + 1]));
        }
        // The handler is bound to the main looper, which is why every callback runs on the main
        // thread.
        CLIENT.post(baseUrl() + "/" + action, form, new AsyncHttpResponseHandler(Looper.getMainLooper()) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] body) {
                R response;
                // Any RuntimeException from Gson, such as one from malformed JSON, ends as a
                // failure with a parse-error message instead of propagating.
                try {
                    response = GSON.fromJson(new String(body, Charset.forName("UTF-8")), type);
                } catch (RuntimeException e) {
                    callback.onResult(false, new ErrMsg("数据解析失败"), null);
                    return;
                }
                // An empty body parses to null, which is reported as a failure with an empty-data
                // message.
                callback.onResult(response != null, new ErrMsg(response != null ? "" : "数据为空"), response);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] body, Throwable error) {
                callback.onResult(false, new ErrMsg("网络错误(" + statusCode + ")"), null);
            }
        });
    }

    /**
     * 取出 ApiResponse 的 data：服务器回了失败时，把它的 msg 放进 errMsg，success 为 false。
     */
    abstract static class DataCallback<T> implements ResultCallback<ApiResponse<T>> {
        @Override
        public void onResult(boolean success, ErrMsg errMsg, ApiResponse<T> response) {
            // Only a delivered response is checked; transport failures pass through with null
            // data.
            if (success) {
                errMsg.updateByResponse(response);
                // From here success reflects the server's own verdict, not just the transport.
                success = response.isSuccess();
            }
            onData(success, errMsg, success ? response.getData() : null);
        }

        abstract void onData(boolean success, ErrMsg errMsg, T data);
    }

    public static void submitRealName(String realName, String idNumber, ResultCallback<ApiResponse<Void>> callback) {
        // Uses the raw ApiResponse.class, so data is not typed.
        post("game/realname/submit", ApiResponse.class, callback,
                "realName", realName, "idNumber", idNumber);
    }

    public static void refreshPlayTimeReward(String refreshKey, long gameId, ResultCallback<ApiResponse<PlayTimeReward>> callback) {
        post("game/playtime/refresh", new TypeToken<ApiResponse<PlayTimeReward>>() { }.getType(), callback,
                "refreshKey", refreshKey, "gameId", gameId);
    }

    public static void receivePlayTimeReward(long gameId, ResultCallback<ApiResponse<PlayTimeReward>> callback) {
        post("game/playtime/receive", new TypeToken<ApiResponse<PlayTimeReward>>() { }.getType(), callback,
                "gameId", gameId);
    }

    /** 上报游戏关闭，不关心结果。 */
    public static void reportGameClosed(OpenGameRecord record) {
        // Fire-and-forget; playSeconds is whole seconds since open(), e.g. 90,500 ms gives 90.
        post("game/close", ApiResponse.class, new ResultCallback<ApiResponse>() {
            @Override
            public void onResult(boolean success, ErrMsg errMsg, ApiResponse response) {
            }
        }, "openGameId", record.getOpenGameId(), "gameId", record.getGameId(),
                "playSeconds", (System.currentTimeMillis() - record.getOpenTime()) / 1000);
    }

    public static void loadNewHandGames(ResultCallback<ListResponse<GameItem>> callback) {
        // Takes no paging parameters; the whole list arrives in one ListResponse.
        post("game/newhand", new TypeToken<ListResponse<GameItem>>() { }.getType(), callback);
    }

    public static void loadEndlessGames(boolean refresh, int page, int size, ResultCallback<ApiResponse<PageData<GameItem>>> callback) {
        // Uses the same refresh, page and size trio as GameListLoader, but without its stale-data
        // override.
        post("game/endless", new TypeToken<ApiResponse<PageData<GameItem>>>() { }.getType(), callback,
                "refresh", refresh, "page", page, "size", size);
    }

    public static void loadGoodGames(boolean refresh, int page, int size, ResultCallback<ApiResponse<PageData<GameInfo2>>> callback) {
        post("game/good", new TypeToken<ApiResponse<PageData<GameInfo2>>>() { }.getType(), callback,
                "refresh", refresh, "page", page, "size", size);
    }

    public static void loadOnlineGames(boolean refresh, int page, int size, ResultCallback<ApiResponse<PageData<ThirdPartyGame>>> callback) {
        post("game/online", new TypeToken<ApiResponse<PageData<ThirdPartyGame>>>() { }.getType(), callback,
                "refresh", refresh, "page", page, "size", size);
    }

    public static void loadThisWeekHighReward(int size, ResultCallback<ApiResponse<RewardInfo>> callback) {
        post("game/week/reward", new TypeToken<ApiResponse<RewardInfo>>() { }.getType(), callback, "size", size);
    }

    public static void loadWeekHot(int size, ResultCallback<ListResponse<HotGame>> callback) {
        post("game/week/hot", new TypeToken<ListResponse<HotGame>>() { }.getType(), callback, "size", size);
    }
}
