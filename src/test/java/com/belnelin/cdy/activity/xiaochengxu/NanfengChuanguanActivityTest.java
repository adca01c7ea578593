/*
 * Exercises one game's level-challenge screen and the screen listing every level game. openLevels
 * builds a game entity with id 1 and passes it under the key_data extra. The first test waits for
 * three level rows and checks the score, the cash fields and one row's claim label. It then taps
 * that row to claim level 2 and taps go, which saves the game and opens NanfengGameActivity. A
 * failed level-info response must surface its msg as a toast. The last test gives the all-levels
 * screen the parsed list.json data and checks its level row and the recent results fetched on each
 * re_wan tap.
 */
package com.belnelin.cdy.activity.xiaochengxu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.belnelin.cdy.R;
import com.belnelin.cdy.activity.dialog.NanfengPrizeDialog;
import com.belnelin.cdy.entity.xiaoyouxi.NanfengDetailListEntity;
import com.belnelin.cdy.entity.xiaoyouxi.NanfengGaneCommenEntity;
import com.belnelin.cdy.host.Host;
import com.belnelin.cdy.host.Shown;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import server.StandInServer;

/** A game's level challenge (score, staged cash, claim, play) and the recent results of all level games. */
@RunWith(RobolectricTestRunner.class)
public class NanfengChuanguanActivityTest {
    private StandInServer server;

    @Before
    public void setUp() {
        server = Host.loggedIn();
    }

    private NanfengChuanguanActivity openLevels() {
        // Only id, name and an empty icon are set. Id 1 is the gameId the save request is later
        // expected to carry and the int the play intent gets under key_data2.
        NanfengGaneCommenEntity game = new NanfengGaneCommenEntity();
        game.id = 1;
        game.game = "开心消消乐";
        game.icon = "";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NanfengChuanguanActivity.class);
        intent.putExtra("com.belnelin.cdy.key_data", game);
        return (NanfengChuanguanActivity) Host.launch(intent).get();
    }


    @Test
    public void levels_showScoreAndCash_claimShowsPrize_goPlays() {
        NanfengChuanguanActivity levels = openLevels();
        RecyclerView list = levels.findViewById(R.id.rv_data);
        // Three children means the level rows from the response are bound; the text checks below
        // rely on that same response having been applied.
        Host.idleUntil(() -> list.getChildCount() == 3, 5000);

        assertEquals("1200分", Shown.text(levels, R.id.tv_my_grend));
        assertEquals("1.0元", Shown.text(levels, R.id.tv_reward));
        assertEquals("0.1元", Shown.text(levels, R.id.tv_get));
        assertEquals("领取0.3元", Shown.text(list.getChildAt(1), R.id.tv_grandient));

        // The row at index 1 is the one labelled 领取0.3元, and tapping it must send a claim naming
        // levelId 2.
        list.getChildAt(1).findViewById(R.id.v_root).performClick();
        Host.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof NanfengPrizeDialog, 5000);
        assertEquals("2", server.last("nfGame/level/receive").params.get("levelId"));

        // Go does two things here: it records the play with nfGame/user/save, and it starts the
        // game screen with the game id as an int extra.
        levels.findViewById(R.id.ll_go).performClick();
        Intent play = Host.nextActivity();
        assertEquals(NanfengGameActivity.class.getName(), play.getComponent().getClassName());
        assertEquals(1, play.getIntExtra("com.belnelin.cdy.key_data2", 0));
        assertEquals("1", server.last("nfGame/user/save").params.get("gameId"));
    }

    @Test
    public void unknownGame_showsTheServersMessage() {
        // The response is replaced before launch, so the very first level-info call answers with
        // success false, code 500 and the message to toast.
        server.put("nfGame/level/info", "{\"success\":false,\"code\":500,\"msg\":\"游戏已下架\"}");
        openLevels();
        Host.idleUntil(() -> "游戏已下架".equals(Shown.toast()), 5000);

        assertEquals("游戏已下架", Shown.toast());
    }

    @Test
    public void allLevels_listsTheHubsGames_andRecentResultsMatchThem() throws IOException {
        // The path is relative, so it resolves against the working directory; the test must run
        // from the directory that holds stubs/server.
        String file = new String(Files.readAllBytes(Paths.get("stubs/server/data/nfGame/list.json")), StandardCharsets.UTF_8);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NanfengChuanguanAllActivity.class);
        intent.putExtra("com.belnelin.cdy.key_data",
                JSON.parseObject(file).getObject("data", NanfengDetailListEntity.class));
        NanfengChuanguanAllActivity all = (NanfengChuanguanAllActivity) Host.launch(intent).get();
        RecyclerView levels = all.findViewById(R.id.rv_data);
        RecyclerView recent = all.findViewById(R.id.rv_data1);
        Host.idleUntil(() -> levels.getChildCount() == 1, 2000);
        assertEquals("开心消消乐", Shown.text(levels.getChildAt(0), R.id.tv_name));

        all.findViewById(R.id.re_wan).performClick();
        // Checking both the adapter count and the drawn children waits for the layout pass, not
        // just for the data.
        assertTrue(Host.idleUntil(() -> recent.getAdapter().getItemCount() == 1 && recent.getChildCount() == 1, 5000));
        assertEquals("开心消消乐", Shown.text(recent.getChildAt(0), R.id.tv_name));

        // With an empty recent array, the next tap must refetch, and the first position's view
        // type must change to 25.
        server.put("nfGame/recent", "{\"success\":true,\"code\":200,\"msg\":\"成功\",\"data\":[]}");
        all.findViewById(R.id.re_wan).performClick();
        assertTrue(Host.idleUntil(() -> recent.getAdapter().getItemViewType(0) == 25, 5000));
    }
}
