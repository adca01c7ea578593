/*
 * Delivers a card list result: a success flag, the tickets, a tomorrow flag and the
 * CardTomorrowEntity that goes with it.
 */
package com.belnelin.cdy.activity.callback;

import com.belnelin.cdy.entity.cardticket.CardTomorrowEntity;
import com.belnelin.cdy.entity.cardticket.TicketEntity;
import java.util.List;

public interface CardListCallback {
    void onCardListResult(boolean isSuccess, List<TicketEntity> list, boolean isTomorrow, CardTomorrowEntity tomorrow);
}
