/*
 * Drives a screen ad type through preparation and a run of status codes. A listener writes each
 * callback it receives as a short string into one list. Each test sets request data and a minimum
 * slot count, calls prepare, lets the host's queued work run for a fixed time, and then compares
 * the whole list at once. That single comparison checks both the order and the count of callbacks.
 */
package app.coral.new_;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.belnelin.cdy.host.Host;
import com.tmsdk.module.coin.AdRequestData;
import com.tmsdk.module.coin.CoinTask;
import com.tz.sdk.coral.ad.CoralAD;
import com.tz.sdk.coral.callback.CoralADListener;
import com.tz.sdk.coral.task.RewardTask;
import com.tz.sdk.coral.task.TaskResult;
import com.tz.sdk.core.ad.ADError;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import coral.impl.ad.core.loader.CoralAdLoader;
import coralsdk.internal.core.coin.task.TaskSubmitter;

/** The screen ad type's defaults and checks, and the ad status codes it turns into callbacks and one reward. */
@RunWith(RobolectricTestRunner.class)
public class ScreenCoralTypeTest {
    /**
     * Collects callbacks in arrival order; its toString form is compared whole, so an extra,
     * missing or reordered callback fails the test.
     */
    private final List<String> heard = new ArrayList<>();
    private ScreenCoralType type;

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        type = new ScreenCoralType(app, new CoralAdLoader(app));
        // Position id 7 is the value the loaded entry is expected to report before the slash.
        type.requestData = new AdRequestData(7);
        type.minSlots = 1;
        type.listener = new CoralADListener() {
            @Override
            public void onAdLoaded(List<CoralAD> ads) {
                heard.add("loaded " + ads.get(0).getPositionId() + "/" + ads.get(0).getAdType());
            }

            @Override
            public void onAdFailed(ADError error) {
                heard.add("failed " + error.getCode());
            }

            @Override
            public boolean onAppDownloading(CoralAD ad, String url) {
                heard.add("downloading");
                return false;
            }

            @Override
            public boolean onAppDownloaded(CoralAD ad, String url, String apkPath) {
                heard.add("downloaded");
                return false;
            }

            @Override
            public boolean onAppInstalled(CoralAD ad, String url, String apkPath) {
                heard.add("installed");
                return false;
            }

            @Override
            public boolean onAppActivated(CoralAD ad, String url, String apkPath) {
                heard.add("activated");
                return super.onAppActivated(ad, url, apkPath);
            }

            @Override
            public void onTaskSubmitSuccess(List<TaskResult> results) {
                heard.add("submitted " + results.get(0).getCode());
            }
        };
    }

    @Test
    public void defaultSize_loadsThePosition_andStatusCodesRewardOnce() {
        CoinTask coinTask = new CoinTask();
        // Task type 103 is the value expected after the slash in the loaded entry.
        coinTask.task_type = 103;
        type.rewardTask = new RewardTask(coinTask);
        // The submitter is bound to the same reward task that holds it; the expected list shows
        // one submission with result code 0.
        type.rewardTask.submitter = new TaskSubmitter(type.rewardTask);

        // prepare succeeds with no width or height set, and the ad id then carries the defaults
        // 968 by 300.
        assertTrue(type.prepare());
        assertEquals(968, type.adId.width);
        assertEquals(300, type.adId.height);
        // Six codes are posted, including a repeated 4 and the values 666 and 99; the expected
        // list still holds only one submission, so repeats and these values add no extra reward.
        for (int code : new int[]{4, 4, 8, 1, 666, 99}) {
            type.postEvent(code);
        }
        // Callbacks arrive through posted work, so the host is idled for 200 ms before the list is
        // read.
        Host.idle(200);

        assertEquals("[loaded 7/103, downloading, downloaded, installed, activated, activated, submitted 0]",
                heard.toString());
    }

    @Test
    public void negativeHeight_failsWith304_andLoadsNothing() {
        // A negative height fails the check in prepare; the listener gets error code 304 and no
        // loaded entry.
        type.height = -1;

        assertFalse(type.prepare());
        // Idling lets the posted failure callback reach the listener before the list is compared.
        Host.idle(100);
        assertEquals("[failed 304]", heard.toString());
    }
}
