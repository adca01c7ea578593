/*
 * Checks the real-name form and the path into it. A name of spaces only is rejected with a toast.
 * A filled form is submitted and answered with a success alert. When the player check for a game
 * reports NOT_REAL_NAMED, the reason is shown, gameLaunching is cleared, and the positive button
 * opens the form, with no round started.
 */
package com.dalnonor.game.mvp.dialog;

import android.app.Dialog;
import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

import com.dalnonor.game.GameCenterTest;
import com.dalnonor.game.R;
import com.dalnonor.game.mvp.activity.GameWebViewActivity;
import com.dalnonor.game.sdk.GameInfo;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The real-name form rejects an empty name, submits a full one, and opens when a game needs it. */
public class RealNameDialogTest extends GameCenterTest {

    /**
     * Reads an alert's text from the platform's android.R.id.message view.
     */
    private static String message(Dialog dialog) {
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void anEmptyNameIsRejectedAndAFullFormIsBound() throws Exception {
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        final RealNameDialog dialog = RealNameDialog.getInstance();
        dialog.show(activity.getSupportFragmentManager(), "REAL_NAME_DIALOG");
        // The form's fields are bound only once the fragment transaction runs, so this waits for
        // them.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return dialog.editTextRealName != null;
            }
        });
        dialog.editTextIdNumber.setText("110101199001011234");
        // Only spaces, so the name is rejected as empty.
        dialog.editTextRealName.setText("   ");
        dialog.getView().findViewById(R.id.dialog_real_name_btn_submit).performClick();
        assertEquals("请填写正确的真实姓名", ShadowToast.getTextOfLatestToast());

        dialog.editTextRealName.setText("张三");
        // The second submit calls onClick directly with the submit button as its view.
        dialog.onClick(dialog.getView().findViewById(R.id.dialog_real_name_btn_submit));
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // The success alert is a new dialog, so the wait ends once the latest dialog is no
                // longer the form's own.
                return ShadowDialog.getLatestDialog() != dialog.getDialog();
            }
        });
        assertEquals("实名信息绑定成功", message(ShadowDialog.getLatestDialog()));
        assertEquals("张三", server.last("game/realname/submit").params.get("realName"));
        // Exactly one request: the rejected attempt sent nothing.
        assertEquals(1, server.requests().size());
    }

    @Test
    public void aPlayerWithoutRealNameIsAskedForIt() throws Exception {
        // The outer answer succeeds while the inner result fails with a code and a reason to show.
        server.put("game/player/verify",
                "{\"success\":true,\"data\":{\"success\":false,\"code\":\"NOT_REAL_NAMED\",\"reason\":\"请先完成实名认证\"}}");
        final FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        GameWebViewActivity.openGame(activity, new GameInfo().setGameId(101));
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return ShadowDialog.getLatestDialog() != null;
            }
        });
        android.support.v7.app.AlertDialog alert = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("请先完成实名认证", message(alert));
        // The refused launch leaves gameLaunching false, so later launches are not held off.
        assertTrue(!GameWebViewActivity.gameLaunching);
        alert.getButton(Dialog.BUTTON_POSITIVE).performClick();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return activity.getSupportFragmentManager().findFragmentByTag("REAL_NAME_DIALOG") != null;
            }
        });
        // The refused player check keeps game/start from ever being sent.
        assertNull(server.last("game/start"));
    }
}
