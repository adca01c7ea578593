package com.belnelin.cdy.chuanshanjia;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;
import android.widget.Toast;

import com.belnelin.cdy.host.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** J20: the debug screen loads a full-screen ad, plays it at once and toasts each callback. */
@RunWith(RobolectricTestRunner.class)
public class FullScreenVideoActivityTest {

    @Test
    public void adLoadsAndPlays_eachCallbackToasted() {
        Host.server();
        Robolectric.buildActivity(FullScreenVideoActivity.class).setup();
        Host.idle(200);

        // ToastUtil2's toasts carry a TextView; the umeng stand-in shows its own.
        List<String> toasts = new ArrayList<>();
        for (Toast toast : shadowOf(RuntimeEnvironment.getApplication()).getShownToasts()) {
            if (toast.getView() instanceof TextView) {
                toasts.add(((TextView) toast.getView()).getText().toString());
            }
        }
        assertEquals(List.of("FullVideoAd loaded", "FullVideoAd video cached", "FullVideoAd show",
                "FullVideoAd complete", "FullVideoAd close"), toasts);
    }
}
