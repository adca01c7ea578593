/*
 * Data holder with an image URL, a title, a package id and a list of SuspensionEntity items.
 */
package com.belnelin.cdy.entity.xuanfu;

import com.belnelin.cdy.entity.BaseEntity;

import java.util.List;

public class XuanfuDataInfoEntity extends BaseEntity {

    public String imgUrl;
    public List<SuspensionEntity> list;
    public String packageId;
    public String title;
}
