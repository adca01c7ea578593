/*
 * Wraps one CoinTask together with the account id and login key set by the caller, and also
 * carries a list of extra CoinTasks. The coin count, order id, type and status are read straight
 * from the wrapped task. Submission goes through the public submitter field; submit does nothing
 * until something assigns it. The static accessors return the wrapped task and the extra list of a
 * given RewardTask.
 */
package com.tz.sdk.coral.task;

import android.content.Context;

import com.tmsdk.module.coin.CoinTask;
import com.tz.sdk.coral.ad.CoralAD;
import com.tz.sdk.coral.callback.CoralADListener;

import coralsdk.internal.core.coin.task.TaskSubmitter;

import java.util.ArrayList;

/**
 * 金币任务
 */
public final class RewardTask {

    public String accountId;
    public String loginKey;
    public TaskSubmitter submitter;
    public CoinTask coinTask;
    public ArrayList<CoinTask> extraCoinTasks;

    public RewardTask(CoinTask coinTask) {
        this.coinTask = coinTask;
        // Starts as an empty list rather than null, so toString and getExtraCoinTasks have a list
        // to work with on a task built here.
        this.extraCoinTasks = new ArrayList<>();
    }

    /**
     * 获取账号信息
     */
    public String getAccountId() {
        return accountId;
    }

    /**
     * 获取金币数量
     */
    public int getCoins() {
        return this.coinTask.coin_num;
    }

    /**
     * Constant 0; toString reports this value as errorCode.
     */
    public int getErrorCode() {
        return 0;
    }

    /**
     * 获取loginKey信息
     */
    public String getLoginKey() {
        return loginKey;
    }

    /**
     * 获取金币任务订单号
     */
    public String getOrderId() {
        return this.coinTask.order_id;
    }

    /**
     * 获取任务状态
     */
    public TaskStatus getTaskStatus() {
        TaskStatus ret = null;
        try {
            // The raw status is used as an index into the declared constant order, which lines up
            // with the numbers given to each constant (0 UNKNOWN to 4 EXPIRED). For example,
            // task_status 3 gives DONE, while 7 or -1 throws and falls back to UNKNOWN.
            ret = TaskStatus.values()[this.coinTask.task_status];

        } catch (ArrayIndexOutOfBoundsException e) {
            ret = TaskStatus.UNKNOWN;
        }
        return ret;
    }

    /**
     * 获取任务对应的类型
     */
    public int getTaskType() {
        return this.coinTask.task_type;
    }

    /**
     * 设置账号信息
     */
    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    /**
     * 设置loginKey信息
     */
    public void setLoginKey(String loginKey) {
        this.loginKey = loginKey;
    }

    public void submit(Context context, CoralAD coralAD, CoralADListener coralAdListener) {
        // With no submitter this call does nothing, and the listener gets no callback.
        if (this.submitter != null) {
            this.submitter.submit(context, coralAD, coralAdListener);
        }
    }

    @Override
    public String toString() {
        return "RewardTask{" +
                "errorCode=" + getErrorCode() +
                ", accountId='" + accountId + '\'' +
                ", loginKey='" + loginKey + '\'' +
                ", coinTask=" + coinTask +
                ", extraCoinTasks=" + extraCoinTasks +
                '}';
    }

    public static CoinTask getCoinTask(RewardTask rewardTask) {
        return rewardTask.coinTask;
    }

    public static ArrayList getExtraCoinTasks(RewardTask rewardTask) {
        return rewardTask.extraCoinTasks;
    }

    /**
     * 任务状态
     */
    public enum TaskStatus {
        /**
         * 未知
         */
        UNKNOWN(0, "其他"),
        /**
         * 任务未完成
         */
        NEW(1, "待完成"),
        /**
         * 任务完成, 待提交
         */
        SUBMIT(2, "已完成待提交"),
        /**
         * 任务完成, 已提交
         */
        DONE(3, "已完成已提交"),
        /**
         * 任务过期
         */
        EXPIRED(4, "已过期");

        /**
         * The number and label passed to each constant are not stored, so only the declaration
         * order links a constant to a raw status value.
         */
        TaskStatus(int v, String s) {
        }
    }//end TaskStatus

}
