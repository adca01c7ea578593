package com.belnelin.cdy.majiabao.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.belnelin.cdy.R;
import com.belnelin.cdy.host.Host;
import com.belnelin.cdy.host.Shown;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.StandInServer;

/** J17: a category's question shows; submitting without a choice asks for one; a chosen answer is sent one-based. */
@RunWith(RobolectricTestRunner.class)
public class TabAnswerDetailActivityTest {

    @Test
    public void question_choiceRequired_thenAnswerSent() {
        StandInServer server = Host.server();
        Host.setUpDevice();
        Host.logIn();
        Intent open = new Intent(RuntimeEnvironment.getApplication(), TabAnswerDetailActivity.class)
                .putExtra("com.belnelin.cdy.key_data", "生活常识");
        TabAnswerDetailActivity quiz = (TabAnswerDetailActivity) Host.launch(open).get();
        TextView question = quiz.findViewById(R.id.tv_question);
        assertTrue(Host.idleUntil(() -> "一年有几个季节？".equals(question.getText().toString()), 10000));
        assertEquals("生活常识", server.last("answer/type").params.get("type"));
        TextView submit = quiz.findViewById(R.id.tv_submit);

        submit.performClick();
        assertEquals("请先选择答案", Shown.toast());

        RecyclerView answers = quiz.findViewById(R.id.rv_answers);
        answers.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_answer).performClick();
        submit.performClick();
        assertTrue(Host.idleUntil(() -> submit.getText().toString().startsWith("下一题"), 10000));
        assertEquals("2", server.last("answer/submit").params.get("answerIndex"));
    }
}
