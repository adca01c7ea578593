/*
 * Holds a demo string and a tips string for one step detail.
 */
package com.belnelin.cdy.entity.task;

import com.belnelin.cdy.entity.BaseEntity;

public class TaskCpaDetailsEntity extends BaseEntity {

    public String demo;
    public String tips;
}
