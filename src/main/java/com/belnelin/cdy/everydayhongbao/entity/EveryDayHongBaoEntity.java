/*
 * Data holder for the page state. It nests a list of EveryDayHongBaoTopEntity and the task
 * entities upTaskEx, upTaskMore and upTaskVideo beside the amounts and flags.
 */
package com.belnelin.cdy.everydayhongbao.entity;

import com.belnelin.cdy.entity.BaseEntity;

import java.util.List;

public class EveryDayHongBaoEntity extends BaseEntity {
    public float canReceiveStandardMoney;//开始奖励
    public int currentStatus;//当前红包状态
    public float currentReceiveMoney;//当前领取金额
    public int redCount;//红包个数
    public float redSumMoney;
    public List<EveryDayHongBaoTopEntity> redPackageVOS;//红包金额和状态
    public EveryDayHongBaoFinishTaskEntity upTaskEx;//完成第一次任务
    public boolean badUser;//问题用户
    public String faceUrl;//头像
    public float currrentInitialMoney;
    public EveryDayHongBaoMoreEntity upTaskMore;//活动
    public EveryDayHongBaoHongbaoEntity upTaskVideo;//红包
    public boolean newUser;
    /**
     * Holds 2 unless the populated data assigns another value.
     */
    public int watchVideoCount = 2;
}
