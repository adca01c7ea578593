/*
 * Holds one sign day: float reward, string day, status code and a new-user nickname.
 */
package com.belnelin.cdy.entity.sign;

import com.belnelin.cdy.entity.BaseEntity;

//    [{'day':'1','reward':10,'status':1,'isCanReward':true},
// {'day':'1','reward':10,'status':1,'isCanReward':true},{'day':'1','reward':10,'status':1,'isCanReward':true}]
//status 0 不能领取，1可以领取，2已经领取
public class SignDayEntity extends BaseEntity {
    public float reward;
    /**
     * A String, since the sample above sends day as a quoted value.
     */
    public String day;
    public int status;

    //新用户签到相关
    public String nickName;// name
}
