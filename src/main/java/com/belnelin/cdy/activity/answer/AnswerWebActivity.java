/*
 * Reuses HelpActivity to show a guide page by rewriting this activity's own intent extras before
 * the parent's onCreate runs.
 */
package com.belnelin.cdy.activity.answer;

import android.os.Bundle;

import com.belnelin.cdy.activity.HelpActivity;

/**
 * 任务攻略网页：把 key_answer_url 交给 HelpActivity 显示
 */
public class AnswerWebActivity extends HelpActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // These puts come before super.onCreate so the URL and title extras are already on the
        // intent when the parent's onCreate runs.
        getIntent().putExtra("com.belnelin.cdy.key_url", getIntent().getStringExtra("key_answer_url"));
        getIntent().putExtra("com.belnelin.cdy.key_title", "攻略");
        super.onCreate(savedInstanceState);
    }
}
