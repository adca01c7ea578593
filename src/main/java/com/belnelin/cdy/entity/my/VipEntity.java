package com.belnelin.cdy.entity.my;

import com.belnelin.cdy.entity.BaseEntity;

import java.util.List;

public class VipEntity extends BaseEntity {
    public int vipCardId;
    public String name;
    public float price;
    public String note;
    public int days;
    public float experienceAdd;
    public float firstReward;
    /**
     * dailyReward and sendReward are longs, while price and firstReward are floats.
     */
    public long dailyReward;
    public long sendReward;
    /**
     * ownStatus 0 means never opened, so there is no expiry time; 1 means active; 2 means expired.
     */
    public int ownStatus;
    public String iconUrl;
    public String expireTime;
    /**
     * expireTimeStamp is a long stamp kept beside the text expireTime, so compare dates using the
     * stamp.
     */
    public long expireTimeStamp;
    public String colorStart;
    public String colorEnd;
    public String colorButton;
    public List<VipInEntity> permissions;
    public String showTips;
//   'vipCardId' => 'vip类别ID'
//            'name' => 'vip名称'
//            'price' => '价格'
//            'note' => '备注',
//            'days'  => '有效期',
//            'experienceAdd' => 'vip等级',
//            'firstReward' => '开卡奖励',
//            'dailyReward' => '日奖励',
//            'sendReward' => '邀请VIP激励',
//            'ownStatus' => '当前登录用户VIP状况 0=从未开通(未开通则无过期时间)，1=已开通(时间内)，2=已经过期',
//            'iconUrl => 'VIP等级图标',
//            'expireTime' => '过期时间',
//            'expireTimeStamp' => '时间戳',
//            'colorStart' => '颜色渐变开始色',
//            'colorEnd' => '颜色渐变结束色',
//            'colorButton' => '按钮颜色',
//            'permissions' => 'VIP特权列表',


}
