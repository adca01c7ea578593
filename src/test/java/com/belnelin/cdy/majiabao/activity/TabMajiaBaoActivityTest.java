package com.belnelin.cdy.majiabao.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.belnelin.cdy.R;
import com.belnelin.cdy.activity.invite.DialogShareActivity;
import com.belnelin.cdy.databinding.TabMajiaBaoBinding;
import com.belnelin.cdy.host.Host;
import com.belnelin.cdy.host.Shown;
import com.belnelin.cdy.host.TabsHost;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.StandInServer;

/** The quiz app's home: user, total, ranking, quiz list, sign-in tip, share and category entries. */
@RunWith(RobolectricTestRunner.class)
public class TabMajiaBaoActivityTest {
    private StandInServer server;

    @Before
    public void setUp() {
        server = TabsHost.returningUser();
    }

    /**
     * Launches the home screen through Host.launch and returns its binding, which every check
     * reads.
     */
    private static TabMajiaBaoBinding open() {
        return (Host.launch(TabMajiaBaoActivity.class)).binding;
    }

    private static String row(RecyclerView list, int position, int id) {
        return Shown.text(TabsHost.row(list, position), id);
    }

    @Test
    public void home_filledFromServer_signShareCategory() {
        TabMajiaBaoBinding home = open();
        // The test waits up to 10 s for the total before reading the other fields from the server.
        Host.idleUntil(() -> "12.50".equals(home.tvTotal.getText().toString()), 10000);

        assertEquals("小林", home.tvNickname.getText().toString());
        assertEquals("12.50", home.tvTotal.getText().toString());
        assertEquals("晴天", row(home.rvBang, 1, R.id.tv_name));
        assertEquals("知识挑战", row(home.rvMajiabao, 1, R.id.tv_title));
        assertEquals(View.GONE, home.viewEmpty.getVisibility());
        assertEquals("今天还没签到，赶快点击右侧签到吧～", home.tvSignTip.getText().toString());

        // Signing in changes the tip at once and hides the dot beside the button.
        home.btnSign.performClick();
        assertEquals("已经完成签到啦，记得明日再来哦～", home.tvSignTip.getText().toString());
        assertEquals(View.GONE, home.ivSignDot.getVisibility());

        // Each tap starts a screen, and Host.nextActivity gives the intent that started it. The
        // geography entry passes its category name as key_data.
        home.btnShare.performClick();
        assertEquals(DialogShareActivity.class.getName(), Host.nextActivity().getComponent().getClassName());
        home.layoutGeography.performClick();
        Intent next = Host.nextActivity();
        assertEquals(TabAnswerDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("地理知识", next.getStringExtra("com.belnelin.cdy.key_data"));
    }

    @Test
    public void emptyQuizList_showsEmptyView() {
        // Set before the screen opens, so its first answer/label request gets an empty list.
        server.put("answer/label", "{\"success\":true,\"code\":200,\"msg\":\"成功\",\"data\":[]}");

        TabMajiaBaoBinding home = open();

        assertTrue(Host.idleUntil(() -> home.viewEmpty.getVisibility() == View.VISIBLE, 3000));
        assertEquals(View.GONE, home.rvMajiabao.getVisibility());
    }
}
