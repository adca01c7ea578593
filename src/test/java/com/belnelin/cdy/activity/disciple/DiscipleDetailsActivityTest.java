/*
 * Drives DiscipleDetailsActivity under Robolectric against the local test server that
 * Host.loggedIn returns. The key_discple_details extra picks the starting tab: 0 lands on
 * TotalDiscipleFragment and 1 on TotalRewardFragment. Each test polls with Host.idleUntil until
 * the fragment's RecyclerView fills, because the lists load asynchronously. The search test then
 * replaces the server's reply for the recommendation endpoint and checks the request the server
 * recorded.
 */
package com.belnelin.cdy.activity.disciple;

import static com.belnelin.cdy.host.Shown.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.belnelin.cdy.R;
import com.belnelin.cdy.host.DialogTexts;
import com.belnelin.cdy.host.Host;
import com.belnelin.cdy.host.Shown;
import com.belnelin.cdy.host.TabsHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;

import server.StandInServer;

/**
 * The apprentice list shows the server's invitees; a short ID is refused, a search with no match
 * says so; the reward tab shows the totals and each day's income.
 */
@RunWith(RobolectricTestRunner.class)
public class DiscipleDetailsActivityTest {

    @Test
    public void apprenticeList_thenSearch() {
        StandInServer server = Host.loggedIn();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DiscipleDetailsActivity.class);
        intent.putExtra("key_discple_details", 0);
        Activity details = Host.launch(intent).get();
        RecyclerView list = Host.fragment(details, TotalDiscipleFragment.class).getView().findViewById(R.id.rv);

        // two header rows, the column row, the two invitees, the footer
        assertTrue(Host.idleUntil(() -> list.getAdapter().getItemCount() == 6, 10000));
        // Row 3 is the first invitee, because rows 0 and 1 are headers and row 2 is the column
        // row.
        assertEquals("小红", Shown.text(TabsHost.row(list, 3), R.id.tv_nickname));

        EditText keyword = list.findViewById(R.id.et_keyword_layout_search_invite);
        // Four digits is below the five-digit minimum the toast names, so the refusal is read
        // right after the click, with no idle wait.
        keyword.setText("1002");
        list.findViewById(R.id.tv_search_layout_search_invite).performClick();
        assertEquals("请输入正确的徒弟ID（5位数及以上）", toast());

        // An empty list in the reply makes the next search find no match. The reply is set before
        // the click so that the search request receives it.
        server.put("user/recom/getUserRecomData", "{\"success\":true,\"code\":200,\"msg\":\"成功\",\"data\":{\"list\":[]}}");
        keyword.setText("99999");
        list.findViewById(R.id.tv_search_layout_search_invite).performClick();
        assertTrue(Host.idleUntil(() -> "无结果".equals(toast()), 5000));
        // server.last returns the latest request recorded for that path, and its sonUserId
        // parameter must carry the typed ID.
        assertTrue("99999".equals(server.last("user/recom/getUserRecomData").params.get("sonUserId")));
    }

    @Test
    public void rewardTab_showsTotalsAndDailyIncome() {
        Host.loggedIn();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DiscipleDetailsActivity.class);
        // Extra value 1 opens the reward tab instead of the apprentice list.
        intent.putExtra("key_discple_details", 1);
        Activity details = Host.launch(intent).get();
        RecyclerView list = Host.fragment(details, TotalRewardFragment.class).getView().findViewById(R.id.rv);

        // the totals row, then the two days
        assertTrue(Host.idleUntil(() -> list.getAdapter().getItemCount() == 3
                && list.getLayoutManager().findViewByPosition(1) != null, 10000));
        // Position 0 is the totals row. The wait above also requires position 1 to be laid out, so
        // findViewByPosition returns non-null for both rows.
        View totals = list.getLayoutManager().findViewByPosition(0);
        assertEquals("12.3", Shown.text(totals, R.id.tv_number));
        // The unit 元 is in a sibling view, so it is searched for in the number's parent rather
        // than in tv_number's own text.
        assertNotNull(DialogTexts.find((View) totals.findViewById(R.id.tv_number).getParent(), "元"));
        assertEquals("2.1", Shown.text(totals, R.id.tv_dairuzhang));
        assertNotNull(DialogTexts.find((View) totals.findViewById(R.id.tv_dairuzhang).getParent(), "元"));
        View day = list.getLayoutManager().findViewByPosition(1);
        // A day's income is signed and carries 元 within one text, unlike the totals row.
        assertEquals("+0.5元", Shown.text(day, R.id.tv_money));
        assertEquals("有效1人,待入账0.2元", Shown.text(day, R.id.tv_des));
    }
}
