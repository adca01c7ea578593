/*
 * Holds one configuration pair as contentKey and contentValue.
 */
package com.belnelin.cdy.entity;

public class ConfigItemEntity extends BaseEntity {
    public String contentKey;
    public String contentValue;
}
