/*
 * Covers three helpers on a plain activity after logging in. PermissionManager explains missing
 * permissions in a dialog and requests them when the user agrees. It reports the outcome to its
 * callback once the result is fed back. CountdownManager writes the time left into a TextView as
 * the main looper runs, and calls back at the end. RichTextHelper turns anchors whose href holds a
 * jump JSON into clickable spans that start the jump's screen.
 */
package com.belnelin.cdy.manager;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.belnelin.cdy.activity.HelpActivity;
import com.belnelin.cdy.entity.PermissionEntity;
import com.belnelin.cdy.host.DialogTexts;
import com.belnelin.cdy.host.Host;
import com.belnelin.cdy.host.Shown;
import com.belnelin.cdy.util.RichTextHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Permission rationale and request, the countdown text, and rich-text links that jump. */
@RunWith(RobolectricTestRunner.class)
public class DeviceUtilitiesTest {
    private Activity activity;

    @Before
    public void setUp() {
        Host.logIn();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void missingPermission_explainsThenRequests_grantedReports() {
        List<String> results = new ArrayList<>();
        // Records which callback fires, in order, so the outcome can be checked as one list.
        PermissionManager permissions = new PermissionManager(activity, new PermissionManager.PermissionCallback2() {
            public void onGranted() { results.add("granted"); }
            public void onDenied() { results.add("denied"); }
        });
        // With the camera not granted, the check shows a rationale dialog naming the permission by
        // its label instead of requesting at once.
        permissions.checkPermissions(Collections.singletonList(new PermissionEntity("相机", Manifest.permission.CAMERA)));

        View root = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(Shown.dialogTexts().contains("需要\n[ 相机 ]权限才能继续，是否授权？"));
        // Agreeing in the dialog makes the activity request exactly the camera permission.
        DialogTexts.find(root, "立即授权").performClick();
        assertArrayEquals(new String[] {Manifest.permission.CAMERA},
                shadowOf(activity).getLastRequestedPermission().requestedPermissions);

        // The result is handed to the manager directly. A grant calls onGranted once and onDenied
        // never, giving "[granted]".
        permissions.onRequestPermissionsResult(new String[] {Manifest.permission.CAMERA}, new int[] {PackageManager.PERMISSION_GRANTED});
        assertEquals("[granted]", results.toString());
    }

    @Test
    public void countdown_showsTimeLeft_thenEnds() {
        TextView time = new TextView(activity);
        List<Object> ended = new ArrayList<>();
        // 3725 s is 1 h 2 min 5 s, so the text starts near 01:02:05.
        CountdownManager.getInstance().startCountdown(3725, time, ended::add);
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        // Idling 1.1 s runs the first tick; only the "01:02:0" prefix is checked, so 01:02:05 and
        // 01:02:04 both pass.
        main.idleFor(Duration.ofMillis(1100));
        assertTrue(time.getText().toString(), time.getText().toString().startsWith("01:02:0"));
        // Running well past the end must produce exactly one end callback.
        main.idleFor(Duration.ofSeconds(3725));
        assertEquals(1, ended.size());
    }

    @Test
    public void richTextLink_jumpsByItsEntity() {
        TextView text = new TextView(activity);
        RichTextHelper.loadRichText(activity, text,
                "去<a href='{\"aimType\":\"outer\",\"aim\":\"https://h5.example/rule\",\"title\":\"规则\"}'>看规则</a>");

        // The tags are dropped from the shown text, leaving "去看规则"; the href's outer jump JSON
        // stays on the link's span.
        assertEquals("去看规则", text.getText().toString());
        ((Spanned) text.getText()).getSpans(0, text.length(), ClickableSpan.class)[0].onClick(text);
        // Clicking the link's first span started the web page screen, titled by the JSON's title.
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(HelpActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("规则", page.getStringExtra("com.belnelin.cdy.key_title"));
    }
}
