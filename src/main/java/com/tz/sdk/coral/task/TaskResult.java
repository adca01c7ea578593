/*
 * Combines a SubmitResultItem from a task submission with the account id and login key of the
 * RewardTask that was submitted, and exposes them through getters. The message is derived from the
 * error code, and success means a code of 0.
 */
package com.tz.sdk.coral.task;

import com.tmsdk.module.coin.SubmitResultItem;

import coralsdk.internal.core.coin.task.TaskErrorCode;

public final class TaskResult {
    public int code;
    public String msg;
    public int coins;
    public String orderId;
    public String accountId;
    public String loginKey;
    public boolean success;

    public TaskResult(RewardTask rewardTask, SubmitResultItem submitResultItem) {
        this.code = submitResultItem.errorCode;
        // The message text is looked up from TaskErrorCode for the same code, so msg matches code
        // at construction.
        this.msg = new TaskErrorCode(code).getDescription();
        // Coins and order id come from the submission result rather than from the task's own
        // CoinTask.
        this.coins = submitResultItem.coinNum;
        this.orderId = submitResultItem.orderId;
        this.accountId = rewardTask.getAccountId();
        this.loginKey = rewardTask.getLoginKey();
        // Any nonzero code, positive or negative, marks failure.
        this.success = this.code == 0;
    }

    /**
     * 获取rewardTask对应的accountId信息
     */
    public String getAccountId() {
        return accountId;
    }

    /**
     * 获取结果码
     */
    public int getCode() {
        return code;
    }

    /**
     * 获取金币数量
     */
    public int getCoins() {
        return coins;
    }

    /**
     * 获取rewardTask对应的loginKey信息
     */
    public String getLoginKey() {
        return loginKey;
    }

    /**
     * 获取提示信息
     */
    public String getMsg() {
        return msg;
    }

    /**
     * 获取金币任务订单号
     */
    public String getOrderId() {
        return orderId;
    }

    /**
     * 判断是否成功
     */
    public boolean isSuccess() {
        return success;
    }

    @Override
    public String toString() {
        return "TaskResult{" +
                "code=" + code +
                ", msg='" + msg + '\'' +
                ", coins=" + coins +
                ", orderId='" + orderId + '\'' +
                ", accountId='" + accountId + '\'' +
                ", loginKey='" + loginKey + '\'' +
                ", success=" + success +
                '}';
    }

}
