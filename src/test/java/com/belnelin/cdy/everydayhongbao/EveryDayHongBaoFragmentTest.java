package com.belnelin.cdy.everydayhongbao;

import static com.belnelin.cdy.host.Shown.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;

import com.belnelin.cdy.R;
import com.belnelin.cdy.YdApplication;
import com.belnelin.cdy.host.Host;
import com.belnelin.cdy.reward.HongbaoVideoManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;

import server.StandInServer;

/** The daily red packet (nothing opens it) shows the server's days, total and the videos that unlock today. */
@RunWith(RobolectricTestRunner.class)
public class EveryDayHongBaoFragmentTest {

    /** The fragment on a plain activity (nothing in the app opens it). */
    private EveryDayHongBaoFragment addFragment() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        EveryDayHongBaoFragment hongbao = new EveryDayHongBaoFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, hongbao).commitNow();
        return hongbao;
    }

    @Test
    public void packetToUnlock_showsCountsAndVideos() {
        Host.loggedIn();
        EveryDayHongBaoFragment hongbao = addFragment();

        assertTrue(Host.idleUntil(() -> "已领3天红包".equals(text(hongbao.getView(), R.id.tv_day_num)), 10000));
        assertEquals("总额1.86元", text(hongbao.getView(), R.id.tv_zong_prize));
        assertEquals("去看2个视频 解锁今日红包", text(hongbao.getView(), R.id.tv_look_video));
        // locked for videos: 解锁 shows, the task cards (unlock by task, boost) and their 去完成 do not
        assertTrue(hongbao.getView().findViewById(R.id.re_video_click).isShown());
        assertFalse(hongbao.getView().findViewById(R.id.ll_task_go).isShown());
        assertFalse(hongbao.getView().findViewById(R.id.ll_task_go1).isShown());
        // the video packets stand side by side, each drawn
        RecyclerView packets = hongbao.getView().findViewById(R.id.rv_hongbao);
        assertTrue(Host.idleUntil(() -> packets.getChildCount() == 3, 5000));
        // the first is claimed: its pending amount does not show beside the claimed one
        assertFalse(packets.getChildAt(0).findViewById(R.id.tv_no_finish_prize).isShown());
        assertTrue(packets.getChildAt(0).findViewById(R.id.tv_finish_prize).isShown());
    }

    @Test
    public void unlockVideo_withoutPangleAd_playsTheOtherAdAndCounts() {
        Host.loggedIn();
        EveryDayHongBaoFragment hongbao = addFragment();
        assertTrue(Host.idleUntil(() -> hongbao.getView().findViewById(R.id.re_video_click).isShown(), 10000));
        // Pangle's unlock video failed to load (none is held): the fragment is told so and loads the other network's
        hongbao.onTip("每日红包开启视频红包");
        Host.idle(300);
        ReflectionHelpers.setField(HongbaoVideoManager.getInstance(), "dailyOpenAd", null);
        int unlocked = YdApplication.getInstance().getInt("sp_key_everyday_hongbao_open_lock_hongbao", 0);

        hongbao.getView().findViewById(R.id.re_video_click).performClick();

        assertTrue(Host.idleUntil(() -> YdApplication.getInstance().getInt("sp_key_everyday_hongbao_open_lock_hongbao", 0) == unlocked + 1, 5000));
    }

    @Test
    public void packetDueWithinASecond_becomesClaimable() throws Exception {
        StandInServer server = Host.loggedIn();
        String list = new String(Files.readAllBytes(new File(StandInServer.defaultDataDir(), "redPackage/list.json").toPath()), "UTF-8");
        server.put("redPackage/list", list.replace("\"remainderMilSec\":600000", "\"remainderMilSec\":500"));
        EveryDayHongBaoFragment hongbao = addFragment();

        RecyclerView packets = hongbao.getView().findViewById(R.id.rv_hongbao);
        assertTrue(Host.idleUntil(() -> packets.getChildCount() == 3, 10000));
        // the third packet's time is up within the second: it is drawn as claimable, not waiting
        assertTrue(Host.idleUntil(() -> "立即领取".equals(text(packets.getChildAt(2), R.id.tv_status)), 5000));
    }
}
