package com.dalnonor.game.mvp.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.dalnonor.game.GameCenterTest;
import com.dalnonor.game.R;
import com.dalnonor.game.mvp.dialog.DaBangRulesDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.concurrent.Callable;

import static com.belnelin.cdy.host.Shown.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The leaderboard and bounty game detail screens. */
public class GameDetailFragmentsTest extends GameCenterTest {

    /**
     * commitNow adds the fragment at once, so its views exist on return; its data still arrives
     * later.
     */
    private FragmentActivity host(Fragment fragment) {
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return activity;
    }

    @Test
    public void aLeaderboardDetailShowsItsRulesAndRanking() throws Exception {
        final DaBangFragment fragment = new DaBangFragment().setGameId2(201);
        final FragmentActivity activity = host(fragment);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // Waits for both the 5 ranking rows and the result dialog, as they come from
                // separate answers.
                return fragment.rvRankList.getAdapter().getItemCount() == 5
                        && activity.getSupportFragmentManager().findFragmentByTag("DaBangResultDialog") != null;
            }
        });
        assertEquals("飞刀大师", fragment.tv_gameName.getText().toString());
        assertEquals("88.80", fragment.tv_zongMoney.getText().toString());
        assertEquals("3", fragment.tv_mingci.getText().toString());
        assertEquals("56人获得奖励", fragment.tv_renShu.getText().toString());
        assertEquals(View.VISIBLE, fragment.btn_startGame.getVisibility());
        DaBangRulesDialog rules = (DaBangRulesDialog) activity.getSupportFragmentManager().findFragmentByTag("DaBangRulesDialog");
        assertNotNull(rules);
        // The rules dialog opened by itself on first view and lists 3 rules.
        assertEquals(3, ((RecyclerView) rules.getView().findViewById(R.id.recyclerview_rule)).getAdapter().getItemCount());
        // itemView lays the list out first, so the fourth row (position 3) has a view to read.
        assertEquals("玩家4", text(itemView(fragment.rvRankList, 3), R.id.tv_name));

        fragment.btn_startGame.performClick();
        // The start button's first step is the player check for game 201.
        assertEquals("201", request("game/player/verify").params.get("gameId"));
    }

    @Test
    public void confirmedRulesOpenAgainWithoutTheCountdownAndNotByThemselves() throws Exception {
        // its own game id, as the flag it stores stays in the preferences the other tests read; no
        // result notice, as its dialog is one shared instance
        server.put("game/dabang/attend", "{\"success\":true,\"data\":{\"error\":false,\"hasAttend\":false}}");
        final DaBangFragment fragment = new DaBangFragment().setGameId2(202);
        final FragmentActivity activity = host(fragment);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return activity.getSupportFragmentManager().findFragmentByTag("DaBangRulesDialog") != null;
            }
        });
        DaBangRulesDialog rules = (DaBangRulesDialog) activity.getSupportFragmentManager().findFragmentByTag("DaBangRulesDialog");
        // Advances the main looper clock by 4 seconds so the countdown on the confirm button runs
        // down before it is clicked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        rules.getView().findViewById(R.id.dialog_dabang_tv_MeKnow).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // Opened again from the rules link, the confirm button reads 我知道了 and is enabled at once.
        fragment.getView().findViewById(R.id.act_dabangFragment_tvRule).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        TextView meKnow = (TextView) rules.getView().findViewById(R.id.dialog_dabang_tv_MeKnow);
        assertEquals("我知道了", meKnow.getText().toString());
        assertTrue(meKnow.isEnabled());

        // A new screen for the same game 202 reads the stored flag.
        final DaBangFragment again = new DaBangFragment().setGameId2(202);
        FragmentActivity second = host(again);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // The game name showing means the detail has loaded, so the missing rules dialog
                // is not just late.
                return "飞刀大师".equals(again.tv_gameName.getText().toString());
            }
        });
        assertNull(second.getSupportFragmentManager().findFragmentByTag("DaBangRulesDialog"));
    }

    @Test
    public void theRulesButtonOfALeaderboardWithoutRulesAsksToLookLater() throws Exception {
        // A detail without rules, and an attend answer without the error flag.
        server.put("game/dabang/detail", "{\"success\":true,\"data\":{\"gameId\":203,\"gameName\":\"飞刀大师\"}}");
        server.put("game/dabang/attend", "{\"success\":true,\"data\":{\"hasAttend\":false}}");
        final DaBangFragment fragment = new DaBangFragment().setGameId2(203);
        host(fragment);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return fragment.btn_startGame.getVisibility() == View.VISIBLE;
            }
        });
        // With no rules to show, the rules link only shows a toast.
        fragment.getView().findViewById(R.id.act_dabangFragment_tvRule).performClick();
        assertEquals("请稍后查看", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theLeaderboardDetailV2SwitchesToYesterdaysBoard() throws Exception {
        final DaBangFragment2 fragment = new DaBangFragment2().setGameId3(201);
        host(fragment);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return fragment.rvRankList.getAdapter().getItemCount() == 5;
            }
        });
        assertEquals("+88.8", fragment.tvTotalReward.getText().toString());
        assertEquals("奖3.33", fragment.tvMyReward.getText().toString());
        // Yesterday's board has 3 entries and no rank for this player.
        fragment.llYesterday.performClick();
        assertEquals(3, fragment.rvRankList.getAdapter().getItemCount());
        assertEquals("-未上榜-", fragment.tvMyRank.getText().toString());
        // The first row's reward is shown with two decimals after ￥.
        assertEquals("￥10.00", text(itemView(fragment.rvRankList, 0), R.id.dabang2_item_tv_reward));
    }

    @Test
    public void aBountyDetailShowsItsScoreStepsAndAStepStartsTheGame() throws Exception {
        final ShangJinGameFragment fragment = new ShangJinGameFragment().setGameId(101);
        host(fragment);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return fragment.recycler.getAdapter().getItemCount() == 4;
            }
        });
        assertEquals("消消乐", fragment.tv_gameName.getText().toString());
        assertEquals("56人获得奖励", fragment.tv_renShu.getText().toString());
        // The label list holds 2 tags.
        assertEquals(2, fragment.recyclerLabel.getAdapter().getItemCount());
        // The second score step (position 1) is laid out and read, then its button starts the
        // game.
        View step = itemView(fragment.recycler, 1);
        assertEquals("游戏内达到500分", text(step, R.id.item_shangjinfragment_tv_title));
        step.findViewById(R.id.item_shangjinfragment_img_isGet).performClick();
        assertEquals("101", request("game/player/verify").params.get("gameId"));
    }

    @Test
    public void aLikeAfterTheBountyDetailFailedToLoadIsSent() throws Exception {
        // The detail fails, and its msg is expected as a toast.
        server.put("game/shangjin/detail", "{\"success\":false,\"msg\":\"游戏已下架\"}");
        ShangJinGameFragment fragment = new ShangJinGameFragment().setGameId(102);
        host(fragment);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return "游戏已下架".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        // The like is still sent with the fragment's own id 102, even though no detail was loaded.
        fragment.rela_dianZan.performClick();
        assertEquals("102", request("game/like").params.get("gameId"));
    }
}
