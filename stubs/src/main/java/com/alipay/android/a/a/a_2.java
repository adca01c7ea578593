// Stand-in for the Alipay auth entry (sign-in SDK, not served; shrunk name kept as the app writes it): Alipay is
// not available here, so asking for authorisation only says so.
package com.alipay.android.a.a;

import android.app.Activity;
import android.widget.Toast;

public class a_2 {
    private static final a_2 INSTANCE = new a_2();

    public static a_2 a() {
        return INSTANCE;
    }

    public void a(Activity activity) {
        Toast.makeText(activity, "支付宝授权不可用（替身）", Toast.LENGTH_SHORT).show();
    }
}
