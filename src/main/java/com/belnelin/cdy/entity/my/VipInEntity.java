/*
 * Holds one permission item: name, icon URL and context text.
 */
package com.belnelin.cdy.entity.my;

import com.belnelin.cdy.entity.BaseEntity;

public class VipInEntity extends BaseEntity {
    public String name;
    public String iconUrl;
    public String context;
}
