package com.belnelin.cdy.entity.sign;

import com.belnelin.cdy.entity.BaseEntity;

public class SignOneEntity extends BaseEntity {
//    title	string	标题
//    content	string	内容
//    price	float	奖励钱

    public String title;
    public String desc; // 内容desc
    public String desc2; // 内容desc2
    public String content; // 内容
    /**
     * price is the float reward amount, and desc and desc2 are two separate text lines.
     */
    public float price;// 奖励金额

}
