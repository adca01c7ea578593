/*
 * Callback carrying the chosen option's letter and its position, as QuestionAdapter fires it.
 */
package com.belnelin.cdy.majiabao;

public interface AnswerSelectListener {
    void onAnswerSelected(String answerTag, int index);
}
