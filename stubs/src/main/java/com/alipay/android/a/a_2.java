// Stand-in for the Alipay demo's auth result (sign-in SDK helper, not served; shrunk name kept as the app writes
// it): a() result status, b() result code, c() auth code, read from the answer's "result" (k="v"&... pairs).
package com.alipay.android.a;

import android.text.TextUtils;

import java.util.Map;

public class a_2 {
    private final String resultStatus;
    private String resultCode;
    private String authCode;

    public a_2(Map<String, String> answer, boolean removeBrackets) {
        resultStatus = answer == null ? null : answer.get("resultStatus");
        String result = answer == null ? null : answer.get("result");
        if (TextUtils.isEmpty(result)) {
            return;
        }
        for (String pair : result.split("&")) {
            int eq = pair.indexOf('=');
            if (eq < 0) {
                continue;
            }
            String value = pair.substring(eq + 1);
            if (removeBrackets && value.length() >= 2 && value.startsWith("\"") && value.endsWith("\"")) {
                value = value.substring(1, value.length() - 1);
            }
            if (pair.startsWith("result_code=")) {
                resultCode = value;
            } else if (pair.startsWith("auth_code=")) {
                authCode = value;
            }
        }
    }

    public String a() {
        return resultStatus;
    }

    public String b() {
        return resultCode;
    }

    public String c() {
        return authCode;
    }
}
