/*
 * Lists answer categories using MajiaBaoAdapter's TaskViewHolder and row layout, mapping icon,
 * title and content to its three views. A tap on a row opens TabAnswerDetailActivity.
 */
package com.belnelin.cdy.majiabao.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.belnelin.cdy.R;
import com.belnelin.cdy.majiabao.activity.TabAnswerDetailActivity;
import com.belnelin.cdy.majiabao.entity.TabAnswerEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 答题分类：点一类进入该类答题（TabAnswerDetailActivity，key_data 为分类名）
 */
public class TabAnswerAdapter extends RecyclerView.Adapter<MajiaBaoAdapter.TaskViewHolder> {

    private final Context context;
    private final List<TabAnswerEntity> items = new ArrayList<>();

    public TabAnswerAdapter(Context context) {
        this.context = context;
    }

    /**
     * Replaces all rows with a copy of the given elements.
     */
    public void setData(List<TabAnswerEntity> list) {
        items.clear();
        items.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public MajiaBaoAdapter.TaskViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MajiaBaoAdapter.TaskViewHolder(LayoutInflater.from(context).inflate(R.layout.item_majiabao_task, parent, false));
    }

    @Override
    public void onBindViewHolder(MajiaBaoAdapter.TaskViewHolder holder, int position) {
        final TabAnswerEntity entity = items.get(position);
        holder.bind(entity.icon, entity.title, entity.content);
        // The listener captures this row's entity, so each rebind sets a new listener that points
        // at the current item.
        holder.itemView.setOnClickListener(v -> {
            Intent intent = new Intent(context, TabAnswerDetailActivity.class);
            // Sends the category title under the extra key com.belnelin.cdy.key_data, so the
            // receiving activity has to read that same key.
            intent.putExtra("com.belnelin.cdy.key_data", entity.title);
            context.startActivity(intent);
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
