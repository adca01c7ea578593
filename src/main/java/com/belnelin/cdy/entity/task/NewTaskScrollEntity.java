/*
 * Holds a comment string and a user face URL for one scrolling entry.
 */
package com.belnelin.cdy.entity.task;

import com.belnelin.cdy.entity.BaseEntity;

public class NewTaskScrollEntity extends BaseEntity {

    public String comment;
    public String userFaceUrl;
}
