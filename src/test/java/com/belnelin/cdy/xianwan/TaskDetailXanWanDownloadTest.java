package com.belnelin.cdy.xianwan;

import static com.belnelin.cdy.host.Shown.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.belnelin.cdy.R;
import com.belnelin.cdy.host.Host;
import com.belnelin.cdy.widget.MyProgressView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

import server.StandInServer;

/**
 * A Xianwan game whose detail has no button info: the try button says 立即试玩 again once the download is done.
 * Apart from TaskDetailXanWanActivityTest: the downloader keeps its service link in statics, so one JVM downloads once.
 */
@RunWith(RobolectricTestRunner.class)
public class TaskDetailXanWanDownloadTest {

    @Test
    public void gameWithoutButtonInfo_downloadDone_theTryButtonSaysTryAgain() throws Exception {
        StandInServer server = TaskDetailXanWanActivityTest.serverAndDownloader();
        String info = new String(Files.readAllBytes(new File(StandInServer.defaultDataDir(), "try/API/try_api_adInfo.json").toPath()), "UTF-8");
        server.put("try/API/try_api_adInfo", info.replace("\"butInfo\":{\"butName\":\"\",\"showBut\":1,\"isLocalAPP\":0},", ""));
        server.put("apk/xinghe.apk", "PK-xinghe-apk");
        server.put("try/API/try_api_adClick", "{\"status\":1,\"msg\":\"成功\",\"APPUrl\":\"" + server.baseUrl()
                + "/apk/xinghe.apk\",\"packageName\":\"com.example.xinghe\",\"DownType\":\"0\"}");
        Host.logIn();
        Intent open = new Intent(RuntimeEnvironment.getApplication(), TaskDetailXanWanActivity.class).putExtra("com.belnelin.cdy.key_data", 3107);
        TaskDetailXanWanActivity detail = (TaskDetailXanWanActivity) Host.launch(open).get();
        assertTrue(Host.idleUntil(() -> "星河小镇".equals(text(detail, R.id.tv_ad_title)), 10000));

        MyProgressView tryButton = detail.findViewById(R.id.progressView);
        tryButton.performClick();

        // the download runs on the downloader's threads: the wait is long enough for them by the clock too
        assertTrue(Host.idleUntil(() -> "立即试玩".equals(tryButton.getPreStr()), 60000));
        assertEquals("application/vnd.android.package-archive", Host.nextActivity().getType());
    }
}
