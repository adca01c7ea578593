/*
 * Checks the short-video feed activity. After setup, the fragment in fl_container must have a
 * view. Two quick back presses finish the activity, while the first alone does not, and the close
 * button finishes it directly.
 */
package com.belnelin.cdy.csjlittlevideo;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.belnelin.cdy.R;
import com.belnelin.cdy.host.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

/** The short-video feed fills its frame; back refreshes, a quick second back leaves, close finishes. */
@RunWith(RobolectricTestRunner.class)
public class CSJLittleVideoActivityTest {

    @Test
    public void feedShown_backTwiceLeaves() {
        Host.server();
        ActivityController<CSJLittleVideoActivity> controller = Robolectric.buildActivity(CSJLittleVideoActivity.class).setup();
        CSJLittleVideoActivity feed = controller.get();
        assertNotNull(feed.getSupportFragmentManager().findFragmentById(R.id.fl_container).getView());

        // A device has been up far longer than 3 s when the feed opens.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        // The first back press must not finish. The second comes right after it with no time
        // advanced, and must finish.
        feed.onBackPressed();
        assertFalse(feed.isFinishing());
        feed.onBackPressed();
        assertTrue(feed.isFinishing());
    }

    @Test
    public void closeButton_finishes() {
        Host.server();
        CSJLittleVideoActivity feed = Robolectric.buildActivity(CSJLittleVideoActivity.class).setup().get();

        // The close button finishes the activity at once, with no back presses and no idling
        // needed.
        feed.findViewById(R.id.close_button).performClick();

        assertTrue(feed.isFinishing());
    }
}
