/*
 * Exercises the template list G28MoshiActivity and its editor G28MoshiEditActivity, both opened
 * with type 2. setUp logs in and keeps the server so each test can read the requests it recorded.
 * The list test deletes the first template through a confirm dialog, checks the remove request,
 * then follows the add button to the editor's intent. The editor test presses save three times,
 * each press meeting the next missing input, until a full-cover template is sent.
 */
package com.belnelin.cdy.activity.g28;

import static com.belnelin.cdy.activity.g28.G28BetActivityTest.confirmLatestDialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.belnelin.cdy.R;
import com.belnelin.cdy.host.DialogTexts;
import com.belnelin.cdy.host.Host;
import com.belnelin.cdy.host.Shown;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;

import server.StandInServer;

/** The saved templates are listed and deleted; a new one is checked, filled by a way and saved. */
@RunWith(RobolectricTestRunner.class)
public class G28MoshiActivityTest {
    /**
     * Recorded requests are read from this server, which setUp replaces for each test.
     */
    private StandInServer server;

    @Before
    public void setUp() {
        server = Host.loggedIn();
    }

    @Test
    public void list_deleteRow_addOpensEditor() {
        Activity modes = Host.launch(new Intent(RuntimeEnvironment.getApplication(), G28MoshiActivity.class)
                .putExtra("com.belnelin.cdy.key_type", 2)).get();
        RecyclerView list = modes.findViewById(R.id.rv_list);
        // Both templates must be counted and the first row laid out before that row is read.
        assertTrue(Host.idleUntil(() -> list.getAdapter().getItemCount() == 2
                && list.getLayoutManager().findViewByPosition(0) != null, 10000));
        View first = list.getLayoutManager().findViewByPosition(0);
        assertEquals("单", Shown.text(first, R.id.tv_name));

        first.findViewById(R.id.tv_del).performClick();
        confirmLatestDialog();
        // The remove request is sent after the confirmation, so it is polled for rather than read
        // at once.
        assertTrue(Host.idleUntil(() -> server.last("fk28/model/remove") != null, 5000));
        assertEquals("1", server.last("fk28/model/remove").params.get("id"));

        modes.findViewById(R.id.tv_add).performClick();
        Intent edit = Host.nextActivity();
        assertEquals(G28MoshiEditActivity.class.getName(), edit.getComponent().getClassName());
        // The editor is started with the list's own type, 2.
        assertEquals(2, edit.getIntExtra("com.belnelin.cdy.key_type", 0));
    }

    @Test
    public void newTemplate_checked_thenSaved() {
        Activity editor = Host.launch(new Intent(RuntimeEnvironment.getApplication(), G28MoshiEditActivity.class)
                .putExtra("com.belnelin.cdy.key_type", 2)).get();
        // An empty name is refused first, and the amount check is reached only once a name is
        // typed.
        editor.findViewById(R.id.tv_save).performClick();
        assertTrue(Shown.toasts().contains("请输入模式名称"));
        ((EditText) editor.findViewById(R.id.et_name)).setText("稳健");
        editor.findViewById(R.id.tv_save).performClick();
        assertTrue(Shown.toasts().contains("请输入投注数量"));

        RecyclerView ways = editor.findViewById(R.id.rv_way);
        assertEquals("全包", Shown.text(ways.getLayoutManager().findViewByPosition(0), R.id.tv_btn));
        // The first way, 全包, fills the stakes so that the third save passes both checks.
        ways.getLayoutManager().findViewByPosition(0).findViewById(R.id.tv_btn).performClick();
        assertEquals("1,000", Shown.text(editor, R.id.tv_sum_dou));
        assertNotNull(DialogTexts.find((View) editor.findViewById(R.id.tv_sum_dou).getParent(), "葫芦豆"));
        // This save needs no dialog confirmation, unlike the bet and auto screens.
        editor.findViewById(R.id.tv_save).performClick();

        assertTrue(Host.idleUntil(() -> Shown.toasts().contains("已保存"), 5000));
        assertEquals("稳健", server.last("fk28/model/add").params.get("modelName"));
        // After the saved toast the editor finishes itself.
        assertTrue(editor.isFinishing());
    }
}
