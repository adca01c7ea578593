/*
 * Tests the timed-play reward screen, fed with the data parsed from list.json. setUp sets today's
 * record to times 3 and count 1, launches NanfengTimeActivity with that data under key_data, and
 * waits until one game row and the count text are drawn. Plays go through
 * NanfengDetailActivityTest.play. 125 seconds must send time/receive with the seconds and game id
 * 2 and show the prize dialog. 40 seconds must only toast and send nothing.
 */
package com.belnelin.cdy.activity.xiaochengxu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.belnelin.cdy.R;
import com.belnelin.cdy.activity.dialog.NanfengPrizeDialog;
import com.belnelin.cdy.entity.xiaoyouxi.NanfengDetailListEntity;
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

/** Play any listed game for 2 minutes for a cash reward, a few times a day. */
@RunWith(RobolectricTestRunner.class)
public class NanfengTimeActivityTest {
    private StandInServer server;
    private NanfengTimeActivity time;
    private RecyclerView games;

    @Before
    public void setUp() throws IOException {
        server = Host.loggedIn();
        // times 3 appears in the count text as 每日3次.
        server.put("nfGame/time/record", "{\"success\":true,\"code\":200,\"msg\":\"成功\","
                + "\"data\":{\"times\":3,\"count\":1,\"playTime\":120}}");
        String file = new String(Files.readAllBytes(Paths.get("stubs/server/data/nfGame/list.json")), StandardCharsets.UTF_8);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NanfengTimeActivity.class);
        intent.putExtra("com.belnelin.cdy.key_data",
                JSON.parseObject(file).getObject("data", NanfengDetailListEntity.class));
        time = (NanfengTimeActivity) Host.launch(intent).get();
        games = time.findViewById(R.id.rv_data);
        // countText is read directly in a test, so the wait also requires the record response to
        // have been applied.
        Host.idleUntil(() -> games.getChildCount() == 1 && time.countText.length() > 0, 5000);
    }

    @Test
    public void twoMinutesPlayed_isRewarded() {
        assertEquals("试玩2分钟+即可获得现金奖励 每日3次", time.countText.getText().toString());

        NanfengDetailActivityTest.play(NanfengDetailActivityTest.card(games), 125);

        assertTrue(Host.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof NanfengPrizeDialog, 5000));
        // The seconds sent match the clock advance exactly, with no rounding to the two-minute
        // threshold.
        assertEquals("125", server.last("nfGame/time/receive").params.get("playTime"));
        assertEquals("2", server.last("nfGame/time/receive").params.get("gameId"));
    }

    @Test
    public void shortPlay_isNotSubmitted() {
        NanfengDetailActivityTest.play(NanfengDetailActivityTest.card(games), 40);

        assertEquals("未完成，实际有效时长40秒，挂机不参与计时哦～", Shown.toast());
        assertNull(server.last("nfGame/time/receive"));
    }
}
