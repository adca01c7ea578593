/*
 * Replaces the server's round-result reply, then opens G28QiWinnerActivity for round 1002. It
 * checks the draw, the pool total and the winners list, and that the winners request named the
 * same round.
 */
package com.belnelin.cdy.activity.g28;

import static com.belnelin.cdy.host.Shown.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.belnelin.cdy.R;
import com.belnelin.cdy.host.DialogTexts;
import com.belnelin.cdy.host.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;

import server.StandInServer;

/** A drawn round shows its result, its pool and its winners. */
@RunWith(RobolectricTestRunner.class)
public class G28QiWinnerActivityTest {

    @Test
    public void drawnRound_showsResultAndWinners() {
        StandInServer server = Host.loggedIn();
        // The reply's bettingRate supplies the round, its three numbers, the sum and betTotal. The
        // winners come from a separate request.
        server.put("fk28/bettings/result/get", "{\"success\":true,\"code\":200,\"msg\":\"成功\",\"data\":{\"bettingRate\":"
                + "{\"qi\":1002,\"kTime\":\"10:30\",\"num1\":\"3\",\"num2\":\"5\",\"num3\":\"7\",\"sumn\":\"15\",\"betTotal\":15000}}}");
        Activity winners = Host.launch(new Intent(RuntimeEnvironment.getApplication(), G28QiWinnerActivity.class)
                .putExtra("com.belnelin.cdy.key_data", 1002).putExtra("com.belnelin.cdy.key_type", 2)).get();

        // The result text holds the three numbers and the equals sign, while the sum is shown on
        // its own in tv_sumn.
        assertTrue(Host.idleUntil(() -> "3+5+7=".equals(text(winners, R.id.tv_qi_result)), 10000));
        assertEquals("1002", text(winners, R.id.tv_qi));
        assertEquals("15", text(winners, R.id.tv_sumn));
        // betTotal 15000 is shown as 15,000. Its unit sits in a sibling view, found through the
        // parent.
        assertEquals("15,000", text(winners, R.id.tv_wandan_total));
        assertNotNull(DialogTexts.find((View) winners.findViewById(R.id.tv_wandan_total).getParent(), "葫芦豆"));
        // The winner count has a wait of its own because the winners arrive in a second reply
        // after the result.
        assertTrue(Host.idleUntil(() -> "2人".equals(text(winners, R.id.tv_w_count)), 5000));
        assertEquals(2, ((RecyclerView) winners.findViewById(R.id.rv_data)).getAdapter().getItemCount());
        // qiId is sent as the string 1002, taken from the int extra.
        assertEquals("1002", server.last("fk28/bettings/resultList/get").params.get("qiId"));
    }
}
