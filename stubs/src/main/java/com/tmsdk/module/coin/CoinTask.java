// Stand-in for Tencent TMSDK's CoinTask (not served): a coin task the user may do.
package com.tmsdk.module.coin;

public class CoinTask {
    public int task_type;
    public int task_status;
    public int coin_num;
    public String order_id;

    @Override
    public String toString() {
        return "CoinTask{task_type=" + task_type + ", task_status=" + task_status + ", coin_num=" + coin_num
                + ", order_id='" + order_id + "'}";
    }
}
