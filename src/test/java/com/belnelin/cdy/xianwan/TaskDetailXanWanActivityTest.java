/*
 * Tests the Xianwan game-task detail screen against the server. serverAndDownloader points the
 * cdy.xianwan property at the server and sets up a device. It also hands FileDownloader's service
 * binder over inside this process, so a download can run. The main test opens the task through
 * ActivityLauncher.openTaskByType, checks the shown app info and reward tiers, then taps try
 * twice. The first answer refuses with a message, and the second returns an apk URL that ends in
 * an install Intent. Without a login the screen opens LoginActivity.
 */
package com.belnelin.cdy.xianwan;

import static com.belnelin.cdy.host.Shown.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.belnelin.cdy.R;
import com.belnelin.cdy.activity.LoginActivity;
import com.belnelin.cdy.entity.task.TaskEntity;
import com.belnelin.cdy.host.DialogTexts;
import com.belnelin.cdy.host.Host;
import com.belnelin.cdy.host.Shown;
import com.belnelin.cdy.manager.ActivityLauncher;
import com.belnelin.cdy.widget.MyProgressView;
import com.liulishuo.filedownloader.services.FileDownloadService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.StandInServer;

/** A Xianwan game task from the task list: app info, reward tiers, days left; try downloads and installs. */
@RunWith(RobolectricTestRunner.class)
public class TaskDetailXanWanActivityTest {
    private StandInServer server;

    @Before
    public void setUp() {
        server = serverAndDownloader();
    }

    /** The stand-in server as the Xianwan host, a device, and the downloader's service. */
    static StandInServer serverAndDownloader() {
        StandInServer server = Host.server();
        // The property must be set before the detail screen builds its requests, or they would go
        // to another host.
        System.setProperty("cdy.xianwan", server.baseUrl());
        Host.setUpDevice();
        // The system's part: binding the downloader's service hands over its binder in this process.
        Application app = RuntimeEnvironment.getApplication();
        Intent service = new Intent(app, FileDownloadService.SeparateProcessService.class);
        // The binder comes from a service built in this process, so binding to the
        // separate-process service gets a live binder.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(service, service.getComponent(),
                Robolectric.buildService(FileDownloadService.SeparateProcessService.class).create().get().onBind(service));
        return server;
    }

    @Test
    public void detail_showsTheGameAndItsRewards_tryDownloadsAndInstalls() {
        Host.logIn();
        TaskEntity task = new TaskEntity();
        // adId 3107 with sourceType 1 makes openTaskByType pick TaskDetailXanWanActivity and pass
        // 3107 as key_data.
        task.adId = 3107;
        task.sourceType = 1;
        ActivityLauncher.openTaskByType(Robolectric.buildActivity(Activity.class).setup().get(), task, "");
        Intent open = Host.nextActivity();
        assertEquals(TaskDetailXanWanActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(3107, open.getIntExtra("com.belnelin.cdy.key_data", 0));
        Activity detail = Host.launch(open).get();
        assertTrue(Host.idleUntil(() -> "星河小镇".equals(text(detail, R.id.tv_ad_title)), 10000));

        // The adInfo request carries appsign 120045.
        assertEquals("120045", server.last("try/API/try_api_adInfo").params.get("appsign"));
        assertEquals("38.5", text(detail, R.id.tv_ad_prize));
        // The prize's unit sits in a sibling view, so the parent is searched.
        assertNotNull(DialogTexts.find((View) detail.findViewById(R.id.tv_ad_prize).getParent(), "元"));
        assertEquals("86.2M", text(detail, R.id.tv_size));
        assertEquals("1", text(detail, R.id.tv_day1));
        assertEquals("2", text(detail, R.id.tv_day2));
        assertNotNull(DialogTexts.find((View) detail.findViewById(R.id.tv_day2).getParent(), "天"));
        assertEquals("闯关奖励", text(detail, R.id.tv_task_reward));
        assertEquals("充值奖励", text(detail, R.id.tv_task_chongzhi));
        assertEquals("福利活动", text(detail, R.id.tv_task_fuli));
        RecyclerView tiers = Host.fragment(detail, XianwanTaskRewardFragment.class).getView().findViewById(R.id.recycler_view);
        // The reward fragment's list shows two tiers.
        assertEquals(2, tiers.getAdapter().getItemCount());

        // status 0 with a msg makes the tap show that msg as a toast and start no download.
        server.put("try/API/try_api_adClick", "{\"status\":0,\"msg\":\"今日名额已满\"}");
        MyProgressView tryButton = detail.findViewById(R.id.progressView);
        // The button must be on screen and read its start label before it is tapped.
        assertTrue(Shown.drawn(tryButton));
        assertEquals("立即试玩", tryButton.getPreStr());
        tryButton.performClick();
        assertTrue(Host.idleUntil(() -> "今日名额已满".equals(Shown.toast()), 5000));

        // The apk is only a short body; the test checks the install Intent, never the file.
        server.put("apk/xinghe.apk", "PK-xinghe-apk");
        // status 1 with APPUrl, packageName and DownType 0 starts a download of that URL.
        server.put("try/API/try_api_adClick", "{\"status\":1,\"msg\":\"成功\",\"APPUrl\":\"" + server.baseUrl()
                + "/apk/xinghe.apk\",\"packageName\":\"com.example.xinghe\",\"DownType\":\"0\"}");
        detail.findViewById(R.id.progressView).performClick();
        // The next started activity is the installer's VIEW Intent, with the apk MIME type below.
        Intent install = Host.nextActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        StandInServer.Request click = server.last("try/API/try_api_adClick");
        assertEquals("120045", click.params.get("appsign"));
        assertEquals("3107", click.params.get("adid"));
        // The download is also recorded against the same ad id under the key aid.
        assertEquals("3107", server.last("aduserRecord/download").params.get("aid"));
    }

    @Test
    public void notLoggedIn_opensTheLoginScreen() {
        // The Intent is built by hand with the ad id but no login, so the screen opens
        // LoginActivity instead.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), TaskDetailXanWanActivity.class);
        open.putExtra("com.belnelin.cdy.key_data", 3107);
        Host.launch(open);

        assertEquals(LoginActivity.class.getName(), Host.nextActivity().getComponent().getClassName());
    }
}
