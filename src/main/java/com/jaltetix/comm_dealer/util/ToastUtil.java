/*
 * Shows toasts through a_2 and ToastHelper and drops text not worth showing. showToast, show and
 * showSuccessToast share one filter: blank text, "0", and text containing either of two failure
 * messages are not shown. The long and short variants skip only what StringUtil.isNotEmpty
 * rejects.
 */
package com.jaltetix.comm_dealer.util;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.widget.Toast;

import com.bravin.btoast.a_2;

public class ToastUtil {

	public static void showToast(Context context, CharSequence s) {

		// Blank text and the exact text "0" are not shown, following StringUtil.isEmpty.
		if(s != null && StringUtil.isNotEmpty(s.toString().trim())){
			if(s != null && s.length() > 0)
			{
				// Text containing 操作失败 or 读取数据失败 stops here without a toast.
				if(s.toString().contains("操作失败") || s.toString().contains("读取数据失败"))
					return;
			}
			a_2.a(context)
					.a(s.toString())
					.a();
		}
	}

	public static void show(Context context, CharSequence s) {
		showToast(context, s);
	}

	/**
	 * Unlike showToast, this drops only the two failure messages; blank or "0" text still goes to
	 * a_2.
	 */
	public static void showDelayedToast(Context context, CharSequence s){
		if(s != null && s.length() > 0)
		{
			if(s.toString().contains("操作失败") || s.toString().contains("读取数据失败"))
				return;
		}
		a_2.a(context).a(4500).a(s.toString()).a();
	}

	/**
	 * A finished task's reward notice, filtered and shown like showToast.
	 */
	public static void showSuccessToast(Activity activity, String s) {
		showToast(activity, s);
	}

	public static void initToast(Application application) {
		a_2.b_2.a().a(14).a(application);
	}


	public static void showLongToast(Context context, String msg){
		if(StringUtil.isNotEmpty(msg)){
			ToastHelper.getInstance().show(context, msg, Toast.LENGTH_LONG);
		}
	}

	/**
	 * Same body as the Context overload; a call whose argument is typed as Activity picks this
	 * one.
	 */
	public static void showLongToast(Activity context, String msg){
		if(StringUtil.isNotEmpty(msg)){
			ToastHelper.getInstance().show(context, msg, Toast.LENGTH_LONG);
		}
	}

	public static void showShortToast(Activity context, String msg){
		if(StringUtil.isNotEmpty(msg)){
			ToastHelper.getInstance().show(context, msg, Toast.LENGTH_SHORT);
		}
	}
}
