package com.belnelin.cdy.csjlittlevideo;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;

import com.belnelin.cdy.R;
import com.belnelin.cdy.host.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J19 (nothing opens it): the video stream's fragment fills the screen; the close button closes it. */
@RunWith(RobolectricTestRunner.class)
public class CSJLittleVideoActivityTest {

    @Test
    public void feedShows_closeFinishes() {
        Host.server();
        Host.setUpDevice();
        Host.logIn();
        FragmentActivity feed = (FragmentActivity) Host.launch(
                new Intent(RuntimeEnvironment.getApplication(), CSJLittleVideoActivity.class)).get();

        assertNotNull(feed.getSupportFragmentManager().findFragmentById(R.id.fl_container));
        feed.findViewById(R.id.close_button).performClick();
        assertTrue(feed.isFinishing());
    }
}
