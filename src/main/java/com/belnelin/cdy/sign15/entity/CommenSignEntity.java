package com.belnelin.cdy.sign15.entity;

import com.belnelin.cdy.entity.BaseEntity;

import java.util.List;

/**
 * Sign page state: calendar days, red-packet slots and recent withdrawals. Amounts are float, so
 * sums may show rounding error.
 */
public class CommenSignEntity extends BaseEntity {
	public float todayReward;// 今日已赚
	public float totalReward; // 总共已赚
	public float totalMoney;//总共红包
	public boolean todaySign;// 今日是否已签
	public int times; // 签到天数
	public boolean isFirst;// 首次进入
	public int todayTask;//今日任务数
	public float reward_task;//任务奖励
	public float reward_voucher;//优惠券奖励
	public int cashProcess;//红包提现进度
	public int task_count;//需要任务数
	public int video_count;//需要视频数
	public String payFaceUrl;//支付宝提现头像
	public String payNickName;//支付宝提现昵称
	public int totalCount;

	public List<SignDayEntity> signList;//上面日历
	public List<SignHongbaoEntity> taskSigns;//下面红包
	public List<SignBannerEntity> recentSign;//最近提现
}
