/*
 * Robolectric tests for the game-center home screen, SuitActivity, and the all-online-games screen
 * it opens. The first test starts the home through ExampleHost and builds SuitActivity from the
 * intent that call recorded. It waits for two sections to fill, checks their texts, then follows
 * the view-all button into ThirdPartyGameActivity the same way. The other tests check that a
 * failing section shows a load-fail view that retries on tap, and that a configuration without
 * online games leaves those views out of the layout.
 */
package com.dalnonor.game.sdk.suit;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dalnonor.game.GameCenterTest;
import com.dalnonor.game.R;
import com.dalnonor.game.example.ExampleHost;
import com.dalnonor.game.mvp.activity.ThirdPartyGameActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.concurrent.Callable;

import static com.belnelin.cdy.host.Shown.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The game-center home lists the server's games in its sections. */
public class SuitActivityTest extends GameCenterTest {

    /**
     * Finds a RecyclerView by id in the given activity. The cast fails at once if the id belongs
     * to another view type.
     */
    private static RecyclerView list(Activity activity, int id) {
        return (RecyclerView) activity.findViewById(id);
    }

    @Test
    public void homeListsTheServersGames() throws Exception {
        Activity from = Robolectric.setupActivity(Activity.class);
        // openHome only starts an activity from the plain activity. Building SuitActivity from the
        // recorded next intent passes on whatever extras that intent carries.
        ExampleHost.openHome(from);
        final SuitActivity activity = Robolectric.buildActivity(SuitActivity.class,
                shadowOf(from).getNextStartedActivity()).setup().get();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // Both sections must reach two rows before any row is read, since checking one
                // alone could leave the other still loading.
                return list(activity, R.id.gamecenter_good_games_recycler_view).getAdapter().getItemCount() == 2
                        && list(activity, R.id.gamecenter_endless_game_recycler_view).getAdapter().getItemCount() == 2;
            }
        });
        View first = itemView(list(activity, R.id.gamecenter_good_games_recycler_view), 0);
        assertEquals("消消乐", text(first, R.id.itemGoodGamesGameName));
        // The first good-games row shows the game name and its total reward text.
        assertEquals("总奖励88.8元", text(first, R.id.itemGoodGamesGameMsg));
        assertEquals("本周奖池 888 元", text(activity.getWindow().getDecorView(), R.id.gamecenter_this_week_high_reward_title));
        assertEquals("游戏中心", text(activity.getWindow().getDecorView(), R.id.common_header_tv_title));

        activity.findViewById(R.id.gamecenter_online_games_btn_view_all).performClick();
        // Same pattern as above: the click only records an intent, which is then built into a real
        // activity.
        final ThirdPartyGameActivity all = Robolectric.buildActivity(ThirdPartyGameActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return list(all, R.id.third_party_game_recycler_view).getAdapter().getItemCount() == 3;
            }
        });
        assertEquals("仙侠世界", text(itemView(list(all, R.id.third_party_game_recycler_view), 1), R.id.recommendThirdTvGameName));
    }

    @Test
    public void aFailedSectionShowsItsLoadFailViewAndRetriesOnTap() throws Exception {
        // Only the good-games request is set to fail.
        server.put("game/good", "{\"success\":false,\"msg\":\"维护中\"}");
        final SuitActivity activity = Robolectric.setupActivity(SuitActivity.class);
        final View fail = activity.findViewById(R.id.gamecenter_good_games_load_fail);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return fail.getVisibility() == View.VISIBLE;
            }
        });
        // restore is called before the tap, so the retry the tap triggers gets a response; the two
        // rows awaited next show it succeeded.
        restore("game/good");
        fail.performClick();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return list(activity, R.id.gamecenter_good_games_recycler_view).getAdapter().getItemCount() == 2;
            }
        });
        // Once the retry fills the list, the fail view is GONE again.
        assertEquals(View.GONE, fail.getVisibility());
    }

    @Test
    public void thePureSuitWithoutOnlineGamesDropsThatSection() {
        // Both flags are set before setupActivity, so the activity is created under this
        // configuration.
        config.setFullSuit(false).setSuitSupportOnlineGames(false);
        SuitActivity activity = Robolectric.setupActivity(SuitActivity.class);
        // The result is null rather than a hidden view: the section's views are not in the
        // hierarchy at all.
        assertNull(activity.findViewById(R.id.gamecenter_suit_online_games_view));
        assertNull(activity.findViewById(R.id.gamecenter_endless_game_recycler_view));
    }
}
