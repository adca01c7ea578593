package com.belnelin.cdy.shanhu.ad_v3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import com.belnelin.cdy.R;
import com.belnelin.cdy.entity.task.TaskEntity;
import com.belnelin.cdy.shanhu.a.CoralAdDialog;
import com.belnelin.cdy.host.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** T2: the rewarded app-download task shows the Coral SDK's ad card; without storage permission it fails with a message. */
@RunWith(RobolectricTestRunner.class)
public class AppDownloadAdTaskTest {

    private Activity start() {
        Host.logIn();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        new AppDownloadAdTask(activity, 103, new TaskEntity()).startTask();
        Host.idle(1000);
        return activity;
    }

    @Test
    public void withPermissions_loadsDownloadAd() {
        Host.setUpDevice();
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        start();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof CoralAdDialog);
        assertTrue(dialog.isShowing());
        assertEquals("Stand-in ad", ((TextView) dialog.findViewById(R.id.tv_ad_title)).getText().toString());
    }

    @Test
    public void withoutPermissions_showsLoadError() {
        start();
        assertEquals("获取试玩信息失败，请稍后再试", ((TextView) ShadowToast.getLatestToast().getView()).getText().toString());
    }
}
