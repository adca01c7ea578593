/*
 * Robolectric tests for the two game-list activities. Each test builds a list, then checks what
 * StandInServer recorded and what the RecyclerView rows show. The leaderboard test lets the list
 * load until page 2 has been requested, then swaps in an empty page so paging must stop, and
 * checks the page numbers sent and the rows shown. The bounty test checks row contents, and checks
 * that tapping a row sends a player-verify request carrying that game's id.
 */
package com.dalnonor.game.opensdk.fragments;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dalnonor.game.GameCenterTest;
import com.dalnonor.game.R;
import com.dalnonor.game.mvp.activity.simple.SimpleDaBangGameListActivity;
import com.dalnonor.game.mvp.activity.simple.SimpleShangJinGameListActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import server.StandInServer;

import static com.belnelin.cdy.host.Shown.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The leaderboard and bounty game lists. */
public class GameListFragmentsTest extends GameCenterTest {

    /**
     * A successful response whose inner data array is empty. It is served as the next page to end
     * the leaderboard's paging.
     */
    private static final String EMPTY_PAGE = "{\"success\":true,\"data\":{\"data\":[]}}";

    /** The pages asked for, in order. */
    private List<String> pages() {
        // Walks every recorded request in arrival order and keeps the page parameter of each
        // leaderboard-list request, so the result is the sequence of pages the list asked for.
        List<String> pages = new ArrayList<>();
        for (StandInServer.Request request : server.requests()) {
            if (request.action.equals("game/dabang/list")) {
                pages.add(request.params.get("page"));
            }
        }
        return pages;
    }

    @Test
    public void theLeaderboardListPagesUntilAnEmptyPage() throws Exception {
        final RecyclerView list = (RecyclerView) Robolectric.setupActivity(SimpleDaBangGameListActivity.class)
                .findViewById(R.id.act_althletics_rec);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                itemView(list, 0);
                // The first row is read on every check, and the wait ends only once a request for
                // page 2 is recorded. This ensures at least two pages with games exist before the
                // empty page is served.
                return pages().contains("2");
            }
        });
        server.put("game/dabang/list", EMPTY_PAGE);
        // A one-element array lets the anonymous Callable pass the footer view out of the wait.
        final TextView[] footer = new TextView[1];
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                int last = list.getAdapter().getItemCount() - 1;
                // Scrolling to the last row on every check keeps the list asking for the next page
                // until the empty page comes back and the footer shows its no-more text.
                list.scrollToPosition(last);
                View view = itemView(list, last);
                footer[0] = view instanceof TextView ? (TextView) view : null;
                return footer[0] != null && "没有更多了".equals(footer[0].getText().toString());
            }
        });
        List<String> pages = pages();
        // Pages must run 1, 2, 3 and so on, with no skip or repeat.
        for (int i = 0; i < pages.size(); i++) {
            assertEquals(String.valueOf(i + 1), pages.get(i));
        }
        // two games a page, the empty last page, and the footer
        assertEquals(2 * (pages.size() - 1) + 1, list.getAdapter().getItemCount());
        assertEquals("飞刀大师", text(itemView(list, 0), R.id.tv_title));
        // The first game carries rank 3; the second has no rank and shows a placeholder text
        // instead of a number.
        assertEquals("我的排名:3", text(itemView(list, 0), R.id.tv_ranking));
        assertEquals("-未上榜-", text(itemView(list, 1), R.id.tv_ranking));
        assertEquals("竞技游戏", text(list.getRootView(), R.id.common_header_tv_title));
    }

    @Test
    public void theBountyListShowsEachGamesOpenedBoxesAndStartsAGame() throws Exception {
        final RecyclerView list = (RecyclerView) Robolectric.setupActivity(SimpleShangJinGameListActivity.class)
                .findViewById(R.id.act_althletics_rec);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // The wait is for three rows to appear, not for a particular request.
                return list.getAdapter().getItemCount() == 3;
            }
        });
        View first = itemView(list, 0);
        assertEquals("消消乐", text(first, R.id.shangjin_tv_title));
        assertEquals("100分", text(first, R.id.shangjin_tv_money1));
        // The progress bars show opened boxes: 10 for the first game and 0 for the second.
        assertEquals(10, ((ProgressBar) first.findViewById(R.id.shangjin_progress)).getProgress());
        assertEquals(0, ((ProgressBar) itemView(list, 1).findViewById(R.id.shangjin_progress)).getProgress());

        itemView(list, 1).performClick();
        // Tapping the second row sends a verify request whose gameId is that row's game, 102.
        assertEquals("102", request("game/player/verify").params.get("gameId"));
        // The latest bounty-list request is still for page 1.
        assertTrue(server.last("game/shangjin/list").params.get("page").equals("1"));
    }
}
