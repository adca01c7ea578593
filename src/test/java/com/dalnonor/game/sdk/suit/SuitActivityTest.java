package com.dalnonor.game.sdk.suit;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dalnonor.game.GameCenterTest;
import com.dalnonor.game.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** K3: the game-center home lists the server's games in its sections. */
public class SuitActivityTest extends GameCenterTest {

    private static RecyclerView list(SuitActivity activity, int id) {
        return (RecyclerView) activity.findViewById(id);
    }

    @Test
    public void homeListsTheServersGames() throws Exception {
        final SuitActivity activity = Robolectric.setupActivity(SuitActivity.class);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return list(activity, R.id.gamecenter_good_games_recycler_view).getAdapter().getItemCount() == 2
                        && list(activity, R.id.gamecenter_endless_game_recycler_view).getAdapter().getItemCount() == 2;
            }
        });
        RecyclerView good = list(activity, R.id.gamecenter_good_games_recycler_view);
        good.measure(0, 0);
        good.layout(0, 0, 1000, 1000);
        View first = good.getLayoutManager().findViewByPosition(0);
        assertEquals("消消乐", ((TextView) first.findViewById(R.id.itemGoodGamesGameName)).getText().toString());
        assertEquals("总奖励88.8元", ((TextView) first.findViewById(R.id.itemGoodGamesGameMsg)).getText().toString());
        assertEquals("本周奖池 888 元", ((TextView) activity.findViewById(R.id.gamecenter_this_week_high_reward_title)).getText().toString());
        assertEquals("游戏中心", ((TextView) activity.findViewById(R.id.common_header_tv_title)).getText().toString());
    }
}
