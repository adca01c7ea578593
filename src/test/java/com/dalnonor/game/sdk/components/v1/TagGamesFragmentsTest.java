/*
 * Robolectric tests for the tag game fragments. Each fragment is hosted in a bare FragmentActivity
 * and checked through its rec_tabvp RecyclerView and the requests StandInServer recorded.
 * TagGameListFragment loads a tag's games from the server in pages; the tests cover the first
 * page's request and rows, and a failing second page. OneTagGamesFragment is given its games
 * directly, and a tap on one must send a tracking event and then a player-verify request.
 */
package com.dalnonor.game.sdk.components.v1;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

import com.dalnonor.game.GameCenterTest;
import com.dalnonor.game.R;
import com.dalnonor.game.sdk.GameInfo;
import com.dalnonor.game.sdk.GameTag;
import com.dalnonor.game.sdk.GameTagCodec;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Arrays;
import java.util.concurrent.Callable;

import server.StandInServer;

import static com.belnelin.cdy.host.Shown.text;
import static org.junit.Assert.assertEquals;

/** The games of one tag. */
public class TagGamesFragmentsTest extends GameCenterTest {

    /**
     * Adds the fragment to the activity's content container with commitNow, so its views,
     * including rec_tabvp, exist as soon as host returns.
     */
    private void host(Fragment fragment) {
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
    }

    @Test
    public void aTagsGamesFillTheGrid() throws Exception {
        final TagGameListFragment fragment = new TagGameListFragment()
                .setGameTag(GameTagCodec.fromJson("{\"id\":7,\"name\":\"休闲\"}", GameTag.class));
        host(fragment);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return fragment.rec_tabvp.getAdapter().getItemCount() == 4;
            }
        });
        StandInServer.Request request = server.last("game/tag/games");
        assertEquals("7", request.params.get("tagId"));
        // Besides the tag id, the request asks for pages of 20 games.
        assertEquals("20", request.params.get("size"));
        assertEquals("跳一跳", text(itemView(fragment.rec_tabvp, 1), R.id.gameTitle));
        assertEquals("1302人在玩", text(itemView(fragment.rec_tabvp, 1), R.id.poplePlay));
    }

    @Test
    public void aFailedNextPageOffersARetry() throws Exception {
        StringBuilder games = new StringBuilder();
        // Builds 18 entries with ids 300 to 317. A comma goes before every entry except the first,
        // so the array stays valid JSON.
        for (int i = 0; i < 18; i++) {
            games.append(i == 0 ? "" : ",").append("{\"gameId\":").append(300 + i).append(",\"gameName\":\"游戏").append(i).append("\"}");
        }
        server.put("game/tag/games", "{\"success\":true,\"data\":{\"data\":[" + games + "]}}");
        final TagGameListFragment fragment = new TagGameListFragment()
                .setGameTag(GameTagCodec.fromJson("{\"id\":7,\"name\":\"休闲\"}", GameTag.class));
        host(fragment);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // The 19 rows are the 18 games plus one extra row at the end, which later holds
                // the retry text.
                return fragment.rec_tabvp.getAdapter().getItemCount() == 19;
            }
        });
        // This failure is served only after the first page is in, so it hits the next page
        // request.
        server.put("game/tag/games", "{\"success\":false,\"msg\":\"网络不给力\"}");
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // Row 18 is the row after the last game; it must switch to the retry text.
                return "加载失败，点击重试".equals(((TextView) itemView(fragment.rec_tabvp, 18)).getText().toString());
            }
        });
        // The failed request was for page 2.
        assertEquals("2", server.last("game/tag/games").params.get("page"));
    }

    @Test
    public void aTappedGameIsTrackedAndStarted() throws Exception {
        GameInfo game = GameTagCodec.fromJson("{\"gameId\":102,\"gameName\":\"跳一跳\"}", GameInfo.class);
        // setGames hands the list in directly, so no tag-games request is needed before the row
        // exists.
        OneTagGamesFragment fragment = new OneTagGamesFragment().setGames(Arrays.asList(game));
        host(fragment);
        itemView(fragment.rec_tabvp, 0).performClick();
        // The tracking event carries the tapped game's name.
        assertEquals("跳一跳", request("game/event").params.get("游戏"));
        assertEquals("B2", server.last("game/event").params.get("eventId"));
        assertEquals("102", request("game/player/verify").params.get("gameId"));
    }
}
