package com.dalnonor.game;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dalnonor.game.example.ExampleHost;
import com.dalnonor.game.mvp.activity.GameWebViewActivity;
import com.dalnonor.game.opensdk.AppPlatformConfigVo;
import com.dalnonor.game.sdk.RealNameApi;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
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
        // a launch left running by an earlier test would hold off this test's launches
        GameWebViewActivity.gameLaunching = false;
        host = ExampleHost.init(RuntimeEnvironment.getApplication(), config);
    }

    @After
    public void stopServer() throws Exception {
        // lets requests still on their way (a launch a test started) finish against this server
        for (int i = 0; i < 15; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        server.stop();
    }

    /** The item view at position, after laying the list out at 1080 x 4000 px. */
    protected static View itemView(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        return list.getLayoutManager().findViewByPosition(position);
    }

    /** Answers action from its data file again, after a test's own body. */
    protected void restore(String action) throws Exception {
        server.put(action, new String(Files.readAllBytes(new File(StandInServer.defaultDataDir(), action + ".json").toPath()), "UTF-8"));
    }

    /** The last request for action, once the server has it. */
    protected StandInServer.Request request(final String action) throws Exception {
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return server.last(action) != null;
            }
        });
        return server.last(action);
    }

    /** Waits until from has started an activity, and puts its intent in started[0]. */
    public void waitForStart(final Activity from, final Intent[] started) throws Exception {
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return (started[0] = shadowOf(from).getNextStartedActivity()) != null;
            }
        });
    }

    /** Idles the main looper until the condition holds (the server answers on other threads). */
    public void waitFor(Callable<Boolean> condition) throws Exception {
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
