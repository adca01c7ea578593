/*
 * Turns server image paths into absolute URLs.
 */
package com.dalnonor.game.sdk;

/**
 * 服务器给的图片地址可能是相对路径，补全为完整地址。
 */
public final class ImageUrls {
    private ImageUrls() {
    }

    public static String resolve(String url) {
        if (url == null || url.isEmpty() || url.startsWith("http://") || url.startsWith("https://")) {
            return url;
        }
        if (url.startsWith("//")) {
            return "http:" + url;
        }
        return RealNameApi.baseUrl() + (url.startsWith("/") ? url : "/" + url);
    }

    public static String toFullUrl(String url) {
        return resolve(url);
    }
}
