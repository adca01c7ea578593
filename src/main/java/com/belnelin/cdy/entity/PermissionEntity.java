/*
 * Pairs a name with a key, and the only constructor sets both.
 */
package com.belnelin.cdy.entity;

public class PermissionEntity extends BaseEntity {

    private static final long serialVersionUID = 1L;

    public String name;
    public String key;

    public PermissionEntity(String name, String key) {
        this.name = name;
        this.key = key;
    }
}
