package com.belnelin.cdy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.tz.sdk.core.ad.ADSource;
import com.tz.sdk.core.engine.ADEngine;
import com.tz.sdk.module.Coral;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.function.BooleanSupplier;

/** The app's start starts the ad engine with the Coral module, which then learns the device's guid. */
@RunWith(RobolectricTestRunner.class)
public class AdEngineStartTest {

    /** A device starts each run in a new process: the engine an earlier test started is forgotten. */
    @BeforeClass
    public static void newProcess() {
        ADEngine.instance = null;
    }

    @Test
    public void appStart_startsEngineWithCoral_andLearnsGuid() throws InterruptedException {
        ADEngine engine = ADEngine.getInstance(RuntimeEnvironment.getApplication());

        assertSame(RuntimeEnvironment.getApplication(), ADEngine.getContext());
        assertEquals(0, engine.getState());
        assertTrue(engine.getModule(ADSource.CORAL) instanceof Coral);
        assertTrue(logged("TZSDK_ADEngine_start", "ADEngine started"));
        // the guid is polled each 5 s from 1 s after the start
        BooleanSupplier guid = () -> logged("TZSDK_Coral_init", "guid is :" + engine.getConfig().getUuid());
        for (int i = 0; i < 30 && !guid.getAsBoolean(); i++) {
            Thread.sleep(100);
        }
        assertTrue(guid.getAsBoolean());
    }

    private static boolean logged(String tag, String message) {
        return ShadowLog.getLogsForTag(tag).stream().anyMatch(log -> log.msg.equals(message));
    }
}
