/*
 * Data holder for one ranking row: score, rank, user id, name and avatar URL.
 */
package com.belnelin.cdy.entity.xiaoyouxi;

import com.belnelin.cdy.entity.BaseEntity;

public class NanfengPaihangEntity extends BaseEntity {

    public long score;//	模式一：本周最佳得分
    public int sort;//	模式一：本周排名
    public String userFaceUrl;
    public int userId;//	模式一：userId
    public String userName;

    /**
     * Sets only the inherited viewType and leaves every row field at its default, so it suits rows
     * that carry no user data.
     */
    public NanfengPaihangEntity(int viewType) {
        this.viewType = viewType;
    }

    public NanfengPaihangEntity() { }
}
