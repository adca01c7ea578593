package com.tz.sdk.core.auth;

import android.support.v4.content.FileProvider;

/**
 * 文件访问授权（Content Provider）
 * <p>用于实现文件访问的授权，例如启动第三方应用程序访问某文件时，可通过这个类来赋予其读写权限</p>
 */
public class CoreFileProvider extends FileProvider {

}
