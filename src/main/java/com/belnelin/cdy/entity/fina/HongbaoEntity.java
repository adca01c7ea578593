/*
 * One hongbao record: id, status, lingqian and huludou amounts, sender nickname and avatar, claim
 * and creation times, and a tip.
 */
package com.belnelin.cdy.entity.fina;

import com.belnelin.cdy.entity.BaseEntity;

public class HongbaoEntity extends BaseEntity {

    public int hongbaoId;//红包Id
    public int status;
    public float lingqian;
    public String fromUserNickName;//昵称
    public String fromUserFaceUrl;//头像url
    public String getTime;//领取时间
    public String createTime;//创建时间
    public String tips;
    public int huludou;
}
