/*
 * Launches AboutActivity with the server reset and the device set up but no user logged in, then
 * asks the screen for its guide through showAd. The guide's layout must be visible after 200 ms. A
 * tap on the layer two parents above it must remove the layout, run onGuideStart once and store
 * account_guide_forget as true.
 */
package com.belnelin.cdy.guide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.app.hubert.guide.core.Controller;
import com.belnelin.cdy.R;
import com.belnelin.cdy.YdApplication;
import com.belnelin.cdy.activity.BaseActivity;
import com.belnelin.cdy.activity.callback.GuideCallback;
import com.belnelin.cdy.activity.my.AboutActivity;
import com.belnelin.cdy.host.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** A screen's guide covers it, a tap dismisses it, and the guide is recorded as seen. */
@RunWith(RobolectricTestRunner.class)
public class GuideHelperTest {

    @Test
    public void forgetGuide_showsAndTapDismisses() {
        Host.server();
        Host.setUpDevice();
        BaseActivity screen = (BaseActivity) Host.launch(new Intent(RuntimeEnvironment.getApplication(), AboutActivity.class)).get();
        List<String> steps = new ArrayList<>();
        screen.showAd(new GuideCallback() {
            // Only this callback writes to steps, so "[removed]" means it ran exactly once.
            public void onGuideStart() { steps.add("removed"); }
            public void onGuideShown(Controller controller) { }
            public void onGuideStep(int step) { }
        });
        Host.idle(200);
        View guide = screen.getWindow().getDecorView().findViewById(R.id.layout);
        assertEquals(View.VISIBLE, guide.getVisibility());

        // The tap goes to the covering layer, not to the guide's content.
        View layer = (View) guide.getParent().getParent();
        long now = SystemClock.uptimeMillis();
        layer.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        // Same point, with the up 50 ms after the down: a tap, not a drag.
        layer.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 10, 10, 0));

        assertNull(screen.getWindow().getDecorView().findViewById(R.id.layout));
        assertEquals("[removed]", steps.toString());
        // The default is false, so this passes only if the dismissal wrote true.
        assertTrue(YdApplication.getInstance().getBoolean("account_guide_forget", false));
    }
}
