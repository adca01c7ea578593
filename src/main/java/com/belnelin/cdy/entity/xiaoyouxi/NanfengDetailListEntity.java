/*
 * Data holder grouping four lists of NanfengGaneCommenEntity, one per mode. All four share one
 * element type, so code reading any mode works on the same fields.
 */
package com.belnelin.cdy.entity.xiaoyouxi;

import com.belnelin.cdy.entity.BaseEntity;

import java.util.List;

public class NanfengDetailListEntity extends BaseEntity {

    public List<NanfengGaneCommenEntity> level;//			模式一：关卡排行
    public List<NanfengGaneCommenEntity> recent;//			模式三：最近闯入者
    public List<NanfengGaneCommenEntity> time;//			模式二:竞速排行
    public List<NanfengGaneCommenEntity> top;//			模式四：大神榜单
}
