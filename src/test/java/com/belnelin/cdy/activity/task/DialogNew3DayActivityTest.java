/*
 * Launches the new-user three-day bonus popup directly with a TaskNew3DayEntity extra, with no
 * launcher or request. It checks how each amount is formatted, and that a tap on the root view
 * sets RESULT_OK with key_data 1 and finishes the popup. Host.server() is started before launch
 * even though no answer is put.
 */
package com.belnelin.cdy.activity.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.belnelin.cdy.R;
import com.belnelin.cdy.entity.task.TaskNew3DayEntity;
import com.belnelin.cdy.host.DialogTexts;
import com.belnelin.cdy.host.Host;
import com.belnelin.cdy.host.Shown;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The new-user 3-day bonus popup shows its amounts and answers OK when tapped. */
@RunWith(RobolectricTestRunner.class)
public class DialogNew3DayActivityTest {

    @Test
    public void bonus_showsAmounts_tapAnswersOk() {
        Host.server();
        TaskNew3DayEntity bonus = new TaskNew3DayEntity();
        bonus.title = "新人3天福利";
        bonus.subTitle = "连续3天完成任务";
        bonus.logo = "";
        // The four amounts are chosen so the formatted texts can be traced: 3.5 gives "3.50", 1.2
        // gives "1.20元", and 0.3 + 0.2 gives "0.50元".
        bonus.totalMoney = 3.5f;
        bonus.exMoney = 1.2f;
        bonus.newMoney = 0.3f;
        bonus.vipMoney = 0.2f;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DialogNew3DayActivity.class);
        intent.putExtra("com.belnelin.cdy.key_data", bonus);
        DialogNew3DayActivity popup = (DialogNew3DayActivity) Host.launch(intent).get();

        assertEquals("新人3天福利", Shown.text(popup, R.id.tv_title));
        // totalMoney is shown to two decimals without its unit, and the "元" sits in a sibling view
        // under the same parent.
        assertEquals("3.50", Shown.text(popup, R.id.tv_money));
        assertNotNull(DialogTexts.find((View) popup.findViewById(R.id.tv_money).getParent(), "元"));
        assertEquals("1.20元", Shown.text(popup, R.id.tv_reward));
        assertEquals(View.VISIBLE, popup.findViewById(R.id.ll_new_add).getVisibility());
        // tv_add shows newMoney plus vipMoney, 0.3 + 0.2 = 0.50, and its row ll_new_add must be
        // visible.
        assertEquals("0.50元", Shown.text(popup, R.id.tv_add));

        popup.findViewById(R.id.re_layout).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(popup).getResultCode());
        // The default 0 passed to getIntExtra makes a missing extra fail the check instead of
        // passing by chance.
        assertEquals(1, shadowOf(popup).getResultIntent().getIntExtra("com.belnelin.cdy.key_data", 0));
        assertTrue(popup.isFinishing());
    }
}
