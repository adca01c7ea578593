// Stand-in for Tencent TMSDK's SubmitResultItem (not served): the result of submitting a coin task.
package com.tmsdk.module.coin;

public class SubmitResultItem {
    public int errorCode;
    public int coinNum;
    public String orderId;
}
