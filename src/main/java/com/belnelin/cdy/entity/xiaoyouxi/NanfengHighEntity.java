/*
 * Data holder for a final score and a rank, both held as long.
 */
package com.belnelin.cdy.entity.xiaoyouxi;

import com.belnelin.cdy.entity.BaseEntity;

public class NanfengHighEntity extends BaseEntity {
    public long score;//	最后得分
    public long sort;//			模式四：大神榜单的排名
}
