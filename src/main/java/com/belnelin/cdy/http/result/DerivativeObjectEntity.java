/*
 * Payload entity that holds a card flag, a list of task entities, a cash amount as text with its
 * int id, and a float balance.
 */
package com.belnelin.cdy.http.result;

import com.belnelin.cdy.entity.BaseEntity;
import com.belnelin.cdy.entity.DerivativeEntity;

import java.util.List;

public class DerivativeObjectEntity extends BaseEntity {

   public boolean isShowCard;
   public List<DerivativeEntity> taskList;
   public String cashAmount;
   public int cashId;
   public float balance;
}
