/*
 * Covers the Alipay red-envelope list for a returning user with the guide preference already set.
 * The watchFirstEnvelope helper opens the list, checks the first two rows' states, taps the
 * unopened envelope and accepts the watch dialog. The tests then follow what comes next: a bound
 * account sees the total rise and the open screen, which caches its receivers. An unbound account
 * gets the Alipay dialog, which starts nothing. A list of eleven envelopes shows ten at first and
 * the eleventh later.
 */
package com.belnelin.cdy.payredenvelope;

import static com.belnelin.cdy.host.Shown.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.belnelin.cdy.R;
import com.belnelin.cdy.YdApplication;
import com.belnelin.cdy.host.DialogTexts;
import com.belnelin.cdy.host.Host;
import com.belnelin.cdy.host.Shown;
import com.belnelin.cdy.host.TabsHost;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import server.StandInServer;

/** The Alipay red-envelope list; watch a video, and a bound account opens the envelope. */
@RunWith(RobolectricTestRunner.class)
public class PayRedEnvelopeActivityTest {
    /**
     * Filled in setUp, so each test starts from the returning user's default replies.
     */
    private StandInServer server;

    @Before
    public void setUp() {
        server = TabsHost.returningUser();
        // Stored before any list is launched, so every test starts with this preference already
        // true.
        YdApplication.getInstance().putBoolean2("pay_red_guide", true);
    }

    /** Opens the list, taps its first (unopened) envelope and agrees to watch the video. */
    private static PayRedEnvelopeActivity watchFirstEnvelope() {
        PayRedEnvelopeActivity list = Host.launch(PayRedEnvelopeActivity.class);
        RecyclerView envelopes = list.findViewById(R.id.recycler_view);
        // The default list gives row 0 an envelope not yet claimed and row 1 one already claimed.
        assertEquals("领取红包", text(TabsHost.row(envelopes, 0), R.id.tv_state));
        assertEquals("已领取", text(TabsHost.row(envelopes, 1), R.id.tv_state));
        TabsHost.row(envelopes, 0).performClick();
        Dialog watch = ShadowDialog.getLatestDialog();
        assertEquals("小红的支付宝红包", text(watch, R.id.tv_title));
        // Accepting here starts the video; the callers check what follows once it is watched.
        watch.findViewById(R.id.tv_ok).performClick();
        return list;
    }

    @Test
    public void watchedAndBound_totalGrowsAndEnvelopeOpensWithReceivers() {
        PayRedEnvelopeActivity list = watchFirstEnvelope();
        TextView total = list.findViewById(R.id.total_money_text);

        // After the watched video the total is expected to reach 0.60.
        assertTrue(Host.idleUntil(() -> "0.60".equals(total.getText().toString()), 5000));
        Intent open = Host.nextActivity();
        assertEquals(PayRedEnvelopeOpenActivity.class.getName(), open.getComponent().getClassName());
        // A delta of 0 demands the exact float 0.3 in the entity passed to the open screen.
        assertEquals(0.3f, ((PayRedEnvelopeEntity) open.getSerializableExtra("payRedEnvelopeEntity")).price, 0f);

        // Built from the recorded intent, so the screen receives the same serialized entity.
        PayRedEnvelopeOpenActivity opened = Robolectric.buildActivity(PayRedEnvelopeOpenActivity.class, open).setup().get();
        assertTrue(Host.idleUntil(() -> "2/10个红包".equals(text(opened.getWindow().getDecorView(), R.id.count_text)), 5000));
        assertEquals("小红的支付宝红包", text(opened.getWindow().getDecorView(), R.id.name_text));
        assertEquals("0.3", text(opened.getWindow().getDecorView(), R.id.money_text));
        // As on other screens, the unit is in a sibling of the amount, found through its parent.
        assertNotNull(DialogTexts.find((View) opened.findViewById(R.id.money_text).getParent(), "元"));
        assertEquals("阿芳", text(TabsHost.row(opened.findViewById(R.id.receiver_list), 0), R.id.tv_name));

        // the same envelope again: its receivers come from the cache, not the server
        Robolectric.buildActivity(PayRedEnvelopeOpenActivity.class, open).setup();
        assertEquals(1, server.requests().stream().filter(r -> r.action.equals("user/alipayHongbaoOpenList")).count());
    }

    @Test
    public void notBound_asksForAlipayWhichIsUnavailable() {
        // A false bind check sends the flow to the Alipay dialog instead of the open screen.
        server.put("user/userAlreadyBindAlipayUserId", "{\"success\":true,\"code\":200,\"msg\":\"成功\",\"data\":false}");
        watchFirstEnvelope();

        assertTrue(Host.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof AlipayDialog, 5000));
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();

        assertEquals("支付宝授权不可用（替身）", Shown.toast());
        // getNextStartedActivity returns null because the unavailable authorization starts no
        // screen.
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void elevenEnvelopes_tenShownThenOneMoreAfterFourSeconds() {
        StringBuilder envelopes = new StringBuilder();
        for (int i = 1; i <= 11; i++) {
            // Builds eleven entries joined by commas, each with isWatchFinish false.
            envelopes.append(i > 1 ? "," : "").append("{\"nickName\":\"用户").append(i).append("\",\"isWatchFinish\":false}");
        }
        server.put("user/alipayHongbaoList", "{\"success\":true,\"code\":200,\"msg\":\"成功\",\"data\":{\"alreadyWatchNum\":1,"
                + "\"totalLingqian\":0,\"alipayHongbaoList\":[" + envelopes + "]}}");

        PayRedEnvelopeActivity list = Host.launch(PayRedEnvelopeActivity.class);
        RecyclerView.Adapter<?> adapter = ((RecyclerView) list.findViewById(R.id.recycler_view)).getAdapter();

        // Only ten are listed at first, within 3000 ms.
        assertTrue(Host.idleUntil(() -> adapter.getItemCount() == 10, 3000));
        // The eleventh arrives within a further 4500 ms, which covers the four-second delay in the
        // test's name.
        assertTrue(Host.idleUntil(() -> adapter.getItemCount() == 11, 4500));
    }
}
