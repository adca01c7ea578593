package com.belnelin.cdy.manager;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.belnelin.cdy.YdApplication;
import com.jaltetix.comm_dealer.util.DateUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J37: a once-a-day event is stamped with today's date, replacing an older day's stamp. */
@RunWith(RobolectricTestRunner.class)
public class EventReporterTest {

    @Test
    public void oncePerDay_stampsToday() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        String today = DateUtil.formatDate(System.currentTimeMillis());
        YdApplication.getInstance().putString2("sp_key_xw_zong", "2020-01-01");

        EventReporter.onEventOncePerDay(activity, "sp_key_xw_zong");
        EventReporter.onEventOncePerDay(activity, "um_yuwan_sdk_click");

        assertEquals(today, YdApplication.getInstance().getPrefString("sp_key_xw_zong"));
        assertEquals(today, YdApplication.getInstance().getPrefString("um_yuwan_sdk_click"));
    }
}
