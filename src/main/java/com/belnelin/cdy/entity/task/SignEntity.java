/*
 * Holds one sign-in day as a string, with a float reward, a float extra reward and a status.
 */
package com.belnelin.cdy.entity.task;

import com.belnelin.cdy.entity.BaseEntity;

public class SignEntity extends BaseEntity {

    public String signDay;
    public float reward;
    public float rewardAdd;
    public int status;
}
