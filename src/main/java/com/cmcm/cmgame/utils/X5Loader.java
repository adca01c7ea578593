/*
 * Reaches the optional X5 web view support only by reflection, so this code does not depend on
 * those classes at compile time. initX5 calls a static init method when the config forces X5 or
 * the device runs API 22 or lower. createWebView and createX5Module build the web view and its
 * WebViewInterface wrapper. Each returns null when a class or constructor cannot be found, and
 * initX5 only logs the error.
 */
package com.cmcm.cmgame.utils;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.view.View;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

public class X5Loader {

    public static boolean x5Enabled = false;
    public static int x5Version;
    public static String  url = "";

    public static void initX5(Application application) {

        if (ConfigUtil.getConfig("", "all_use_x5", false, boolean.class)
                || Build.VERSION.SDK_INT <= 22) {
            try {
                LogUtil.log("gamesdk_X5", "initqqx5");
                Class<?> x5CmGameSdk = Class.forName("com.cmgame.x5fit.X5CmGameSdk");
                Method x5CmGameSdkcurInit = x5CmGameSdk.getMethod("initX5Sdk", Application.class);
                x5CmGameSdkcurInit.invoke(null, application);
            } catch (Exception e) {
                LogUtil.log("gamesdk_X5", e.getMessage());
            }
        }
    }

    public static boolean isX5Enabled() {
        return x5Enabled;
    }

    public static View createWebView(Context context) {
        View webView = null;
        try {
            Class<?> webViewClass = Class.forName("com.tencent.smtt.sdk.WebView");
            Constructor<?> dexConstructor = webViewClass.getConstructor(Context.class);
            webView = (View) dexConstructor.newInstance(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return webView;
    }

    public static WebViewInterface createX5Module(View webView) {
        if (webView == null) {
            return null;
        }
        WebViewInterface x5WebViewModule = null;
        try {
            // The module class is looked up, without being initialized, through the web view's own
            // class loader. Its constructor must take exactly the web view's runtime class.
            Class<?> x5WebViewModuleCls = Class.forName("com.cmgame.x5fit.X5WebViewModule", false, webView.getClass().getClassLoader());
            Constructor<?> localConstructor = x5WebViewModuleCls.getConstructor(webView.getClass());
            x5WebViewModule = (WebViewInterface) localConstructor.newInstance(webView);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return x5WebViewModule;
    }

}
