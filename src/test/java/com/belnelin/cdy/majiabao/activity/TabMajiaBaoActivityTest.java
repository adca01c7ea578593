package com.belnelin.cdy.majiabao.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.belnelin.cdy.R;
import com.belnelin.cdy.host.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J16 (nothing opens it): the quiz home shows the answer total and the categories; signing switches the tip. */
@RunWith(RobolectricTestRunner.class)
public class TabMajiaBaoActivityTest {

    @Test
    public void home_showsTotalCategories_andSigns() {
        Host.server();
        Host.setUpDevice();
        Host.logIn();
        Activity home = Host.launch(new Intent(RuntimeEnvironment.getApplication(), TabMajiaBaoActivity.class)).get();

        TextView total = home.findViewById(R.id.tv_total);
        assertTrue(Host.idleUntil(() -> "12.50".equals(total.getText().toString()), 10000));
        RecyclerView categories = home.findViewById(R.id.rv_majiabao);
        assertTrue(Host.idleUntil(() -> categories.getAdapter().getItemCount() == 2, 5000));
        TextView tip = home.findViewById(R.id.tv_sign_tip);
        assertEquals("今天还没签到，赶快点击右侧签到吧～", tip.getText().toString());

        home.findViewById(R.id.btn_sign).performClick();
        assertEquals("已经完成签到啦，记得明日再来哦～", tip.getText().toString());
    }
}
