package com.belnelin.cdy.shanhu.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.belnelin.cdy.R;
import com.belnelin.cdy.host.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.StandInServer;

/** J4: the coral list asks the SDK for the configured number of app tasks and lists them with the reward. */
@RunWith(RobolectricTestRunner.class)
public class ShanhuListActivityTest {

    @Test
    public void configuredCount_listsThatManyTasks() {
        StandInServer server = Host.loggedIn();
        // the coral SDK loads only with these granted
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        server.put("config/getConfigByKey", "{\"success\":true,\"code\":200,\"msg\":\"成功\",\"data\":[{\"contentKey\":"
                + "\"shanhuConfig\",\"contentValue\":\"{\\\"showListCount\\\":2,\\\"rewardMoney\\\":0.5,"
                + "\\\"tipsMsg\\\":\\\"试玩3分钟\\\",\\\"adId\\\":7}\"}]}");
        Activity list = Host.launch(ShanhuListActivity.class);

        RecyclerView tasks = list.findViewById(R.id.rv_data);
        assertTrue(Host.idleUntil(() -> tasks.findViewHolderForAdapterPosition(1) != null, 5000));
        assertEquals(2, tasks.getAdapter().getItemCount());
        TextView reward = tasks.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_total);
        assertEquals("+0.50", reward.getText().toString());
    }
}
