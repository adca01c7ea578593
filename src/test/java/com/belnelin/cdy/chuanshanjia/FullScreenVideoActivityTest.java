package com.belnelin.cdy.chuanshanjia;

import static com.belnelin.cdy.host.Shown.toasts;
import static org.junit.Assert.assertEquals;

import com.belnelin.cdy.host.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The debug screen loads a full-screen ad, plays it at once and toasts each callback. */
@RunWith(RobolectricTestRunner.class)
public class FullScreenVideoActivityTest {

    @Test
    public void adLoadsAndPlays_eachCallbackToasted() {
        Host.server();
        Robolectric.buildActivity(FullScreenVideoActivity.class).setup();
        Host.idle(200);

        // ToastUtil's toasts carry a TextView; the umeng stand-in shows its own.
        assertEquals(List.of("FullVideoAd loaded", "FullVideoAd video cached", "FullVideoAd show",
                "FullVideoAd complete", "FullVideoAd close"), toasts());
    }
}
