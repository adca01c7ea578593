/*
 * Opens the welfare tab for a returning user and taps the first config item, which plays the
 * reward video. It then waits for the reward dialog to show the server's reward, 0.3, together
 * with the day's watch count of 2 out of 10.
 */
package com.belnelin.cdy.presenter;

import static org.junit.Assert.assertTrue;

import com.belnelin.cdy.R;
import com.belnelin.cdy.host.Host;
import com.belnelin.cdy.host.Shown;
import com.belnelin.cdy.host.TabsHost;
import com.belnelin.cdy.welfare.fragment.WelfareFragment;
import com.belnelin.cdy.welfare.fragment.WelfareFragmentTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The welfare tab's video plays to the end and the server's reward shows in the reward dialog. */
@RunWith(RobolectricTestRunner.class)
public class RewardAdPresenterTest {

    @Test
    public void watchedVideo_showsTheServersReward() {
        TabsHost.returningUser();
        // Uses WelfareFragmentTest's helpers, so the tab opens and the rows are found the same way
        // as in that test.
        WelfareFragment welfare = WelfareFragmentTest.openWelfare(TabsHost.tabs());

        WelfareFragmentTest.item(welfare, R.id.rv_config, 0).itemView.performClick();

        // The wait covers the whole video running to its end before the dialog appears.
        assertTrue(Host.idleUntil(() -> Shown.dialogTexts().contains("0.3"), 10000));
        assertTrue(Shown.dialogTexts().contains("今日观看2/10次"));
    }
}
