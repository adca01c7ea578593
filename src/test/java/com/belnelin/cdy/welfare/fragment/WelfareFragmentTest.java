/*
 * Tests the welfare tab inside TabsActivity. openWelfare taps the tab and waits until the
 * fragment's rv_config list binds three rows, and item reads one bound row of any of its lists.
 * One test checks the default sections, the games and the link out to TuiaWebViewActivity. The
 * others replace config/welfareModule with a watch_video row whose countdown either blocks a tap
 * or must survive a rebind.
 */
package com.belnelin.cdy.welfare.fragment;

import static com.belnelin.cdy.host.Shown.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.belnelin.cdy.R;
import com.belnelin.cdy.activity.main.TabsActivity;
import com.belnelin.cdy.host.Host;
import com.belnelin.cdy.host.Shown;
import com.belnelin.cdy.host.TabsHost;
import com.belnelin.cdy.welfare.activity.TuiaWebViewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;


import server.StandInServer;

/** The welfare tab lists the server's sections and holds a video back while its countdown runs. */
@RunWith(RobolectricTestRunner.class)
public class WelfareFragmentTest {
    private StandInServer server;
    private TabsActivity tabs;

    @Before
    public void setUp() {
        server = TabsHost.returningUser();
        tabs = TabsHost.tabs();
    }

    /** Opens the welfare tab and waits until its top list shows the server's items. */
    public static WelfareFragment openWelfare(TabsActivity tabs) {
        ((ViewGroup) tabs.findViewById(R.id.ll_tabs)).getChildAt(3).performClick();
        // The result is ignored; the asserted 15 s wait below catches a missing fragment.
        Host.idleUntil(() -> Host.fragment(tabs, WelfareFragment.class) != null, 2000);
        WelfareFragment welfare = Host.fragment(tabs, WelfareFragment.class);
        // getView() is tested first because the fragment can exist before its view; a bound
        // position 2 means at least three rows are present.
        assertTrue(Host.idleUntil(() -> welfare.getView() != null && item(welfare, R.id.rv_config, 2) != null, 15000));
        return welfare;
    }

    /**
     * Returns null when the position isn't laid out, which the idleUntil callers poll on.
     */
    public static RecyclerView.ViewHolder item(WelfareFragment welfare, int list, int position) {
        RecyclerView rv = welfare.getView().findViewById(list);
        return rv.findViewHolderForAdapterPosition(position);
    }

    @Test
    public void welfareTab_showsSectionsAndGames() {
        WelfareFragment welfare = openWelfare(tabs);

        assertEquals("看视频领金币", text(item(welfare, R.id.rv_config, 0).itemView, R.id.tv_title));
        // The default answer gives this row 1 of 5 views for today.
        assertEquals("1/5次", text(item(welfare, R.id.rv_config, 0).itemView, R.id.tv_time));
        // The red-packet and other lists bind after rv_config, so they get their own wait.
        assertTrue(Host.idleUntil(() -> item(welfare, R.id.rv_hongbao, 2) != null
                && item(welfare, R.id.rv_other, 2) != null, 5000));
        RecyclerView games = welfare.getView().findViewById(R.id.rv_game);
        assertTrue(Host.idleUntil(() -> games.getAdapter().getItemCount() > 0, 5000));

        // Row 1 links out to TuiaWebViewActivity.
        item(welfare, R.id.rv_config, 1).itemView.performClick();
        assertEquals(TuiaWebViewActivity.class.getName(), Host.nextActivity().getComponent().getClassName());
    }

    @Test
    public void videoDuringCountdown_asksToWait() {
        // A watch_video row with time 90 starts a countdown once shown, so the tap lands while it
        // runs. The two extra rows let openWelfare find position 2.
        server.put("config/welfareModule", "{\"success\":true,\"code\":200,\"msg\":\"成功\",\"data\":[{\"id\":1,"
                + "\"aim\":\"watch_video\",\"title\":\"看视频领金币\",\"dataType\":\"1\","
                + "\"configData\":\"{\\\"count\\\":5,\\\"time\\\":90,\\\"tipsMsg\\\":\\\"\\\",\\\"todayCount\\\":1}\"},"
                + "{\"id\":2,\"aim\":\"x\",\"title\":\"a\"},{\"id\":3,\"aim\":\"x\",\"title\":\"b\"}]}");
        WelfareFragment welfare = openWelfare(tabs);

        item(welfare, R.id.rv_config, 0).itemView.performClick();

        assertEquals("倒计时进行中,请等待", Shown.toast());
    }

    @Test
    public void countdownRowShownAgain_goesOnFromTheTimeLeft() {
        server.put("config/welfareModule", "{\"success\":true,\"code\":200,\"msg\":\"成功\",\"data\":[{\"id\":1,"
                + "\"aim\":\"watch_video\",\"title\":\"看视频领金币\",\"dataType\":\"1\","
                + "\"configData\":\"{\\\"count\\\":5,\\\"time\\\":60,\\\"todayCount\\\":2}\"},"
                + "{\"id\":2,\"aim\":\"y\",\"title\":\"c\"},{\"id\":3,\"aim\":\"y\",\"title\":\"d\"}]}");
        WelfareFragment welfare = openWelfare(tabs);
        // Five seconds of idle let the 60 s countdown move before its text is read.
        Host.idle(5000);
        RecyclerView.ViewHolder row = item(welfare, R.id.rv_config, 0);
        String left = text(row.itemView, R.id.tv_time);

        // The row is bound again, as when it scrolls back into view
        ((RecyclerView) welfare.getView().findViewById(R.id.rv_config)).getAdapter().bindViewHolder(row, 0);

        // Rebinding must keep the countdown: the text equals what showed just before.
        assertEquals(left, text(row.itemView, R.id.tv_time));
    }
}
