/*
 * Runs the withdraw video as the one-yuan cash screen would, through the RewardVideoManager
 * singleton. It checks that the first show only starts loading and reports nothing. A second show
 * after loading must report the withdraw type to the callback with no error.
 */
package com.belnelin.cdy.reward;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.belnelin.cdy.host.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The withdraw video (as OneCashActivity runs it) pays out once watched; shown before it loaded, it only loads. */
@RunWith(RobolectricTestRunner.class)
public class RewardVideoManagerTest {

    @Test
    public void withdrawVideo_rewardsAfterLoad() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> results = new ArrayList<>();
        RewardVideoManager ads = RewardVideoManager.getInstance();
        ads.init();
        // Each callback adds its type, with " error" appended when the error flag is set, so a
        // clean payout is recorded as just the type.
        ads.setWithdrawCallback((type, error, data) -> results.add(type + (error ? " error" : "")));

        ads.showWithdrawAd(activity);
        // 300 ms is allowed for any early callback to arrive; none must come, because a show
        // before loading only starts the load.
        Host.idle(300);
        assertTrue(results.isEmpty());

        ads.showWithdrawAd(activity);
        assertTrue(Host.idleUntil(() -> !results.isEmpty(), 3000));
        // The first result must be the type alone, so no error was reported.
        assertEquals("一元提现看视频", results.get(0));
    }
}
