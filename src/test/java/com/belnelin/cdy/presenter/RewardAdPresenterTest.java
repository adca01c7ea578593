package com.belnelin.cdy.presenter;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.belnelin.cdy.R;
import com.belnelin.cdy.YdApplication;
import com.belnelin.cdy.activity.main.TabsActivity;
import com.belnelin.cdy.host.Host;
import com.belnelin.cdy.host.Shown;
import com.belnelin.cdy.welfare.fragment.WelfareFragment;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J2: the welfare tab's video plays to the end and the server's reward shows in the reward dialog. */
@RunWith(RobolectricTestRunner.class)
public class RewardAdPresenterTest {

    @Test
    public void watchedVideo_showsTheServersReward() {
        Host.server();
        Host.setUpDevice();
        Host.logIn();
        YdApplication.getInstance().putBoolean2("sp_key_sex_activity", true);
        TabsActivity tabs = Robolectric.buildActivity(TabsActivity.class).setup().get();
        ((ViewGroup) tabs.findViewById(R.id.ll_tabs)).getChildAt(3).performClick();
        Host.idleUntil(() -> Host.fragment(tabs, WelfareFragment.class) != null, 2000);
        WelfareFragment welfare = Host.fragment(tabs, WelfareFragment.class);
        assertTrue(Host.idleUntil(() -> welfare.getView() != null && video(welfare) != null, 15000));

        video(welfare).itemView.performClick();

        assertTrue(Host.idleUntil(() -> Shown.dialogTexts().contains("0.3"), 10000));
        assertTrue(Shown.dialogTexts().contains("今日观看2/10次"));
    }

    private static RecyclerView.ViewHolder video(WelfareFragment welfare) {
        RecyclerView rv = welfare.getView().findViewById(R.id.rv_config);
        return rv.findViewHolderForAdapterPosition(0);
    }
}
