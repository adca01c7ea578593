package com.jaltetix.comm_dealer.util;

import android.content.Context;

/**
 * ToastUtil2 under the name some screens import: show and showToast filter and toast like
 * ToastUtil2.showToast.
 */
public class ToastUtil extends ToastUtil2 {

    public static void show(Context context, CharSequence s) {
        showToast(context, s);
    }
}
