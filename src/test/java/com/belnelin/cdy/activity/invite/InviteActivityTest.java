/*
 * Drives the invite hub end to end under Robolectric. A logged-in server session is set up first,
 * the launcher's openInvite call yields the hub's intent, and the test launches that intent, waits
 * for the server data to fill the totals, then clicks through copy, today's invites and
 * invite-now. The test reads each screen the hub starts back through Host.nextActivity. The
 * chooser's answer is delivered to the hub by hand. The server object is kept for the whole test
 * so that its last request to the share-link endpoint can be checked at the end.
 */
package com.belnelin.cdy.activity.invite;

import static com.belnelin.cdy.host.Shown.text;
import static com.belnelin.cdy.host.Shown.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.belnelin.cdy.R;
import com.belnelin.cdy.activity.disciple.DiscipleDetailsActivity;
import com.belnelin.cdy.host.DialogTexts;
import com.belnelin.cdy.host.Host;
import com.belnelin.cdy.host.Shown;
import com.belnelin.cdy.manager.ActivityLauncher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.StandInServer;

/** The invite hub, opened by the launcher, shows the user's code and the invite sums, and leads to the details and the share. */
@RunWith(RobolectricTestRunner.class)
public class InviteActivityTest {

    @Test
    public void openInvite_showsCodeAndSums_copyAndTodayClick() {
        // Host.loggedIn runs before any screen is built so that the hub loads its data against
        // this session; the returned server is kept for the final request check.
        StandInServer server = Host.loggedIn();
        Activity opener = Robolectric.buildActivity(Activity.class).setup().get();
        // The hub is started through the launcher from a plain host activity, then launched from
        // the captured intent, so the intent the launcher really builds is the one exercised.
        ActivityLauncher.openInvite(opener);
        Activity invite = Host.launch(Host.nextActivity()).get();

        // Only the total is awaited; the fields checked after it are read at once, relying on them
        // being filled by the time the total shows.
        assertTrue(Host.idleUntil(() -> "12.3".equals(text(invite, R.id.tv_reward_zong)), 10000));
        assertEquals("120045", text(invite, R.id.tv_id));
        assertEquals("1", text(invite, R.id.tv_today_number));
        // The unit label is looked for among the count's siblings, through its parent view, not in
        // the count's own text.
        assertNotNull(DialogTexts.find((View) invite.findViewById(R.id.tv_today_number).getParent(), "人"));
        assertEquals("4", text(invite, R.id.tv_today_zong));
        assertEquals("0.5", text(invite, R.id.tv_reward));
        assertNotNull(DialogTexts.find((View) invite.findViewById(R.id.tv_reward).getParent(), "元"));
        // the endless ticker draws several comments side by side
        RecyclerView ticker = invite.findViewById(R.id.rv_poll);
        assertTrue(Host.idleUntil(() -> ticker.getChildCount() > 2, 5000));

        invite.findViewById(R.id.ll_copy).performClick();
        assertEquals("已复制到剪贴板", toast());

        invite.findViewById(R.id.ll_today).performClick();
        Intent next = Host.nextActivity();
        assertEquals(DiscipleDetailsActivity.class.getName(), next.getComponent().getClassName());
        // The default of -1 makes the check fail when the extra is absent, instead of passing on a
        // default 0.
        assertEquals(0, next.getIntExtra("key_discple_details", -1));

        // invite now: the share chooser opens; the channel it answers (5, copy link) fetches the share link
        ImageView inviteNow = invite.findViewById(R.id.iv_go);
        assertTrue(Shown.drawn(inviteNow));
        // The image is identified by the resource its drawable was created from, since the
        // drawables themselves are not compared.
        assertEquals(R.drawable.label_invite_now, shadowOf(inviteNow.getDrawable()).getCreatedFromResId());
        inviteNow.performClick();
        Intent chooser = Host.nextActivity();
        assertEquals(DialogShareActivity.class.getName(), chooser.getComponent().getClassName());
        // The chooser screen is never run; its result, channel 5 under the shared data key, goes
        // straight to the hub as if the chooser had answered.
        shadowOf(invite).receiveResult(chooser, Activity.RESULT_OK, new Intent().putExtra("com.belnelin.cdy.key_data", 5));
        // Success here means only that the hub's request reached the share-link endpoint; the
        // reply's content is not checked.
        assertTrue(Host.idleUntil(() -> server.last("user/recom/getQRCode") != null, 5000));
    }
}
