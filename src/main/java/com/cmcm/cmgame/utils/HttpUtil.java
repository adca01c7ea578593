/*
 * HTTP helpers over OkHttp. They offer a blocking JSON POST that returns the body text, an
 * asynchronous POST that reports through HttpCallback, and a blocking GET whose body Gson parses
 * into a given class. Query parameters are added by buildUrl. The async POST and the GET use the
 * shared HttpClientManager client, while postJson builds a new OkHttpClient on each call.
 */
package com.cmcm.cmgame.utils;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;

import java.io.IOException;
import java.util.Iterator;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class HttpUtil {
    public static final MediaType JSON_MEDIA_TYPE = MediaType.parse("application/json; charset=utf-8");
    public static final MediaType OCTET_MEDIA_TYPE = MediaType.parse("application/octet-stream");

    /**
     * Callbacks run on OkHttp's dispatcher threads, not the main thread; onFailure receives
     * transport errors and non-2xx responses.
     */
    public interface HttpCallback {
        void onSuccess(String response);

        void onFailure(Throwable throwable);
    }

    public static String postJson(String url, Map<String, Object> params, String json) throws IOException {
        if(params != null ){
            url = buildUrl(params, url);
        }
        Log.d("gamesdk_HttpUtil", "post: url=" + url + " json=" + json);
        OkHttpClient client = new OkHttpClient();
        Request.Builder builder = new Request.Builder();
        // An empty or null json sets no body, and Request.Builder then defaults to the GET method.
        if (!TextUtils.isEmpty(json)) {
            builder.post(RequestBody.create(JSON_MEDIA_TYPE, json));
        }
        Request request = builder.url(url).build();
        Response response = client.newCall(request).execute();
        // The status code is not checked, so the body text is returned for any code; only
        // transport failures throw IOException.
        String str = response.body().string();
        return str;
    }

    public static void postAsync(String url, RequestBody body, final HttpCallback callback) {
        postAsyncWithHeaders(url, null, body, callback);
    }

    public static void postAsyncWithHeaders(String url, Headers headers, RequestBody body, final HttpCallback callback) {
        // An empty URL returns at once, and the callback is never called.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Request.Builder builder = new Request.Builder().url(url).post(body);
        if (headers != null) {
            builder.headers(headers);
        }
        Request request = builder.build();
        HttpClientManager.getInstance().getClient()
                .newCall(request)
                .enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        if (callback != null) {
                            callback.onFailure(e);
                        }
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        // A non-2xx status becomes an IOException that carries the status message.
                        // A successful response with a null body calls neither callback method.
                        if (!response.isSuccessful()) {
                            if (callback != null) {
                                callback.onFailure(new IOException(response.message()));
                            }

                            Log.e("gamesdk_HttpUtil", "failure " + response.message());
                        } else {
                            if (callback != null) {
                                ResponseBody body = response.body();
                                if (body != null) {
                                    callback.onSuccess(body.string());
                                }
                            }
                        }
                        response.close();
                    }
                });
    }

    //同步方式获取任意类型的值
    public static <T> T getJson(String url, Map<String, Object> params, Class<T> t) throws IOException {
        if (TextUtils.isEmpty(url)) {
            // An empty URL is reported with an unchecked RuntimeException rather than IOException.
            throw new RuntimeException("Url can not be null.");
        }
        if(params != null){
            url = buildUrl(params, url);
        }
        Log.d("gamesdk_HttpUtil", "get: " + url);
        OkHttpClient client = HttpClientManager.getInstance().getClient();
        Request.Builder getBuilder = new Request.Builder()
                .url(url)
                .get()
                .header("Content-Type", "application/json");
        Request requestBuilder = getBuilder.build();
        Response response = client.newCall(requestBuilder).execute();
        // A non-2xx status closes the response and throws with the code, e.g. "Request failed.
        // Http code = 404".
        if (!response.isSuccessful()) {
            response.close();
            throw new RuntimeException("Request failed. " + "Http code = " + response.code());
        }
        ResponseBody body = response.body();
        if (body != null) {
            String responseStr = body.string();
            Log.d("gamesdk_HttpUtil", "code:" + response.code() + "  url:" + url + "  responseBody: " + responseStr);
            // An empty body gives null; otherwise Gson maps the JSON onto t, and Gson throws on
            // malformed JSON.
            if (TextUtils.isEmpty(responseStr)) {
                return null;
            }
            Gson gson = new Gson();
            T responseObj = gson.fromJson(responseStr, t);
            return responseObj;
        }
        return null;
    }

    /**
     * Appends key=value pairs after "?", joined by "&" in the map's iteration order; each value is
     * added through its toString with no URL encoding. For example, url "/p" with a=1 then b=x
     * gives "/p?a=1&b=x".
     */
    private static String buildUrl(Map<String, Object> params, String url) {
        // Null or empty params, or an empty url, return url unchanged with no "?" added.
        if (params == null || params.isEmpty() || TextUtils.isEmpty(url)) {
            return url;
        }

        StringBuilder builder = new StringBuilder();
        builder.append(url);
        builder.append("?");
        for (Iterator<Map.Entry<String, Object>> it = params.entrySet().iterator(); it.hasNext(); ) {
            Map.Entry<String, Object> next = it.next();
            Object value = next.getValue();
            builder.append(next.getKey());
            builder.append("=");
            builder.append(value);
            if (it.hasNext()) {
                builder.append("&");
            }
        }
        return builder.toString();
    }
}
