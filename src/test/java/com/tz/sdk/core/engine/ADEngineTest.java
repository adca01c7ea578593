package com.tz.sdk.core.engine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.tz.sdk.core.ad.ADSource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** T1: the app's start brings the ad engine up with the Coral module found and initialised. */
@RunWith(RobolectricTestRunner.class)
public class ADEngineTest {

    @Test
    public void appStart_startsEngineWithCoralModule() {
        ADEngine engine = ADEngine.getInstance(RuntimeEnvironment.getApplication());

        assertEquals(0, engine.getState());
        assertNotNull(engine.getModule(ADSource.CORAL));
    }
}
