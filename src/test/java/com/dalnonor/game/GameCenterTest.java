package com.dalnonor.game;

import android.app.Application;
import android.os.Looper;

import com.dalnonor.game.example.ExampleHost;
import com.dalnonor.game.opensdk.AppPlatformConfigVo;
import com.dalnonor.game.sdk.GameSdk;
import com.dalnonor.game.sdk.RealNameApi;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

import server.StandInServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the game module against the stand-in server, with the example host's listener.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class GameCenterTest {
    protected StandInServer server;
    protected ExampleHost host;
    protected AppPlatformConfigVo config = new AppPlatformConfigVo();

    @Before
    public void startServer() throws Exception {
        server = StandInServer.start(StandInServer.defaultDataDir());
        System.setProperty(RealNameApi.BASE_URL_PROPERTY, server.baseUrl());
        host = new ExampleHost();
        GameSdk.init((Application) RuntimeEnvironment.getApplication(), config, host);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Idles the main looper until the condition holds (the server answers on other threads). */
    protected void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
    }
}
