// Stand-in for the Alipay demo's pay result (payment SDK helper, not served; shrunk name kept as the app writes
// it): a() the result status, b() the memo and c() the result of a pay answer.
package com.alipay.android.a;

import java.util.Map;

public class b_2 {
    private final String resultStatus;
    private final String memo;
    private final String result;

    public b_2(Map<String, String> answer) {
        resultStatus = answer == null ? null : answer.get("resultStatus");
        memo = answer == null ? null : answer.get("memo");
        result = answer == null ? null : answer.get("result");
    }

    public String a() {
        return resultStatus;
    }

    public String b() {
        return memo;
    }

    public String c() {
        return result;
    }
}
