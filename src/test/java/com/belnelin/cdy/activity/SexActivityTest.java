package com.belnelin.cdy.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import com.belnelin.cdy.R;
import com.belnelin.cdy.YdApplication;
import com.belnelin.cdy.activity.main.TabsActivity;
import com.belnelin.cdy.host.Host;
import com.belnelin.cdy.host.Shown;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

import server.StandInServer;

/** The questionnaire loads its options, saves the answers once all are given, then the tabs open. */
@RunWith(RobolectricTestRunner.class)
public class SexActivityTest {
    private StandInServer server;
    private SexActivity sex;

    @Before
    public void setUp() {
        server = Host.server();
        Host.setUpDevice();
        sex = Robolectric.buildActivity(SexActivity.class).setup().get();
        RecyclerView ages = sex.findViewById(R.id.rv_age);
        // Waits for the age options, since the lists stay empty until the options reply is bound.
        Host.idleUntil(() -> ages.getAdapter().getItemCount() > 0, 10000);
    }

    @Test
    public void answers_areSavedAndTabsOpen() {
        assertEquals(6, ((RecyclerView) sex.findViewById(R.id.rv_work)).getAdapter().getItemCount());

        Host.answerQuestionnaire(sex);

        assertEquals(TabsActivity.class.getName(), Host.nextActivity().getComponent().getClassName());
        Map<String, String> saved = server.last("user/info/save").params;
        // For the answers Host.answerQuestionnaire gives, the saved request must carry gender 1,
        // age 2 and job 2.
        assertEquals("1", saved.get("gender"));
        assertEquals("2", saved.get("age"));
        assertEquals("2", saved.get("job"));
        // This stored flag is the one the launch screen checks in order to skip the questionnaire.
        assertTrue(YdApplication.getInstance().getBoolean("sp_key_sex_activity", false));
    }

    @Test
    public void missingAnswer_sendsNothing() {
        // Only one answer is given; the submit image is still shown and clickable, so the missing
        // answers are caught on click.
        sex.findViewById(R.id.re_left).performClick();
        ImageView go = sex.findViewById(R.id.img_go);
        assertTrue(Shown.drawn(go));
        assertEquals(R.drawable.label_submit, shadowOf(go.getDrawable()).getCreatedFromResId());
        go.performClick();
        // Idling for a second gives any request time to go out before the test asserts that none
        // did.
        Host.idle(1000);

        assertNull(server.last("user/info/save"));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
