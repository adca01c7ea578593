package com.belnelin.cdy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.cmcm.cmgame.GameSdk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** The app's start initialises the mini-game SDK with the app's id and game host, and logs the SDK's version. */
@RunWith(RobolectricTestRunner.class)
public class MiniGameSdkInitTest {

    @Test
    public void appStart_initsMiniGameSdk() {
        assertEquals("YOUR_CMGAME_APP_ID", GameSdk.getConfig().getAppId());
        assertEquals("https://minigame-svc.example", GameSdk.getConfig().getAppHost());
        assertTrue(ShadowLog.getLogsForTag("cmgamesdk11111").stream()
                .anyMatch(log -> log.msg.equals("current sdk version : " + com.cmcm.cmgame.a_2.g())));
    }
}
