/*
 * Holds ad, step and user ids and a status for one submission. The per-detail entries sit in
 * adExDetails as ReqShenheItemEntity objects, and that list may be null.
 */
package com.belnelin.cdy.entity.task;

import com.belnelin.cdy.entity.BaseEntity;

import java.util.List;

public class ReqShenheEntity extends BaseEntity {
    public int adId;
    public int stepId;
    public int userId;
    public int status;

    public List<ReqShenheItemEntity> adExDetails;
}
