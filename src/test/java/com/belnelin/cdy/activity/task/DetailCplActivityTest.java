package com.belnelin.cdy.activity.task;

import static com.belnelin.cdy.host.Shown.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.belnelin.cdy.R;
import com.belnelin.cdy.dialog.TicketRewardDialog;
import com.belnelin.cdy.host.DialogTexts;
import com.belnelin.cdy.host.Host;
import com.belnelin.cdy.host.Shown;
import com.belnelin.cdy.widget.MyProgressView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import server.StandInServer;

/** A game task shows its card and reward list; an open reward is claimed, a refused claim says why. */
@RunWith(RobolectricTestRunner.class)
public class DetailCplActivityTest {
    private StandInServer server;
    private DetailCplActivity detail;
    private RecyclerView rewards;

    @Before
    public void setUp() {
        server = Host.loggedIn();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DetailCplActivity.class);
        intent.putExtra("com.belnelin.cdy.key_data", 101);
        detail = (DetailCplActivity) Host.launch(intent).get();
        rewards = detail.findViewById(R.id.re1);
        assertTrue(Host.idleUntil(() -> rewards.getLayoutManager().findViewByPosition(2) != null, 10000));
    }

    /** Taps the third experience reward, the one still open (status 0). */
    private void claimOpenReward() {
        View row = rewards.getLayoutManager().findViewByPosition(2);
        assertTrue(Shown.text(row, R.id.tv_title).endsWith("角色达到30级"));
        // Its reward 10 with the day's 0.5 reward card.
        assertEquals("+10.50", Shown.text(row, R.id.tv_money));
        assertNotNull(DialogTexts.find((View) row.findViewById(R.id.tv_money).getParent(), "元"));
        row.findViewById(R.id.v_root).performClick();
    }

    @Test
    public void openReward_isClaimed() {
        // The game's own button, to fetch the game first (aimType 1, not installed).
        MyProgressView start = detail.findViewById(R.id.progressView);
        assertTrue(Shown.drawn(start));
        assertEquals("立即下载", start.getPreStr());
        // The task needs no game account (accountType 0) and has no tips: no 绑定 row, no short tips;
        // the experience tab is open, so the rush tab's list stays hidden.
        assertFalse(detail.findViewById(R.id.tv_bind).isShown());
        assertFalse(detail.findViewById(R.id.tv_game_tips1).isShown());
        assertFalse(detail.findViewById(R.id.re3).isShown());
        claimOpenReward();

        assertTrue(Host.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof TicketRewardDialog, 5000));
        assertEquals("1013", server.last("aid/cpl/reward/get").params.get("stepId"));
        // The day's new 0.3 reward card on top of the step's reward 10.
        List<String> shown = Shown.dialogTexts();
        assertTrue(shown.toString(), shown.contains("恭喜获得1张0.3元的奖励卡"));
        assertTrue(shown.toString(), shown.contains("+10.30"));
    }

    @Test
    public void refusedClaim_showsTheServersReason() {
        server.put("aid/cpl/reward/get", "{\"success\":false,\"code\":500,\"msg\":\"还未达到领取条件\"}");
        claimOpenReward();

        assertTrue(Host.idleUntil(() -> "还未达到领取条件".equals(toast()), 5000));
    }
}
