/*
 * Opens G28AutoActivity for type 2 and waits for the saved settings from the server to fill the
 * form. It then presses tv_save twice. The first press, with an empty round count, only gives a
 * toast; the second, with 20 rounds, switches auto-bet on, and the request recorded for
 * autoSet/modify is then checked. Each press is followed by confirming the message dialog through
 * G28BetActivityTest.confirmLatestDialog.
 */
package com.belnelin.cdy.activity.g28;

import static com.belnelin.cdy.activity.g28.G28BetActivityTest.confirmLatestDialog;
import static com.belnelin.cdy.host.Shown.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.belnelin.cdy.R;
import com.belnelin.cdy.host.Host;
import com.belnelin.cdy.host.Shown;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;

import server.StandInServer;

/** Auto-bet shows the saved settings; an empty round count is refused, a filled form switches it on. */
@RunWith(RobolectricTestRunner.class)
public class G28AutoActivityTest {

    @Test
    public void settingsShown_emptyCountRefused_thenStarted() {
        StandInServer server = Host.loggedIn();
        Activity auto = Host.launch(new Intent(RuntimeEnvironment.getApplication(), G28AutoActivity.class)
                .putExtra("com.belnelin.cdy.key_type", 2)).get();
        EditText rounds = auto.findViewById(R.id.et_qi_count);

        // Polls until the saved count of 10 appears, then reads the other fields without a wait of
        // their own.
        assertTrue(Host.idleUntil(() -> "10".equals(rounds.getText().toString()), 10000));
        assertEquals("单", text(auto, R.id.tv_moshi_start));
        assertEquals("1000", ((EditText) auto.findViewById(R.id.et_min)).getText().toString());
        assertEquals("50000", ((EditText) auto.findViewById(R.id.et_max)).getText().toString());
        assertEquals("开 启", text(auto, R.id.tv_save));

        rounds.setText("");
        auto.findViewById(R.id.tv_save).performClick();
        // The toast is checked only after 确定 is pressed, so the empty-count refusal follows the
        // confirmation.
        confirmLatestDialog();
        assertTrue(Shown.toasts().contains("请填写投注期数"));

        rounds.setText("20");
        auto.findViewById(R.id.tv_save).performClick();
        confirmLatestDialog();
        assertTrue(Host.idleUntil(() -> Shown.toasts().contains("自动投注已开启"), 5000));
        StandInServer.Request sent = server.last("fk28/bettings/autoSet/modify");
        assertEquals("20", sent.params.get("qiNum"));
        assertEquals("1", sent.params.get("status"));
        // beginMoshiId is 1, the id the template list test deletes for its first template, 单, the
        // name shown here as the starting mode.
        assertEquals("1", sent.params.get("beginMoshiId"));
    }
}
