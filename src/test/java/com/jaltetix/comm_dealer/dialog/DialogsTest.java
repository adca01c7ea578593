/*
 * Robolectric tests of the comm_dealer dialogs. Each dialog is shown over a fresh plain Activity
 * and inspected through its window's decor view. MessageDialog is checked for its texts and for
 * how its button listeners and dismissal interact. InputDialog is checked for number input and
 * trimming, and LoadingDialog for hiding an empty message and closing on its cross.
 */
package com.jaltetix.comm_dealer.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jaltetix.comm_dealer.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class DialogsTest {

    /**
     * Recreated before each test by setUp, so no dialog state carries over between tests.
     */
    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.setupActivity(Activity.class);
    }

    /**
     * Fails, with the text as the message, unless exactly one view in the tree carries the text. A
     * duplicated or missing label is therefore caught here rather than by a later click.
     */
    private static View find(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        assertEquals(text, 1, found.size());
        return found.get(0);
    }

    @Test
    public void messageDialogShowsMessageAndItsButtonsRunTheirListeners() {
        final int[] confirmed = {0};
        MessageDialog dialog = new MessageDialog(activity).setMessage("删除这条记录？")
                .setButtons(new DialogButton("取消", null), new DialogButton("好的", () -> confirmed[0]++));
        dialog.show();
        View root = dialog.getWindow().getDecorView();

        assertTrue(dialog.isShowing());
        // No title was set, so this is the dialog's default title text.
        find(root, "提示");
        find(root, "删除这条记录？");
        find(root, "好的").performClick();
        assertEquals(1, confirmed[0]);
        // The confirm click ran its listener once and left the dialog open. Only the null-listener
        // button dismisses it.
        assertTrue("a button with a listener leaves the dialog to it", dialog.isShowing());
        find(root, "取消").performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void aSingleButtonMakesTheDialogUncancelable() {
        MessageDialog dialog = new MessageDialog(activity).setButtons(new DialogButton("知道了", null));
        dialog.show();
        // With one button only, the dialog is not cancelable.
        assertFalse(shadowOf(dialog).isCancelable());
    }

    @Test
    public void inputDialogGivesTheTrimmedNumberInput() {
        InputDialog dialog = new InputDialog(activity).setTitle("兑换数量").setNumberInput(true);
        dialog.show();
        LinearLayout container = dialog.getWindow().getDecorView().findViewById(R.id.ll_dialog);
        // Reads the input field as the container's second child, so this depends on the layout
        // order inside ll_dialog.
        EditText field = (EditText) container.getChildAt(1);
        assertEquals(InputType.TYPE_CLASS_NUMBER, field.getInputType());
        field.setText("  42 ");
        // Leading and trailing spaces are trimmed from the returned input.
        assertEquals("42", dialog.getInput());
    }

    @Test
    public void loadingDialogHidesAnEmptyMessageAndItsCrossCloses() {
        LoadingDialog loading = new LoadingDialog.Builder(activity).setCancelable(false).build();
        loading.show();
        assertTrue(loading.isShowing());
        // The decor view comes from the latest dialog Robolectric saw shown, not from the loading
        // object itself.
        View root = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertEquals(View.GONE, root.findViewById(R.id.id_tv_loading_dialog_text).getVisibility());
        // The cross dismisses the dialog even though it was built with setCancelable(false).
        root.findViewById(R.id.iv_cha).performClick();
        assertFalse(loading.isShowing());

        LoadingDialog withText = new LoadingDialog.Builder(activity).setMessage("加载中").build();
        withText.show();
        TextView text = ShadowDialog.getLatestDialog().findViewById(R.id.id_tv_loading_dialog_text);
        // With a message set, the same text view shows it.
        assertEquals("加载中", text.getText().toString());
    }
}
