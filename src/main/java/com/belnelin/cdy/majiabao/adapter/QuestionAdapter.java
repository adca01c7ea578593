/*
 * Renders answer options as lettered rows with single-choice selection. A click sets isSelect only
 * on the tapped item, redraws every row and notifies the AnswerSelectListener; after
 * setAnswered(true), clicks do nothing. Background colour comes from each entity's status. getData
 * returns the live backing list, so status or isSelect changes made through it show once the
 * adapter is notified.
 */
package com.belnelin.cdy.majiabao.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belnelin.cdy.R;
import com.belnelin.cdy.majiabao.AnswerSelectListener;
import com.belnelin.cdy.majiabao.entity.TabAnswerDetaiItemlEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 题目选项 A、B、C…：未提交前点选一项（回调 onAnswerSelected），提交后锁定；status 1 答对标绿，2 答错标红
 */
public class QuestionAdapter extends RecyclerView.Adapter<QuestionAdapter.OptionViewHolder> {

    private final Context context;
    private final List<TabAnswerDetaiItemlEntity> items = new ArrayList<>();
    private AnswerSelectListener selectListener;
    /**
     * Once true, clicks leave the selection unchanged; the flag only gates clicks and does not
     * redraw any rows by itself.
     */
    private boolean answered;

    public QuestionAdapter(Context context) {
        this.context = context;
    }

    public void setSelectListener(AnswerSelectListener selectListener) {
        this.selectListener = selectListener;
    }

    public void setAnswered(boolean answered) {
        this.answered = answered;
    }

    public List<TabAnswerDetaiItemlEntity> getData() {
        return items;
    }

    public void setData(List<TabAnswerDetaiItemlEntity> list) {
        items.clear();
        items.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public OptionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new OptionViewHolder(LayoutInflater.from(context).inflate(R.layout.item_majiabao_question, parent, false));
    }

    @Override
    public void onBindViewHolder(final OptionViewHolder holder, int position) {
        TabAnswerDetaiItemlEntity entity = items.get(position);
        // The letter comes from position: 0 gives A and 2 gives C, while past 25 it runs beyond Z
        // into other characters.
        final String tag = String.valueOf((char) ('A' + position));
        holder.answerText.setText(tag + ". " + entity.answer);
        // status 1 or 2 overrides the selection colour; any other status falls back to the
        // selected or plain colour.
        if (entity.status == 1) {
            holder.answerText.setBackgroundColor(Color.parseColor("#63C75E"));
        } else if (entity.status == 2) {
            holder.answerText.setBackgroundColor(Color.parseColor("#F55C50"));
        } else {
            holder.answerText.setBackgroundColor(Color.parseColor(entity.isSelect ? "#FFB363" : "#F2F2F2"));
        }
        holder.answerText.setOnClickListener(v -> {
            if (answered) return;
            // The position is read when the click happens, while the letter passed along was fixed
            // when the row was bound.
            int index = holder.getAdapterPosition();
            for (int i = 0; i < items.size(); i++) {
                items.get(i).isSelect = i == index;
            }
            // A full refresh is needed because the previously selected row, wherever it is, must
            // lose its highlight.
            notifyDataSetChanged();
            if (selectListener != null) selectListener.onAnswerSelected(tag, index);
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class OptionViewHolder extends RecyclerView.ViewHolder {
        TextView answerText;

        OptionViewHolder(View itemView) {
            super(itemView);
            answerText = itemView.findViewById(R.id.tv_answer);
        }
    }
}
