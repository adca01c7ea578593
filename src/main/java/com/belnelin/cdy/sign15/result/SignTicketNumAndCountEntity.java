/*
 * Plain data entity, built on BaseEntity, holding three integer counts read from a response.
 */
package com.belnelin.cdy.sign15.result;

import com.belnelin.cdy.entity.BaseEntity;

public class SignTicketNumAndCountEntity extends BaseEntity {
    public int ticket;//卡片数量
    public int reissueTickets;//补签卡数量
    public int sign;//签到天数   补签卡使用（补充数据用）   1，2，3，4，5
}
