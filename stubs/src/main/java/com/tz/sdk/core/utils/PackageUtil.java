// Stand-in for the TZ ad SDK's PackageUtil (outside SDK, not served): finds the classes of a package on the
// app's class path (or in its dex on a device), and tells whether an app is installed.
package com.tz.sdk.core.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import dalvik.system.DexFile;

import java.io.File;
import java.io.IOException;
import java.net.JarURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.jar.JarEntry;

public final class PackageUtil {

    /** 包内的顶层类名（不含内部类） */
    public static List<String> getClassNames(Context context, String packageName) {
        List<String> names = new ArrayList<>();
        String path = packageName.replace('.', '/');
        try {
            Enumeration<URL> urls = context.getClassLoader().getResources(path);
            while (urls.hasMoreElements()) {
                URL url = urls.nextElement();
                if ("file".equals(url.getProtocol())) {
                    String[] files = new File(url.getPath()).list();
                    for (String file : files == null ? new String[0] : files) {
                        addClassName(names, packageName, file);
                    }
                } else if ("jar".equals(url.getProtocol())) {
                    Enumeration<JarEntry> entries = ((JarURLConnection) url.openConnection()).getJarFile().entries();
                    while (entries.hasMoreElements()) {
                        String entry = entries.nextElement().getName();
                        if (entry.startsWith(path + "/") && entry.indexOf('/', path.length() + 1) < 0) {
                            addClassName(names, packageName, entry.substring(path.length() + 1));
                        }
                    }
                }
            }
            if (names.isEmpty()) {
                // 设备上类在 dex 中
                Enumeration<String> entries = new DexFile(context.getPackageCodePath()).entries();
                while (entries.hasMoreElements()) {
                    String name = entries.nextElement();
                    if (name.startsWith(packageName + ".") && name.indexOf('.', packageName.length() + 1) < 0
                            && !name.contains("$")) {
                        names.add(name);
                    }
                }
            }
        } catch (IOException e) {
            LogUtil.error("TZSDK_PackageUtil_getClassNames", e.toString(), false);
        }
        return names;
    }

    private static void addClassName(List<String> names, String packageName, String file) {
        if (file.endsWith(".class") && !file.contains("$")) {
            names.add(packageName + "." + file.substring(0, file.length() - ".class".length()));
        }
    }

    public static boolean isPackageInstalled(Context context, String packageName) {
        if (context == null || TextUtils.isEmpty(packageName)) {
            return false;
        }
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
