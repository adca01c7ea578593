/*
 * Holds a recommender face URL, a string user id and two comment texts.
 */
package com.belnelin.cdy.entity.invite;

import com.belnelin.cdy.entity.BaseEntity;

public class InvitePollEntity extends BaseEntity {
    public String recomUserFaceUrl;
    public String userId;
    public String comment;
    public String commentNoTime;
}
