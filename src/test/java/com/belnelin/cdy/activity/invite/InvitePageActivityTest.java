/*
 * Checks that the share chooser's poster entry starts the poster pager and that the pager fills
 * from the server's data. The chooser is launched directly from an explicit intent, its click
 * yields the next intent, and that intent is launched to get the pager screen.
 */
package com.belnelin.cdy.activity.invite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;

import com.belnelin.cdy.R;
import com.belnelin.cdy.host.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The share chooser's poster entry opens the poster pager, filled with the server's posters. */
@RunWith(RobolectricTestRunner.class)
public class InvitePageActivityTest {

    @Test
    public void posterEntry_opensPagerWithPosters_firstSelected() {
        Host.loggedIn();
        Activity chooser = Host.launch(new Intent(org.robolectric.RuntimeEnvironment.getApplication(),
                DialogShareActivity.class)).get();
        chooser.findViewById(R.id.ll_page).performClick();
        Intent next = Host.nextActivity();
        assertEquals(InvitePageActivity.class.getName(), next.getComponent().getClassName());

        Activity page = Host.launch(next).get();
        ViewPager pager = page.findViewById(R.id.vp_data);
        // Two pages are expected from the logged-in server's poster data; the first page's
        // selected state is checked only after they have arrived.
        assertTrue(Host.idleUntil(() -> pager.getAdapter().getCount() == 2, 10000));
        assertTrue(pager.getChildAt(0).isSelected());
    }
}
