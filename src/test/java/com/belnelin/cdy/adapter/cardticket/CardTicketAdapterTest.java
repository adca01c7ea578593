/*
 * Binds two vouchers into one reused holder to check that a row keeps no image left over from the
 * card bound before it. ticket builds a TicketEntity with the given id, scope and status and an
 * amount of 1.
 */
package com.belnelin.cdy.adapter.cardticket;

import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.belnelin.cdy.R;
import com.belnelin.cdy.entity.cardticket.TicketEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/** The card centre's voucher rows: each row shows its own card, whatever its holder showed before. */
@RunWith(RobolectricTestRunner.class)
public class CardTicketAdapterTest {

    private static TicketEntity ticket(int id, int scope, int status) {
        TicketEntity ticket = new TicketEntity();
        ticket.voucherId = id;
        ticket.voucherScope = scope;
        ticket.voucherStatus = status;
        ticket.voucherNum = 1f;
        return ticket;
    }

    @Test
    public void activeBronzeCard_onAHolderThatShowedAUsedCard_keepsNoOldImage() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CardTicketAdapter adapter = new CardTicketAdapter(activity);
        adapter.setItems(Arrays.asList(ticket(1, 1, 1), ticket(2, 2, 0)));
        // One holder of view type 0 is bound twice, as a recycled row would be: first to ticket 1
        // (scope 1, status 1), then to ticket 2 (scope 2, status 0).
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(activity), 0);
        adapter.onBindViewHolder(holder, 0);
        adapter.onBindViewHolder(holder, 1);
        // A null drawable means binding ticket 2 cleared the image set for ticket 1 rather than
        // leaving it in place.
        assertNull(((ImageView) holder.itemView.findViewById(R.id.view_img)).getDrawable());
    }
}
