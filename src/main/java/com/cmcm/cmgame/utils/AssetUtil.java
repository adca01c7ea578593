/*
 * Reads an asset file through the context's AssetManager and returns its text as one string. A
 * null context, or any exception while opening or reading, yields null after the stack trace is
 * printed. The streams are closed in the finally block on every path.
 */
package com.cmcm.cmgame.utils;

import android.content.Context;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

public class AssetUtil {
    /**
     * 读取Asset资源文件
     */
    public static String readAsset(Context context, String url) {
        if (context == null) {
            return null;
        }
        InputStream inputStream = null;
        InputStreamReader inputStreamReader = null;
        BufferedReader bufferedReader = null;
        try {
            inputStream = context.getAssets().open(url);
            if (inputStream == null) {
                return null;
            }
            inputStreamReader = new InputStreamReader(inputStream);
            bufferedReader = new BufferedReader(inputStreamReader);
            StringBuilder resultBuilder = new StringBuilder();
            while (true) {
                String nextLine = bufferedReader.readLine();
                // Lines are appended with no separator, so lines "a" and "b" give "ab".
                if (nextLine != null) {
                    resultBuilder.append(nextLine);
                } else {
                    return resultBuilder.toString();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            IoUtils.closeQuietly(inputStream);
            IoUtils.closeQuietly(inputStreamReader);
            IoUtils.closeQuietly(bufferedReader);
        }
        return null;
    }
}
