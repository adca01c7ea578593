package com.belnelin.cdy.activity.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.belnelin.cdy.R;
import com.belnelin.cdy.entity.fina.LotteryCostEntity;
import com.belnelin.cdy.entity.fina.PrizeEntity;
import com.belnelin.cdy.host.DialogTexts;
import com.belnelin.cdy.host.Host;
import com.belnelin.cdy.host.PaintingSurfaceView;
import com.belnelin.cdy.host.Shown;
import com.belnelin.cdy.widget.LotteryView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

import server.StandInServer;

/** A stake is picked from the list, then the nine-slot draw runs and shows the prize won. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PaintingSurfaceView.class)
public class LotteryActivityTest {
    private StandInServer server;

    @Before
    public void setUp() {
        server = Host.loggedIn();
    }

    /** The stake list's first row, tapped: the intent it starts the draw with. */
    private Intent pickFirstStake() {
        LotteryCostActivity cost = Host.launch(LotteryCostActivity.class);
        RecyclerView stakes = cost.findViewById(R.id.rv_choise);
        assertTrue(Host.idleUntil(() -> stakes.getLayoutManager().findViewByPosition(1) != null, 10000));
        View first = stakes.getLayoutManager().findViewByPosition(0);
        assertEquals("小试身手", Shown.text(first, R.id.tv_title));
        assertEquals("1.0元", Shown.text(first, R.id.tv_dou));
        assertTrue(Host.idleUntil(() -> "320".equals(Shown.text(cost.findViewById(R.id.v_account), R.id.tv_dou)), 5000));
        first.findViewById(R.id.v_root).performClick();
        Intent draw = Host.nextActivity();
        assertEquals(LotteryActivity.class.getName(), draw.getComponent().getClassName());
        return draw;
    }

    /** The middle tap draws for the stake; the spin stops on the prize the server answered, which the dialog shows. */
    @Test
    public void pickedStake_drawsAndShowsThePrizeWon() {
        // Prize images that fail to load still count, so the board gets its prizes
        server.put("present/list", "{\"success\":true,\"code\":200,\"msg\":\"成功\",\"data\":["
                + "{\"id\":1,\"imgSrc\":\"file:///none1.png\"},{\"id\":2,\"imgSrc\":\"file:///none2.png\"},"
                + "{\"id\":3,\"imgSrc\":\"file:///none3.png\"},{\"id\":4,\"imgSrc\":\"file:///none4.png\"},"
                + "{\"id\":5,\"imgSrc\":\"file:///none5.png\"},{\"id\":6,\"imgSrc\":\"file:///none6.png\"},"
                + "{\"id\":7,\"imgSrc\":\"file:///none7.png\"},{\"id\":8,\"imgSrc\":\"file:///none8.png\"}]}");
        server.put("present/do", "{\"success\":true,\"code\":200,\"msg\":\"成功\",\"data\":{\"id\":7,\"comment\":\"恭喜获得0.5元\"}}");
        Intent draw = pickFirstStake();
        assertEquals(100, ((LotteryCostEntity) draw.getSerializableExtra("com.belnelin.cdy.key_data")).needHuludou);
        LotteryActivity lottery = (LotteryActivity) Host.launch(draw).get();
        TextView times = lottery.findViewById(R.id.tv_times);
        assertTrue(Host.idleUntil(() -> times.getText().toString().startsWith("您还有3次抽奖机会"), 5000));
        RecyclerView ticker = lottery.findViewById(R.id.rv_poll);
        // the ticker's two comments both sit inside the strip, side by side
        assertTrue(Host.idleUntil(() -> ticker.getChildCount() == 2 && ticker.getChildAt(1).getRight() <= ticker.getWidth(), 5000));

        LotteryView board = lottery.findViewById(R.id.lv_lottery);
        float middle = board.getMeasuredWidth() / 2f;
        // The board takes a tap once its prize images have loaded (or failed): tap until it draws
        assertTrue(Host.idleUntil(() -> {
            // Fresco decodes no image here (its native part is the device's): the prizes get the pictures it would give
            List<PrizeEntity> prizes = ReflectionHelpers.getField(lottery, "prizes");
            for (PrizeEntity prize : prizes == null ? new ArrayList<PrizeEntity>() : prizes) {
                if (prize.bitmap == null) prize.bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
            }
            if (server.last("present/do") == null) {
                board.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(),
                        MotionEvent.ACTION_DOWN, middle, middle, 0));
            }
            return server.last("present/do") != null;
        }, 10000));
        assertEquals("1.0", server.last("present/do").params.get("money"));

        // The spin (~3 s by design) stops with its highlight on slot 7, where the prize of id 7 sits
        assertTrue(Host.idleUntil(() -> Shown.dialogTexts().contains("恭喜获得0.5元"), 10000));
        Canvas lastFrame = ((PaintingSurfaceView) Shadow.extract(board)).lastFrame();
        assertTrue(shadowOf(lastFrame).getDescription().contains("mipmap/xuanz at (86,166) with height=68 and width=68"));
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        assertEquals("com.belnelin.cdy.action_finance_changed", sent.get(sent.size() - 1).getAction());

        // "再抽一次" reloads the draws left
        server.put("present/remainTimes/get", "{\"success\":true,\"code\":200,\"msg\":\"成功\",\"data\":{\"remianTimes\":2,\"allTimes\":5}}");
        DialogTexts.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "再抽一次");
        assertTrue(Host.idleUntil(() -> times.getText().toString().startsWith("您还有2次抽奖机会"), 5000));
    }

    /** A board placed off its parent's left edge still starts on a tap at its middle. */
    @Test
    public void boardWithLeftOffset_startsOnAMiddleTap() {
        LotteryView board = new LotteryView(RuntimeEnvironment.getApplication());
        List<PrizeEntity> prizes = new ArrayList<>();
        for (int i = 0; i < 9; i++) prizes.add(new PrizeEntity());
        boolean[] started = {false};
        prizes.get(4).setListener(() -> started[0] = true);
        board.setPrizes(prizes);
        board.setSize(300, 300);
        board.measure(0, 0);
        board.layout(120, 0, 420, 300);
        board.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 150, 150, 0));
        assertTrue(started[0]);
    }

    @Test
    public void noDrawsLeft_saysTheyAreUsedUp() {
        server.put("present/remainTimes/get", "{\"success\":true,\"code\":200,\"msg\":\"成功\",\"data\":{\"remianTimes\":0,\"allTimes\":5}}");
        LotteryCostEntity stake = new LotteryCostEntity();
        stake.money = 1;
        stake.needHuludou = 100;
        Intent draw = new Intent(RuntimeEnvironment.getApplication(), LotteryActivity.class);
        draw.putExtra("com.belnelin.cdy.key_data", stake);
        LotteryActivity lottery = (LotteryActivity) Host.launch(draw).get();
        TextView times = lottery.findViewById(R.id.tv_times);

        assertTrue(Host.idleUntil(() -> "您的抽奖机会已经用完".equals(times.getText().toString()), 5000));
    }
}
