/*
 * Holds one instruction entry: a title, content and picture with its width and length, a type, an
 * order, ad and instruction ids, an ad title and a status.
 */
package com.belnelin.cdy.entity.task;

import com.belnelin.cdy.entity.BaseEntity;

public class TaskCplGonglueEntity extends BaseEntity {

    public String instructionTitle;
    public String instructionContent;
    public String instructionPic;
    public int instructionType;
    public String comment;
    public int orderId;
    public int adId;

    public int instructionId;
    public int picWidth;
    public int picLength;
    public String adTitle;
    public int status;
}
