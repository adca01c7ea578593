/*
 * Holds a single flag telling whether a phone number must be bound.
 */
package com.belnelin.cdy.entity;

public class BindPhoneEntity extends BaseEntity {

    public boolean needBindPhone;
}
