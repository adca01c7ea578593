/*
 * Walks the quiz flow from the category list to a category's questions, then answers one question.
 * A question screen gets its category as the key_data extra and asks answer/type for a question.
 * Submitting posts to answer/submit, shows the result and adds the reward to the total. After a
 * short countdown on the submit button, the screen asks for the next question. When answer/type
 * answers with failure, the screen toasts the server's message and closes.
 */
package com.belnelin.cdy.majiabao.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.belnelin.cdy.R;
import com.belnelin.cdy.databinding.TabAnswerDetailBinding;
import com.belnelin.cdy.host.Host;
import com.belnelin.cdy.host.Shown;
import com.belnelin.cdy.host.TabsHost;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.StandInServer;

/** Pick a quiz category, answer its question, and the next one follows; no more questions closes. */
@RunWith(RobolectricTestRunner.class)
public class TabAnswerDetailActivityTest {
    private StandInServer server;

    @Before
    public void setUp() {
        server = TabsHost.returningUser();
    }

    /**
     * The answer text view of the option row at position, once the options list has laid that row
     * out.
     */
    private static View option(RecyclerView list, int position) {
        return TabsHost.row(list, position).findViewById(R.id.tv_answer);
    }

    @Test
    public void categoryClick_opensItsQuestions() {
        AnswerMaJiaBaoActivity categories = Host.launch(AnswerMaJiaBaoActivity.class);
        RecyclerView list = categories.binding.recyclerView;

        // Row 1 is the second category; its name travels as the key_data extra of the screen it
        // starts.
        TabsHost.row(list, 1).performClick();

        Intent next = Host.nextActivity();
        assertEquals(TabAnswerDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("历史文化", next.getStringExtra("com.belnelin.cdy.key_data"));
    }

    @Test
    public void pickAndSubmit_marksRightAddsRewardThenNextQuestion() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TabAnswerDetailActivity.class);
        intent.putExtra("com.belnelin.cdy.key_data", "生活常识");
        TabAnswerDetailActivity quiz = (TabAnswerDetailActivity) Host.launch(intent).get();
        TabAnswerDetailBinding binding = quiz.binding;
        Host.idleUntil(() -> "一年有几个季节？".equals(binding.tvQuestion.getText().toString())
                && "12.50".equals(binding.tvEarned.getText().toString()), 10000);
        assertEquals("生活常识", server.last("answer/type").params.get("type"));
        assertEquals("一年有几个季节？", binding.tvQuestion.getText().toString());
        assertEquals("12.50", binding.tvEarned.getText().toString());

        binding.tvSubmit.performClick();
        // Submitting with no option picked is refused with this toast.
        assertTrue(Shown.toasts().contains("请先选择答案"));

        // Option row 1 is sent as answerIndex "2", so the index the server receives counts from
        // one.
        option(binding.rvAnswers, 1).performClick();
        binding.tvSubmit.performClick();
        // After a right answer the button counts down as "下一题(2s)". The total goes up by 0.01,
        // from 12.50 to 12.51, and the chosen option takes the expected background colour.
        assertTrue(Host.idleUntil(() -> binding.tvSubmit.getText().toString().equals("下一题(2s)"), 3000));
        assertEquals("301", server.last("answer/submit").params.get("questionId"));
        assertEquals("2", server.last("answer/submit").params.get("answerIndex"));
        assertEquals(0xFF63C75E, ((ColorDrawable) option(binding.rvAnswers, 1).getBackground()).getColor());
        assertEquals("12.51", binding.tvEarned.getText().toString());
        assertEquals(View.VISIBLE, binding.viewReward.getVisibility());

        // When the countdown ends, the button reads "提交" again and a second answer/type request
        // fetches the next question.
        assertTrue(Host.idleUntil(() -> binding.tvSubmit.getText().toString().equals("提交"), 3000));
        assertEquals(2, server.requests().stream().filter(r -> r.action.equals("answer/type")).count());
    }

    @Test
    public void noMoreQuestions_toastsAndCloses() {
        // A failing answer with code 201; its msg is what the screen must toast before it closes.
        server.put("answer/type", "{\"success\":false,\"code\":201,\"msg\":\"没有更多题目了\"}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TabAnswerDetailActivity.class);
        intent.putExtra("com.belnelin.cdy.key_data", "历史文化");

        TabAnswerDetailActivity quiz = (TabAnswerDetailActivity) Host.launch(intent).get();
        Host.idleUntil(() -> Shown.toasts().contains("没有更多题目了"), 10000);

        assertTrue(Shown.toasts().contains("没有更多题目了"));
        assertTrue(quiz.isFinishing());
    }
}
