/*
 * Holds a name, an icon URL and a list of VipInEntity permission items.
 */
package com.belnelin.cdy.entity.my;

import com.belnelin.cdy.entity.BaseEntity;

import java.util.List;

public class MyVipEntity extends BaseEntity {
 public String name;
  public String iconUrl;
  public List<VipInEntity> permissions;
}
