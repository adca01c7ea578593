package com.belnelin.cdy.majiabao.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.belnelin.cdy.R;
import com.belnelin.cdy.YdApplication;
import com.belnelin.cdy.databinding.BangDanBinding;
import com.belnelin.cdy.databinding.UserCenterBinding;
import com.belnelin.cdy.host.DialogTexts;
import com.belnelin.cdy.host.Host;
import com.belnelin.cdy.host.Shown;
import com.belnelin.cdy.host.TabsHost;
import com.jaltetix.comm_dealer.util.StorageUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import server.StandInServer;

/** The quiz app's ranking, answer record, user centre and settings. */
@RunWith(RobolectricTestRunner.class)
public class QuizAccountScreensTest {
    /**
     * The current test's server, fresh from setUp, so answers changed with put in one test never
     * reach another.
     */
    private StandInServer server;

    @Before
    public void setUp() {
        server = TabsHost.returningUser();
    }

    /**
     * Launches the screen by an explicit intent and casts what Host.launch returns to the
     * requested class, so the test can reach the screen's binding.
     */
    private static <T extends Activity> T open(Class<T> screen) {
        return screen.cast(Host.launch(new Intent(RuntimeEnvironment.getApplication(), screen)).get());
    }

    /**
     * Text of the view with that id inside the list's row at position, waiting up to 5 s for the
     * row to be laid out.
     */
    private static String row(RecyclerView list, int position, int id) {
        return Shown.text(TabsHost.row(list, position), id);
    }

    @Test
    public void ranking_dayListThenWeekTabWithTripledAmounts() {
        AnswerMajiaBaoBangDanActivity bang = open(AnswerMajiaBaoBangDanActivity.class);
        BangDanBinding binding = bang.binding;

        // The screen asks the server twice, once with day "0" and once with day "-1", and both
        // requests must be among those recorded.
        assertTrue(server.requests().stream().anyMatch(r -> "0".equals(r.params.get("day"))));
        assertTrue(server.requests().stream().anyMatch(r -> "-1".equals(r.params.get("day"))));
        assertEquals("阿木", row(binding.dayList, 0, R.id.tv_name));
        assertEquals("18.60元", row(binding.dayList, 0, R.id.tv_num));
        // Switching to the week tab hides the day list. The week list shows the top entry's amount
        // tripled: 18.60 × 3 = 55.80.
        binding.weekTab.performClick();
        Host.idle(100);
        assertEquals(View.GONE, binding.dayList.getVisibility());
        assertEquals("55.80元", row(binding.weekList, 0, R.id.tv_num));
    }

    @Test
    public void record_rowsShowRewardOrWrong_emptyShowsNothing() {
        AnswerMixingActivity record = open(AnswerMixingActivity.class);

        assertEquals("+0.1", row(record.binding.recyclerView, 0, R.id.tv_reward));
        assertEquals("答错", row(record.binding.recyclerView, 1, R.id.tv_reward));

        // Replacing the record answer with an empty data array only affects screens opened
        // afterwards, so the first screen keeps its two rows.
        server.put("answer/record", "{\"success\":true,\"code\":200,\"msg\":\"成功\",\"data\":[]}");
        AnswerMixingActivity empty = open(AnswerMixingActivity.class);
        Host.idleUntil(() -> DialogTexts.find(empty.binding.listInitView, "暂无数据") != null, 5000);
        assertEquals(View.VISIBLE, empty.binding.listInitView.getVisibility());
        assertNotNull(DialogTexts.find(empty.binding.listInitView, "暂无数据"));
    }

    @Test
    public void userCentre_showsUserAndTotal_logoutClearsAndBroadcasts() {
        AnswerMajiaBaoUserActivity user = open(AnswerMajiaBaoUserActivity.class);
        UserCenterBinding binding = user.binding;
        assertEquals("小林", binding.nicknameText.getText().toString());
        // The nickname is there at once, but the total arrives later, so the test waits up to 10 s
        // for it.
        Host.idleUntil(() -> "12.50".equals(binding.totalAmountText.getText().toString()), 10000);
        assertEquals("12.50", binding.totalAmountText.getText().toString());

        binding.logoutButton.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Confirming in the logout dialog must end the screen and log the user out. It must also
        // send the login-changed broadcast as the last one.
        DialogTexts.find(dialog.getWindow().getDecorView(), "确定").performClick();

        assertTrue(user.isFinishing());
        assertFalse(YdApplication.getInstance().isLoggedIn());
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        assertEquals("com.belnelin.cdy.action_login_changed", sent.get(sent.size() - 1).getAction());
    }

    @Test
    public void settings_clearCacheEmptiesTheCacheFolder() throws Exception {
        // 1536 bytes is 1.5 × 1024, which the screen reports as "1.50KB" once it has measured the
        // folder.
        File cache = new File(StorageUtil.getCachePath(RuntimeEnvironment.getApplication()), "answers.tmp");
        try (FileOutputStream out = new FileOutputStream(cache)) {
            out.write(new byte[1536]);
        }
        AnswerSettingActivity settings = open(AnswerSettingActivity.class);
        TextView size = settings.binding.tvCacheSize;
        assertTrue(Host.idleUntil(() -> "1.50KB".equals(size.getText().toString()), 2000));

        settings.binding.layoutClearCache.performClick();

        // Clearing empties the folder: the size falls to "0B" and the file no longer exists.
        assertTrue(Host.idleUntil(() -> "0B".equals(size.getText().toString()), 2000));
        assertFalse(cache.exists());
    }
}
