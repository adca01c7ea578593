/*
 * Checks that TagsGamePagerAdapter, given two tag fragments and their titles, lets a ViewPager
 * attach the first page. It also checks that this page's game list then shows its two games.
 */
package com.dalnonor.game.mvp.activity.adapter;

import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dalnonor.game.GameCenterTest;
import com.dalnonor.game.R;
import com.dalnonor.game.sdk.GameInfo;
import com.dalnonor.game.sdk.components.v1.OneTagGamesFragment;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Arrays;
import java.util.Collections;
import java.util.concurrent.Callable;

/** Tags as pages of a pager, each page the games of its tag. */
public class TagsGamePagerAdapterTest extends GameCenterTest {

    @Test
    public void theFirstTagsPageShowsItsGames() throws Exception {
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        ViewPager pager = new ViewPager(activity);
        // The fragment manager adds pages into the pager by its id, so the pager needs one.
        pager.setId(View.generateViewId());
        activity.setContentView(pager);
        final OneTagGamesFragment first = new OneTagGamesFragment().setGames(Arrays.asList(new GameInfo().setGameId(301), new GameInfo().setGameId(302)));
        TagsGamePagerAdapter adapter = new TagsGamePagerAdapter(activity.getSupportFragmentManager()) {
        };
        // Fragments and titles are set directly and match in size, two each; the second page has
        // an empty game list.
        adapter.fragments = Arrays.asList(first, new OneTagGamesFragment().setGames(Collections.<GameInfo>emptyList()));
        adapter.titles = Arrays.asList("休闲", "益智");

        pager.setAdapter(adapter);
        // The pager adds its pages only after the looper runs, so this polls until the first
        // fragment has a view and its list holds the 2 games.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return first.getView() != null
                        && ((RecyclerView) first.getView().findViewById(R.id.rv_square_game_list)).getAdapter().getItemCount() == 2;
            }
        });
    }
}
