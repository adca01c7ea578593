/*
 * Lists answer records in a RecyclerView with paging. setData replaces the list for the first
 * page, and addData appends later pages. Each call recomputes noMore from the size of the page
 * just added, and isNoMore exposes it to the caller deciding whether to load again.
 */
package com.belnelin.cdy.majiabao.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jaltetix.comm_dealer.util.DateUtil;
import com.belnelin.cdy.R;
import com.belnelin.cdy.majiabao.entity.AnswerMixingEntity;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 答题明细，分页：一页不满 pageSize 条即没有更多
 */
public class AnswerRecordAdapter extends RecyclerView.Adapter<AnswerRecordAdapter.RecordViewHolder> {

    private final Context context;
    private final List<AnswerMixingEntity> items = new ArrayList<>();
    /**
     * True when the most recent page came back short: pageSize 20 with 7 items sets it, while 20
     * items clears it.
     */
    private boolean noMore;

    public AnswerRecordAdapter(Context context) {
        this.context = context;
    }

    public boolean isNoMore() {
        return noMore;
    }

    public void setData(List<AnswerMixingEntity> list, int pageSize) {
        items.clear();
        // addData reports only a range insert, so the full-refresh notify after it accounts for
        // the rows removed by clear.
        addData(list, pageSize);
        notifyDataSetChanged();
    }

    public void addData(List<AnswerMixingEntity> list, int pageSize) {
        int start = items.size();
        items.addAll(list);
        // An empty list also sets noMore whenever pageSize is positive.
        noMore = list.size() < pageSize;
        notifyItemRangeInserted(start, list.size());
    }

    @Override
    public RecordViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecordViewHolder(LayoutInflater.from(context).inflate(R.layout.item_majiabao_answer_record, parent, false));
    }

    @Override
    public void onBindViewHolder(RecordViewHolder holder, int position) {
        AnswerMixingEntity entity = items.get(position);
        holder.questionText.setText(entity.question);
        // new Date takes createTime as epoch milliseconds.
        holder.timeText.setText(DateUtil.formatDateWithPattern(new Date(entity.createTime), "yyyy-MM-dd HH:mm"));
        // success 1 shows the reward with a plus sign, for example +0.5; any other value shows the
        // wrong-answer text.
        holder.rewardText.setText(entity.success == 1 ? "+" + entity.reward : "答错");
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class RecordViewHolder extends RecyclerView.ViewHolder {
        TextView questionText;
        TextView timeText;
        TextView rewardText;

        RecordViewHolder(View itemView) {
            super(itemView);
            questionText = itemView.findViewById(R.id.tv_question);
            timeText = itemView.findViewById(R.id.tv_time);
            rewardText = itemView.findViewById(R.id.tv_reward);
        }
    }
}
