/*
 * Nests a NewTaskEntity in one, beside two plain int fields named two and three.
 */
package com.belnelin.cdy.entity.task;

import com.belnelin.cdy.entity.BaseEntity;

public class NewPeopleTaskEntitiy extends BaseEntity {
    public NewTaskEntity one;
    public int two;
    public int three;
}
