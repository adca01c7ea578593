/*
 * Auto settings record: id, qiNum, a start status flag, starting and current model ids, and upper
 * and lower dou limits.
 */
package com.belnelin.cdy.entity.g28;

import com.belnelin.cdy.entity.BaseEntity;

public class G28AutoEntity extends BaseEntity {
    private static final long serialVersionUID = 1L;

    public int id;
    public int qiNum;
    public int status; //0:未启动  1:启动
    public int beginMoshiId;
    public int nowModelId;

    public long douMax;
    public long douMin;
}
