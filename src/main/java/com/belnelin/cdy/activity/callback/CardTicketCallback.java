/*
 * Receives the outcome of a card-ticket request as a success flag plus its data.
 */
package com.belnelin.cdy.activity.callback;

import com.belnelin.cdy.entity.task.TaskCplCardTicketEntity;

public interface CardTicketCallback {
    void onCardTicketResult(boolean isSuccess, TaskCplCardTicketEntity data);
}
