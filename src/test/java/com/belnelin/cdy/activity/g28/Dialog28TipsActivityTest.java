/*
 * Launches Dialog28TipsActivity with a G28TipsEntity under key_data and checks that the entity's
 * text lands in tv_tips. It then checks that tapping tv_go both finishes the dialog and starts
 * HelpActivity with the key_kefu flag set.
 */
package com.belnelin.cdy.activity.g28;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.belnelin.cdy.R;
import com.belnelin.cdy.activity.HelpActivity;
import com.belnelin.cdy.entity.g28.G28TipsEntity;
import com.belnelin.cdy.host.Host;
import com.belnelin.cdy.host.Shown;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;

/** The PC28 tips dialog (nothing opens it) shows the text it is given; its link closes it and opens the help page. */
@RunWith(RobolectricTestRunner.class)
public class Dialog28TipsActivityTest {

    @Test
    public void tipsShown_linkOpensHelp() {
        Host.loggedIn();
        G28TipsEntity tips = new G28TipsEntity();
        tips.contentValue = "兑换请联系客服";
        // The entity travels as an intent extra, so putExtra accepts it only because it is
        // Serializable or Parcelable.
        Activity dialog = Host.launch(new Intent(RuntimeEnvironment.getApplication(), Dialog28TipsActivity.class)
                .putExtra("com.belnelin.cdy.key_data", tips)).get();

        assertEquals("兑换请联系客服", Shown.text(dialog, R.id.tv_tips));
        dialog.findViewById(R.id.tv_go).performClick();
        assertTrue(dialog.isFinishing());
        // Host.nextActivity reads the intent the dialog started. The default of false in
        // getBooleanExtra makes a missing flag fail the assertion.
        Intent help = Host.nextActivity();
        assertEquals(HelpActivity.class.getName(), help.getComponent().getClassName());
        assertTrue(help.getBooleanExtra("com.belnelin.cdy.key_kefu", false));
    }
}
