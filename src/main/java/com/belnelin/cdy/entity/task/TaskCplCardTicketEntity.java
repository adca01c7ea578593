package com.belnelin.cdy.entity.task;

import com.belnelin.cdy.entity.BaseEntity;
import com.belnelin.cdy.entity.cardticket.TicketEntity;

import java.util.HashMap;
import java.util.List;

/**
 * Holds a list of TicketEntity vouchers and a map from Integer keys to Float amounts. The map uses
 * boxed values, so get on a missing key returns null, and unboxing that into a float throws.
 */
public class TaskCplCardTicketEntity extends BaseEntity {
    public List<TicketEntity> goldVochersList;
    public HashMap<Integer,Float> fixVochersMap;
}
