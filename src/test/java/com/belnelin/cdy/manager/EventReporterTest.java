package com.belnelin.cdy.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;

import com.belnelin.cdy.YdApplication;
import com.belnelin.cdy.host.Host;
import com.jaltetix.comm_dealer.util.DateUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Umeng starts with no failure toast; a once-a-day event is stamped with today's date, replacing an older day's stamp. */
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

    /** umeng's init, at the app's start, finds its asms library and so toasts no failure. */
    @Test
    public void umengInit_findsItsAsmsLibrary() {
        Robolectric.buildActivity(Activity.class).setup();
        Host.idle(500);

        assertFalse(ShadowToast.showedToast("SDK 初始化失败，请检查是否集成umeng-asms-1.2.X.aar库。"));
    }
}
