package com.belnelin.cdy.sign15.activity;

import static com.belnelin.cdy.host.Shown.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;

import com.belnelin.cdy.R;
import com.belnelin.cdy.host.Host;
import com.belnelin.cdy.manager.ActivityLauncher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J10: the 15-day sign-in shows the signed money, today's tasks, the make-up cards and the day grid. */
@RunWith(RobolectricTestRunner.class)
public class CommenSignActivityTest {

    @Test
    public void signPage_showsMoneyCardsAndDays() {
        Host.loggedIn();
        ActivityLauncher.jumpByJson(Robolectric.buildActivity(Activity.class).setup().get(),
                "{\"aim\":\"sign\",\"aimType\":\"inner\"}", "");
        Activity sign = Host.launch(Host.nextActivity()).get();

        assertTrue(Host.idleUntil(() -> "0.80".equals(text(sign, R.id.tv_money)), 10000));
        assertEquals("1", text(sign, R.id.tv_number));
        assertTrue(Host.idleUntil(() -> "1".equals(text(sign, R.id.tv_card_num)), 5000));
        RecyclerView days = sign.findViewById(R.id.rv_sign);
        assertEquals(3, days.getAdapter().getItemCount());
    }
}
