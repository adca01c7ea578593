/*
 * Gates Android logging behind a master switch and per-level flags and drops null or empty
 * messages; each two-argument method forwards to its three-argument form with a null throwable.
 * Because isLogEnabled returns false, every debug, info and error call writes nothing, whatever
 * the level flags hold.
 */
package com.jaltetix.comm_dealer.util;

import android.text.TextUtils;
import android.util.Log;

/**
 * 打印Log 功能
 *
 * 日志总开关 isLogEnabled() 关闭时不输出任何日志
 */
public class Logger {
	
	private static boolean verboseEnabled = true;
    private static boolean debugEnabled = true;
    private static boolean infoEnabled = true;
	private static boolean wtfEnabled = true;
    private static boolean errorEnabled = true;

	public static void debug(String tag, String msg) {
		debug(tag, msg, null);
	}

	public static void debug(String tag, String msg, Throwable e) {
		// TextUtils.isEmpty is true for both null and "", so such messages are skipped even when
		// logging is on.
		if (isDebugEnabled() && !TextUtils.isEmpty(msg)) {
			if (e != null) {
				Log.d(tag, msg, e);
			} else {
				Log.d(tag, msg);
			}
		}
	}

	public static void info(String tag, String msg) {
		info(tag, msg, null);
	}

	public static void info(String tag, String msg, Throwable e) {
		if (isInfoEnabled() && !TextUtils.isEmpty(msg)) {
			if (e != null) {
				Log.i(tag, msg, e);
			} else {
				Log.i(tag, msg);
			}
		}
	}
	
	public static void error(String tag, String msg) {
		error(tag, msg, null);
	}
	
	public static void error(String tag, String msg, Throwable e) {
		if (isErrorEnabled() && !TextUtils.isEmpty(msg)) {
			if (e != null) {
				Log.e(tag, msg, e);
			} else {
				Log.e(tag, msg);
			}
		}
	}

	private static boolean isDebugEnabled() {
		return isLogEnabled() && debugEnabled;
	}

	private static boolean isInfoEnabled() {
		return isLogEnabled() && infoEnabled;
	}

	private static boolean isErrorEnabled() {
		return isLogEnabled() && errorEnabled;
	}

	/**
	 * Master switch read by every level check; returning false here overrides all the per-level
	 * flags above.
	 */
	private static boolean isLogEnabled() {
		return false;
	}
}
