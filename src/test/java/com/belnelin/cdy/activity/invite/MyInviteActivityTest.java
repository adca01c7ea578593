/*
 * Covers the my-invites screen and two fragments that nothing in the app opens. The first two
 * tests launch the screen against the logged-in server, replacing one endpoint's reply with
 * server.put before launch so the screen loads the replacement, and reach the hosted fragments
 * through Host.fragment. The third test adds the inviter and ranking fragments by hand to a bare
 * FragmentActivity. The shared helper textShown reports whether the first view carrying a given
 * text is visible.
 */
package com.belnelin.cdy.activity.invite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.belnelin.cdy.R;
import com.belnelin.cdy.host.Host;
import com.belnelin.cdy.host.Shown;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.StandInServer;

/**
 * My invites lists the invited users; the income tab with no income shows its empty state; the
 * inviter part (nothing opens it) links to it and the ranking (nothing opens it) lists the top inviters.
 */
@RunWith(RobolectricTestRunner.class)
public class MyInviteActivityTest {

    @Test
    public void usersListed_emptyIncomeShowsNothingState() {
        StandInServer server = Host.loggedIn();
        // The income reply is replaced with an empty data array, the case the empty state covers;
        // the user list keeps the server's default reply of two users.
        server.put("user/recom/incomelist", "{\"success\":true,\"code\":200,\"msg\":\"成功\",\"data\":[]}");
        Activity invites = Host.launch(MyInviteActivity.class);

        View users = Host.fragment(invites, MyInviteUserFragment.class).getView();
        RecyclerView userList = users.findViewById(R.id.rv_data);
        assertTrue(Host.idleUntil(() -> userList.getAdapter().getItemCount() == 2, 10000));

        invites.findViewById(R.id.ll_income).performClick();
        // The income fragment may appear only after the tab click is handled, so the wait checks
        // both that it exists and that it has a view before it is read below.
        Host.idleUntil(() -> Host.fragment(invites, MyInviteIncomeFragment.class) != null
                && Host.fragment(invites, MyInviteIncomeFragment.class).getView() != null, 2000);
        View income = Host.fragment(invites, MyInviteIncomeFragment.class).getView();
        assertTrue(Host.idleUntil(() -> textShown(income, "你还没有邀请收入"), 10000));
    }

    @Test
    public void userWithoutAvatar_listed() {
        StandInServer server = Host.loggedIn();
        // A single user with no face field, so the row has to be drawn without an avatar address.
        server.put("user/recom/list", "{\"success\":true,\"code\":200,\"msg\":\"成功\",\"data\":[{\"userId\":100203,"
                + "\"userIdNickName\":\"小兰\",\"status\":1,\"incomeToday\":0,\"incomeAll\":0.5,\"createTime\":\"2026-12-08T10:00:00Z\"}]}");
        Activity invites = Host.launch(MyInviteActivity.class);

        RecyclerView userList = Host.fragment(invites, MyInviteUserFragment.class).getView().findViewById(R.id.rv_data);
        // The wait is on drawn rows, not the adapter count, so the name check below runs against a
        // laid-out row.
        assertTrue(Host.idleUntil(() -> userList.getChildCount() == 1, 10000));
        assertTrue(textShown(userList, "小兰"));
    }

    @Test
    public void inviterAndRankingFragments_inviterLinksToMyInvites_rankingListed() {
        Host.loggedIn();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        InviteInviterFragment inviter = new InviteInviterFragment();
        InviteBangFragment ranking = new InviteBangFragment();
        // commitNow attaches both fragments at once, so their views exist on the next lines; both
        // share the activity's content container.
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, inviter).add(android.R.id.content, ranking).commitNow();

        View link = inviter.getView().findViewById(R.id.tv_my_invite);
        assertTrue(Host.idleUntil(() -> link.getVisibility() == View.VISIBLE, 10000));
        assertTrue(Shown.drawn(link));
        link.performClick();
        assertEquals(MyInviteActivity.class.getName(), Host.nextActivity().getComponent().getClassName());

        RecyclerView rankingList = ranking.getView().findViewById(R.id.rv_invite_income);
        assertTrue(Host.idleUntil(() -> ranking.getView().findViewById(R.id.v_data).getVisibility() == View.VISIBLE, 5000));
        assertEquals(2, rankingList.getAdapter().getItemCount());
        // After the data arrives, 100 ms more of idling lets layout produce the rows before the
        // child count is read.
        Host.idle(100);
        assertEquals(2, rankingList.getChildCount());
        assertTrue(Shown.drawn(rankingList.getChildAt(0)));
    }

    /**
     * Only the first match is tested; isShown is false when that view or any ancestor is not
     * visible, so text inside a hidden container does not count, and no match gives false.
     */
    private static boolean textShown(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return !found.isEmpty() && found.get(0).isShown();
    }
}
