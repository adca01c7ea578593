package com.belnelin.cdy.majiabao.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.belnelin.cdy.R;
import com.belnelin.cdy.YdApplication;
import com.belnelin.cdy.host.DialogTexts;
import com.belnelin.cdy.host.Host;
import com.belnelin.cdy.host.Shown;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.robolectric.Shadows.shadowOf;

/** J18: the quiz user centre shows the user and their answer total; confirmed logout clears the user and says so. */
@RunWith(RobolectricTestRunner.class)
public class AnswerMajiaBaoUserActivityTest {

    @Test
    public void userCentre_showsUser_logoutClearsAndBroadcasts() {
        Host.loggedIn();
        Activity user = Host.launch(AnswerMajiaBaoUserActivity.class);
        assertEquals("小林", Shown.text(user, R.id.nickname_text));
        TextView total = user.findViewById(R.id.total_amount_text);
        assertTrue(Host.idleUntil(() -> "12.50".equals(total.getText().toString()), 10000));

        user.findViewById(R.id.logout_button).performClick();
        DialogTexts.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();

        assertEquals(0, YdApplication.getInstance().getUserEntity() == null ? 0 : YdApplication.getInstance().getUserEntity().userId);
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                .anyMatch(i -> "com.belnelin.cdy.action_login_changed".equals(i.getAction())));
        assertTrue(user.isFinishing());
    }
}
