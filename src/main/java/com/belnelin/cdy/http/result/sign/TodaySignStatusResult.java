package com.belnelin.cdy.http.result.sign;

import com.belnelin.cdy.http.result.BaseResult;

/**
 * taskSign/userIsSignToday 的结果：今日签到任务是否完成。
 */
public class TodaySignStatusResult extends BaseResult {
    public boolean data;
}
