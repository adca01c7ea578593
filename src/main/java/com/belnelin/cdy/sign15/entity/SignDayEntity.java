/*
 * One calendar day in the sign-in view, holding a day label, a nickname, a status code and a
 * reward amount.
 */
package com.belnelin.cdy.sign15.entity;

import com.belnelin.cdy.entity.BaseEntity;

public class SignDayEntity extends BaseEntity {
	public String day;
	public String nickName;
	public int status; // 1=已签到， 2=今日, 3=未来
	public float reward;// 日历红包

	public SignDayEntity(){}
	public SignDayEntity(String day, int status, float reward){
		this.day = day;
		this.status = status;
		this.reward = reward;
	}
}
