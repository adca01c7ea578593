/*
 * Tests the shipping address list for a logged-in user. setUp launches MyAddressActivity, so every
 * test starts with the server's default two addresses loading. The list test reads rows through
 * the layout manager, makes row 1 the default and deletes it through the confirm dialog. The
 * paging test replaces the list reply with a full page, refreshes and scrolls to the end so the
 * screen asks for page 2. The add test drives the add screen that the add button starts.
 */
package com.belnelin.cdy.activity.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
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
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import server.StandInServer;

/** Shipping addresses are listed, made default, deleted and added. */
@RunWith(RobolectricTestRunner.class)
public class MyAddressActivityTest {
    private StandInServer server;
    private MyAddressActivity addresses;

    @Before
    public void setUp() {
        server = Host.loggedIn();
        addresses = Host.launch(MyAddressActivity.class);
    }

    @Test
    public void listedAddress_becomesDefaultAndIsDeleted() {
        RecyclerView list = addresses.findViewById(R.id.rv_data);
        assertTrue(Host.idleUntil(() -> list.getLayoutManager().findViewByPosition(1) != null, 10000));
        View second = list.getLayoutManager().findViewByPosition(1);
        assertEquals("李四", Shown.text(second, R.id.tv_name));
        assertEquals("上海市浦东新区世纪大道2号", Shown.text(second, R.id.tv_addr));
        // Row 0 starts as the default and row 1 does not; the default marker is ll_default's
        // selected state.
        assertTrue(list.getLayoutManager().findViewByPosition(0).findViewById(R.id.ll_default).isSelected());
        assertFalse(second.findViewById(R.id.ll_default).isSelected());

        second.findViewById(R.id.ll_default).performClick();
        // The wait looks row 1 up afresh on each check, so it sees the row as bound after the
        // reply.
        assertTrue(Host.idleUntil(() -> list.getLayoutManager().findViewByPosition(1).findViewById(R.id.ll_default).isSelected(), 5000));
        assertEquals("2", server.last("user/autoAddress/set").params.get("id"));

        list.getLayoutManager().findViewByPosition(1).findViewById(R.id.tv_del).performClick();
        // Delete asks for confirmation first; the del request goes out only after the dialog's
        // confirm button.
        DialogTexts.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        assertTrue(Host.idleUntil(() -> server.last("user/address/del") != null, 5000));
        assertEquals("2", server.last("user/address/del").params.get("id"));
    }

    @Test
    public void fullPage_scrolledToItsEnd_asksForThePageAfter() {
        RecyclerView list = addresses.findViewById(R.id.rv_data);
        assertTrue(Host.idleUntil(() -> list.getLayoutManager().findViewByPosition(1) != null, 10000));
        StringBuilder page = new StringBuilder();
        // Builds ten addresses with ids 1 to 10, and only id 1 has status 1. i % 10 keeps the
        // phone's last character a single digit, so id 10 ends in 0.
        for (int i = 1; i <= 10; i++) {
            page.append(i == 1 ? "" : ",").append("{\"id\":").append(i).append(",\"consigneeName\":\"收货人").append(i)
                    .append("\",\"consigneePhone\":\"1380000000").append(i % 10).append("\",\"consigneeAddress\":\"北京市朝阳区建国路")
                    .append(i).append("号\",\"status\":").append(i == 1 ? 1 : 0).append("}");
        }
        // Ten items match the pageSize of 10 checked below, so the page counts as full and a
        // loading row follows it.
        server.put("user/addressList/get", "{\"success\":true,\"code\":200,\"msg\":\"成功\",\"data\":[" + page + "]}");
        addresses.onRefresh(); // the user pulls the list down
        assertTrue(Host.idleUntil(() -> list.getAdapter().getItemCount() == 11, 5000)); // a full page and the loading row
        // The refresh restarts paging at pageIndex 1.
        assertEquals("1", server.last("user/addressList/get").params.get("pageIndex"));

        // Scrolling to position 10, the loading row after the tenth address, must make the screen
        // request pageIndex 2 with the same pageSize of 10.
        list.scrollToPosition(10);
        assertTrue(Host.idleUntil(() -> "2".equals(server.last("user/addressList/get").params.get("pageIndex")), 5000));
        assertEquals("10", server.last("user/addressList/get").params.get("pageSize"));
    }

    @Test
    public void typedAddress_isAdded() {
        // The add button is found by its text among the window's views. The intent it starts is
        // then launched with Host.launch to get the add screen as an Activity.
        DialogTexts.click(addresses.getWindow().getDecorView(), "添加");
        Activity add = Host.launch(Host.nextActivity()).get();
        // With every field empty, ok must be refused with the fill-in toast.
        add.findViewById(R.id.tv_ok).performClick();
        assertEquals("请填写完整", Shown.toast());

        ((EditText) add.findViewById(R.id.et_name)).setText("王五");
        ((EditText) add.findViewById(R.id.et_phone)).setText("13700009999");
        ((EditText) add.findViewById(R.id.et_addr)).setText("广州市天河区体育西路3号");
        add.findViewById(R.id.tv_ok).performClick();

        // Finishing marks a successful add; the sent fields and the address-changed broadcast are
        // checked after it.
        assertTrue(Host.idleUntil(add::isFinishing, 5000));
        StandInServer.Request sent = server.last("user/address/add");
        assertEquals("王五", sent.params.get("consigneeName"));
        assertEquals("广州市天河区体育西路3号", sent.params.get("consigneeAddress"));
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                .anyMatch(i -> "com.belnelin.cdy.action_address_changed".equals(i.getAction())));
    }
}
