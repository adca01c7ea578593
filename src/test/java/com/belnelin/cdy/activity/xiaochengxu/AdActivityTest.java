package com.belnelin.cdy.activity.xiaochengxu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belnelin.cdy.R;
import com.belnelin.cdy.activity.dialog.AdMiniProgramDialog;
import com.belnelin.cdy.host.Host;
import com.cmcm.cmgame.activity.H5GameActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import server.StandInServer;

/** M1, M2: the mini-game SDK (started by the app) lists games; a short play is refused, a long enough one is rewarded. */
@RunWith(RobolectricTestRunner.class)
public class AdActivityTest {

    @Test
    public void playTimeChecked_rewardAfterEnoughTime() {
        StandInServer server = Host.server();
        server.put("user/playGame/info", "{\"success\":true,\"code\":200,\"msg\":\"成功\",\"data\":{\"time\":120,\"todayCount\":1,\"count\":5}}");
        Host.setUpDevice();
        Host.logIn();
        Activity screen = Host.launch(new Intent(RuntimeEnvironment.getApplication(), AdActivity.class)).get();
        assertTrue(Host.idleUntil(() -> server.last("user/playGame/info") != null, 3000));
        Host.idle(300);

        play(screen, 30);
        assertEquals("未完成，实际有效时长30秒，挂机不参与计时哦～",
                ((TextView) org.robolectric.shadows.ShadowToast.getLatestToast().getView()).getText().toString());
        assertNull(server.last("user/playGame/reward"));

        play(screen, 125);
        assertTrue(Host.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof AdMiniProgramDialog, 5000));
    }

    /** Taps the first game of the SDK's list, plays it for the given seconds and leaves it. */
    private void play(Activity screen, int seconds) {
        ViewGroup games = screen.findViewById(R.id.gameView);
        games.getChildAt(0).performClick();
        Intent game = Host.nextActivity();
        assertEquals(H5GameActivity.class.getName(), game.getComponent().getClassName());
        ActivityController<H5GameActivity> controller = Robolectric.buildActivity(H5GameActivity.class, game).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
        controller.pause().stop().destroy();
        Host.idle(200);
    }
}
