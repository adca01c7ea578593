/*
 * Checks VIP plan buying and how a plan's gradient is drawn. The first test goes from the plan
 * list to a plan's detail screen to the pay screen. Each screen is launched from the intent the
 * previous one started. The count is raised to 2 and paid for with payment left undone. The test
 * checks the order parameters, that no finance-changed broadcast was sent, and the cap of 20
 * cards. The second test draws a GradientLinearLayout on a bare Canvas with no activity.
 */
package com.belnelin.cdy.activity.account;

import static com.belnelin.cdy.host.Shown.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import com.belnelin.cdy.R;
import com.belnelin.cdy.host.Host;
import com.belnelin.cdy.host.Shown;
import com.belnelin.cdy.widget.GradientLinearLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.StandInServer;

/** A VIP plan is picked, viewed and paid by Alipay, whose stand-in answers unpaid. */
@RunWith(RobolectricTestRunner.class)
public class VipListActivityTest {
    private StandInServer server;

    @Before
    public void setUp() {
        server = Host.loggedIn();
    }

    @Test
    public void buyingAPlan_sendsTheOrderAndEndsUnpaid() {
        VipListActivity list = Host.launch(VipListActivity.class);
        RecyclerView plans = list.findViewById(R.id.rv_data);
        // The plan list and the user's status load separately, so both are waited for together.
        assertTrue(Host.idleUntil(() -> plans.getLayoutManager().findViewByPosition(0) != null
                && "白银VIP".equals(text(list, R.id.tv_status)), 10000));
        assertEquals("小林", text(list, R.id.tv_nickname));
        assertEquals("用户ID: 120045", text(list, R.id.tv_id));
        // The result is ignored; the assert below reports the actual text if the wait ran out.
        Host.idleUntil(() -> "葫芦豆：320".equals(text(list, R.id.tv_my_dou)), 5000);
        assertEquals("葫芦豆：320", text(list, R.id.tv_my_dou));
        View silver = plans.getLayoutManager().findViewByPosition(0);
        assertEquals("白银VIP", text(silver, R.id.tv_name));
        // The silver plan costs 6.00 元 for 30 days, as the detail screen shows.
        silver.findViewById(R.id.v_root).performClick();

        Activity detail = Host.launch(Host.nextActivity()).get();
        assertEquals("6.00 元", text(detail, R.id.tv_price));
        assertEquals("30 天", text(detail, R.id.tv_days));
        detail.findViewById(R.id.tv_btn).performClick();

        Activity pay = Host.launch(Host.nextActivity()).get();
        assertEquals("白银VIP", text(pay, R.id.tv_name));
        // The count goes from 1 to 2, so the total doubles both values: 2 × 6.00 = 12.00元 and 2 ×
        // 30 = 60天.
        pay.findViewById(R.id.iv_add).performClick();
        assertEquals("12.00元 (60天)", text(pay, R.id.tv_total));
        pay.findViewById(R.id.tv_btn).performClick();

        Host.idleUntil(() -> "Alipay unavailable (stand-in): not paid".equals(Shown.toast()), 10000);
        assertEquals("Alipay unavailable (stand-in): not paid", Shown.toast());
        // payNumber "2" is the count set above; vipCardId "1" is the silver plan picked from the
        // list.
        StandInServer.Request order = server.last("vip/pay");
        assertEquals("1", order.params.get("payType"));
        assertEquals("1", order.params.get("vipCardId"));
        assertEquals("2", order.params.get("payNumber"));
        // An unpaid order must not announce a finance change.
        assertFalse(shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                .anyMatch(i -> "com.belnelin.cdy.action_finance_changed".equals(i.getAction())));

        // The count starts at 2, so this loop makes 19 taps. The first 18 taps raise it to 20. The
        // 19th tap is refused with the toast, and the count stays at 20.
        for (int i = 2; i <= 20; i++) {
            pay.findViewById(R.id.iv_add).performClick();
        }
        assertEquals("最多可以购买20张", Shown.toast());
        assertEquals("20", text(pay, R.id.tv_count));
    }

    /** A plan's gradient is painted on a layout that has no background of its own. */
    @Test
    public void planGradient_isPaintedWithoutABackground() {
        // The layout is given no background, so any drawing it does must come from its gradient.
        FrameLayout row = new FrameLayout(RuntimeEnvironment.getApplication());
        GradientLinearLayout gradient = new GradientLinearLayout(RuntimeEnvironment.getApplication());
        row.addView(gradient, new FrameLayout.LayoutParams(200, 100));
        gradient.setGradient("#FFC371", "#FF5F6D", 0);
        // The sizes are exact, 200 by 100, so the layout gets a non-empty size to paint over.
        row.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        row.layout(0, 0, 200, 100);
        Canvas canvas = new Canvas(Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888));
        row.draw(canvas);
        // Exactly one rectangle is painted onto the canvas: the gradient fill.
        assertEquals(1, shadowOf(canvas).getRectPaintHistoryCount());
    }
}
