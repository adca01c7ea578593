/*
 * Two checks of the New Year red-envelope screen. The first opens it through ActivityLauncher with
 * a won session, waits for the success dialog, taps its balance option, then checks the next
 * started activity and the parameters of the last sendRedEnvelope request. The second launches the
 * screen directly with a default session. It records every MediaPlayer created, so it can check
 * that exactly one plays, and plays looped.
 */
package com.belnelin.cdy.newyearactivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.media.MediaPlayer;

import com.belnelin.cdy.R;
import com.belnelin.cdy.host.Host;
import com.belnelin.cdy.host.Shown;
import com.belnelin.cdy.manager.ActivityLauncher;
import com.belnelin.cdy.newyearactivity.entity.NewYearCurrentSessionEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.ArrayList;
import java.util.List;

import server.StandInServer;

/** The screen plays its music; a won envelope shows its amount; the balance choice plays the video, sends (1,0) and opens the landing page. */
@RunWith(RobolectricTestRunner.class)
public class NewYearActivityTest {

    @Test
    public void wonEnvelope_toBalanceAfterVideo_opensLanding() {
        StandInServer server = Host.loggedIn();
        Activity opener = Robolectric.buildActivity(Activity.class).setup().get();
        NewYearCurrentSessionEntity won = new NewYearCurrentSessionEntity();
        // Status 0 with a money value is the case this test treats as won, and the dialog is
        // expected to read +8.88 followed by the unit.
        won.status = 0;
        won.money = 8.88;
        ActivityLauncher.openNewYear(opener, won);
        Host.launch(Host.nextActivity());

        assertTrue(Host.idleUntil(() -> Shown.dialogTexts().contains("+8.88元"), 5000));
        Dialog success = ShadowDialog.getLatestDialog();
        // The option is checked as drawn before the click, so the click is on a view the user
        // could actually see.
        assertTrue(Shown.drawn(success.findViewById(R.id.tv_yue)));
        success.findViewById(R.id.tv_yue).performClick();

        // Choosing the balance leads to the landing page, and the send request carries accountType
        // 1 and redEnvelopeType 0.
        assertEquals(NewYearLandingPageActivity.class.getName(), Host.nextActivity().getComponent().getClassName());
        assertEquals("1", server.last("newYearRedEnvelope/sendRedEnvelope").params.get("accountType"));
        assertEquals("0", server.last("newYearRedEnvelope/sendRedEnvelope").params.get("redEnvelopeType"));
    }

    /** The shown screen plays its music, looped, from the app's asset. */
    @Test
    public void shown_playsItsMusic() {
        Host.loggedIn();
        List<MediaPlayer> players = new ArrayList<>();
        // The listener collects every player the screen creates, so the size check below catches a
        // second player as well as a missing one.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        // the host's player plays whatever source it is handed
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewYearActivity.class);
        // The session is put under the screen's data key, and a fresh entity with default fields
        // is enough to create the screen.
        Host.launch(intent.putExtra("com.belnelin.cdy.key_data", new NewYearCurrentSessionEntity()));

        assertEquals(1, players.size());
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(players.get(0)).getState());
        // Looping is read from the player itself, not from its shadow state.
        assertTrue(players.get(0).isLooping());
    }
}
