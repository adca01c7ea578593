/*
 * Plain data holder for one auto list entry: a face URL, a user nick and a box sort value.
 */
package com.belnelin.cdy.newtreasurebox.bean;

import com.belnelin.cdy.entity.BaseEntity;

public class NewTreasureBoxAutoEntity extends BaseEntity {
    public String faceUrl;
    public String userNick;
    public int boxSort;

}
