/*
 * Extends TaskSignConfigEntity with sign state: today's task and sign flag, times, day list and
 * recent sign banners, plus new-user and VIP reward lists and totals.
 */
package com.belnelin.cdy.entity.sign;

import java.util.List;

//任务钱包首页次首次进入，签到弹窗
public class CommenSignEntity extends TaskSignConfigEntity {
    public int todayTask;
    public boolean todaySign;
    public int times;
    public List<SignDayEntity> signList;
    public List<SignBannerEntity> recentSign;// 走马灯

    //新用户签到相关
    public boolean isFirst;
    public List<SignBannerEntity> recentSigns;// 走马灯
    public float totalReward;
    public int totalCount;

    //vip
    public List<SignHongbaoEntity> taskSigns;
    public float totalMoney;
}
