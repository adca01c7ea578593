package com.cmcm.cmgame.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.belnelin.cdy.host.Host;
import com.cmcm.cmgame.GameSdk;
import com.cmcm.cmgame.utils.PrefsHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.function.BooleanSupplier;

import server.StandInServer;

/** The mini-game SDK trades the account's token for a game token, and asks again (3 times) when refused. */
@RunWith(RobolectricTestRunner.class)
public class GameTokenManagerTest {
    private StandInServer server;

    @Before
    public void setUp() {
        server = Host.server();
        // the game server is this machine's stand-in; the account is signed in (no account server here)
        GameSdk.getConfig().b(server.baseUrl());
        PrefsHelper.putString("account-token", "session-7");
    }

    @Test
    public void gameToken_isFetchedSaved_andThenGiven() throws InterruptedException {
        server.put("account/token", "{\"code\":0,\"data\":{\"cmcp\":{\"game_token\":\"gt-42\",\"expire_time\":1900000000}}}");

        // Nothing is saved yet, so this returns null; nothing else in the test starts a fetch, so
        // the wait that follows relies on this call having started one.
        assertNull(GameTokenManager.getGameToken());
        // Waits for the expire_time from the answer, 1900000000, to reach preferences.
        assertTrue(within(() -> PrefsHelper.getLong("cmcp-expire-time", 0) == 1900000000L));
        assertEquals("gt-42", GameTokenManager.getGameToken());
        // The second getGameToken is answered from the saved token, so the server sees only one
        // request.
        assertEquals(1, server.requests().size());
    }

    @Test
    public void refused_asksThreeTimesMore_andSavesNothing() throws InterruptedException {
        server.put("account/token", "{\"code\":1,\"msg\":\"token invalid\"}");

        GameTokenManager.requestGameToken();
        // One request plus three repeats makes four.
        assertTrue(within(() -> server.requests().size() == 4));
        // The extra 300 ms shows that no fifth request follows the last repeat.
        Thread.sleep(300);
        assertEquals(4, server.requests().size());
        assertNull(PrefsHelper.getString("cmcp", null));
    }

    /**
     * Polls at most 50 times with 100 ms sleeps, about 5 seconds, and then checks once more, so a
     * condition met during the last sleep still counts; on timeout it returns false for assertTrue
     * to report.
     */
    private static boolean within(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 50 && !done.getAsBoolean(); i++) {
            Thread.sleep(100);
        }
        return done.getAsBoolean();
    }
}
