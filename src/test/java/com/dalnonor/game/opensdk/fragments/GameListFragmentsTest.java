package com.dalnonor.game.opensdk.fragments;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;

import com.dalnonor.game.GameCenterTest;
import com.dalnonor.game.R;
import com.dalnonor.game.mvp.activity.simple.SimpleDaBangGameListActivity;
import com.dalnonor.game.mvp.activity.simple.SimpleShangJinGameListActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.concurrent.Callable;

import server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** K4, K5: the leaderboard and bounty game lists. */
public class GameListFragmentsTest extends GameCenterTest {

    private static final String EMPTY_PAGE = "{\"success\":true,\"data\":{\"data\":[]}}";

    @Test
    public void theLeaderboardListPagesUntilAnEmptyPage() throws Exception {
        final RecyclerView list = (RecyclerView) Robolectric.setupActivity(SimpleDaBangGameListActivity.class)
                .findViewById(R.id.act_althletics_rec);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                itemView(list, 0);
                StandInServer.Request last = server.last("game/dabang/list");
                return last != null && "2".equals(last.params.get("page"));
            }
        });
        server.put("game/dabang/list", EMPTY_PAGE);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                itemView(list, 0);
                return "3".equals(server.last("game/dabang/list").params.get("page"));
            }
        });
        // two pages of 2 games, and the footer
        assertEquals(5, list.getAdapter().getItemCount());
        assertEquals("飞刀大师", text(itemView(list, 0), R.id.tv_title));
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
                return list.getAdapter().getItemCount() == 3;
            }
        });
        View first = itemView(list, 0);
        assertEquals("消消乐", text(first, R.id.shangjin_tv_title));
        assertEquals("100分", text(first, R.id.shangjin_tv_money1));
        assertEquals(10, ((ProgressBar) first.findViewById(R.id.shangjin_progress)).getProgress());
        assertEquals(0, ((ProgressBar) itemView(list, 1).findViewById(R.id.shangjin_progress)).getProgress());

        itemView(list, 1).performClick();
        assertEquals("102", request("game/player/verify").params.get("gameId"));
        assertTrue(server.last("game/shangjin/list").params.get("page").equals("1"));
    }
}
