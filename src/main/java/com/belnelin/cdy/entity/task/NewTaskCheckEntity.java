/*
 * Extends JumpEntity with one boolean doneFlag, which is false until it is set.
 */
package com.belnelin.cdy.entity.task;

import com.belnelin.cdy.entity.JumpEntity;

public class NewTaskCheckEntity extends JumpEntity {
    public boolean doneFlag;
}
