/*
 * Holds the sign dialog data: needTask, a SignOneEntity list, a float total and canUser.
 */
package com.belnelin.cdy.entity.sign;

import com.belnelin.cdy.entity.BaseEntity;

import java.util.List;

//任务钱包首页首次进入，签到弹窗
public class CommenSignDialogEntity extends BaseEntity {
    public int needTask;
    public List<SignOneEntity> list;
    public float total;
    public int canUser;
}
