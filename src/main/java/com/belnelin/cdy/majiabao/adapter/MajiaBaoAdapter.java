/*
 * Shows TaskEntity rows in a RecyclerView. setList replaces the backing list, and onBindViewHolder
 * passes logo, title and subTitle to TaskViewHolder.bind. TabAnswerAdapter reuses that holder as
 * well, so its layout ids and bind signature serve both adapters.
 */
package com.belnelin.cdy.majiabao.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jaltetix.comm_dealer.util.ImageLoader;
import com.jaltetix.comm_dealer.util.StringUtil;
import com.belnelin.cdy.R;
import com.belnelin.cdy.entity.task.TaskEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页任务列表：图标、标题、副标题
 */
public class MajiaBaoAdapter extends RecyclerView.Adapter<MajiaBaoAdapter.TaskViewHolder> {

    private final Context context;
    private final List<TaskEntity> items = new ArrayList<>();

    public MajiaBaoAdapter(Context context) {
        this.context = context;
    }

    /**
     * Copies the elements, so the caller's list can change afterwards without affecting the rows.
     */
    public void setList(List<TaskEntity> list) {
        items.clear();
        items.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public TaskViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TaskViewHolder(LayoutInflater.from(context).inflate(R.layout.item_majiabao_task, parent, false));
    }

    @Override
    public void onBindViewHolder(TaskViewHolder holder, int position) {
        TaskEntity entity = items.get(position);
        holder.bind(entity.logo, entity.title, entity.subTitle);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * 图标 + 标题 + 说明的一行，TabAnswerAdapter 同样使用
     */
    static class TaskViewHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView faceImage;
        TextView titleText;
        TextView desText;

        /**
         * Looks up the three views once per holder, so item_majiabao_task must contain img_face,
         * tv_title and tv_des.
         */
        TaskViewHolder(View itemView) {
            super(itemView);
            faceImage = itemView.findViewById(R.id.img_face);
            titleText = itemView.findViewById(R.id.tv_title);
            desText = itemView.findViewById(R.id.tv_des);
        }

        /**
         * Shared by both adapters. An empty icon clears the image so a recycled holder does not
         * keep an old logo, while title and des are passed to setText unchanged.
         */
        void bind(String icon, String title, String des) {
            if (StringUtil.isNotEmpty(icon)) {
                ImageLoader.loadImage(faceImage, Uri.parse(icon));
            } else {
                faceImage.setImageURI((Uri) null);
            }
            titleText.setText(title);
            desText.setText(des);
        }
    }
}
