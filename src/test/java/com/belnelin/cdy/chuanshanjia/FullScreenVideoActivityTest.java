package com.belnelin.cdy.chuanshanjia;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.belnelin.cdy.host.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.stream.Collectors;

/** J20 (debug screen, nothing opens it): the full-screen video test toasts the ad's load. */
@RunWith(RobolectricTestRunner.class)
public class FullScreenVideoActivityTest {

    @Test
    public void adLoad_isToasted() {
        Host.server();
        Host.setUpDevice();
        Host.launch(new Intent(RuntimeEnvironment.getApplication(), FullScreenVideoActivity.class));

        List<String> toasts = shadowOf(RuntimeEnvironment.getApplication()).getShownToasts().stream()
                .filter(t -> t.getView() instanceof TextView)
                .map(t -> ((TextView) t.getView()).getText().toString()).collect(Collectors.toList());
        assertTrue(toasts.toString(), toasts.contains("FullVideoAd loaded"));
    }
}
