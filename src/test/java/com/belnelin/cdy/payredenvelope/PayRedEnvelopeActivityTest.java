package com.belnelin.cdy.payredenvelope;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.belnelin.cdy.R;
import com.belnelin.cdy.host.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J15 (nothing opens it): the Alipay envelopes page shows the user's total and the envelopes in the chat list. */
@RunWith(RobolectricTestRunner.class)
public class PayRedEnvelopeActivityTest {

    @Test
    public void envelopes_showTotalAndList() {
        Host.server();
        Host.setUpDevice();
        Host.logIn();
        Activity page = Host.launch(new Intent(RuntimeEnvironment.getApplication(), PayRedEnvelopeActivity.class)).get();

        TextView total = page.findViewById(R.id.total_money_text);
        assertTrue(Host.idleUntil(() -> "0.3".equals(total.getText().toString()), 10000));
        RecyclerView list = page.findViewById(R.id.recycler_view);
        assertEquals(2, list.getAdapter().getItemCount());
    }
}
