/*
 * Checks the New Year landing page against the server's replies. setUp logs in and keeps the
 * server, so each test can override replies before openLanding starts the page through
 * ActivityLauncher and launches the recorded intent. One test supplies a won session paid to
 * WeChat and expects the money line, the payout text and two history rows. The other supplies an
 * empty history and expects the no-data view in place of the list.
 */
package com.belnelin.cdy.newyearactivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.belnelin.cdy.R;
import com.belnelin.cdy.binding.NewYearLandingPageBinding;
import com.belnelin.cdy.host.Host;
import com.belnelin.cdy.manager.ActivityLauncher;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import server.StandInServer;

/** The landing page shows where this session's money went and the user's history; no history says so. */
@RunWith(RobolectricTestRunner.class)
public class NewYearLandingPageActivityTest {
    /**
     * Replaced in setUp before every test, so overrides put by one test never reach another.
     */
    private StandInServer server;

    @Before
    public void setUp() {
        server = Host.loggedIn();
    }

    /**
     * Replies must be put before this is called, because the page requests them as it starts.
     */
    private Activity openLanding() {
        ActivityLauncher.openNewYearLanding(Robolectric.buildActivity(Activity.class).setup().get());
        return Host.launch(Host.nextActivity()).get();
    }

    @Test
    public void wonSession_showsMoneyToWeChatAndHistory() {
        // Status 1, accountType 2 and money 6.66 are the session values the test expects to see as
        // +6.66 and the WeChat payout text; a count of 3 left keeps the sold-out words hidden.
        server.put("newYearRedEnvelope/getUserRedEnvelopeStatus", "{\"success\":true,\"code\":200,\"msg\":\"成功\","
                + "\"data\":{\"status\":1,\"redEnvelopeCount\":3,\"accountType\":2,\"money\":6.66}}");
        // The countdown reply gives one hour until the next session and two hours until the end.
        server.put("newYearRedEnvelope/getNewYearRedEnvelopeSecond", "{\"success\":true,\"code\":200,\"msg\":\"成功\","
                + "\"data\":{\"untilNextSessionSecond\":3600,\"untilEndSecond\":7200}}");
        Activity landing = openLanding();

        // history rows hold tv_money and tv_type too: the page's own views
        NewYearLandingPageBinding page = ReflectionHelpers.getField(landing, "binding");
        // The view is read once, outside the wait, so the lambda polls the same view each time.
        TextView money = page.tvMoney;
        assertTrue(Host.idleUntil(() -> "+6.66".equals(money.getText().toString()), 15000));
        assertEquals("奖励已发放至微信账户", page.tvType.getText().toString());
        assertFalse(page.tvComment.isShown()); // the sold-out words only when none are left
        RecyclerView history = landing.findViewById(R.id.rv_history);
        // The list request is not overridden in this test, so its two items come from the server's
        // default data.
        assertTrue(Host.idleUntil(() -> history.getAdapter().getItemCount() == 2, 5000));
    }

    @Test
    public void noHistory_showsNoData() {
        // An empty data array is the no-history case.
        server.put("newYearRedEnvelope/getUserRedEnvelopeList", "{\"success\":true,\"code\":200,\"msg\":\"成功\",\"data\":[]}");
        Activity landing = openLanding();

        assertTrue(Host.idleUntil(() -> landing.findViewById(R.id.tv_no_data).getVisibility() == View.VISIBLE, 5000));
        // The list is removed from the layout with GONE, not just hidden, when there is no
        // history.
        assertEquals(View.GONE, landing.findViewById(R.id.rv_history).getVisibility());
        // no rule text configured: the rules block hides with its words
        assertTrue(Host.idleUntil(() -> !landing.findViewById(R.id.tv_rule).isShown(), 5000));
    }
}
