/*
 * Binds a ranking list to RecyclerView rows. setList replaces all items. Each bind shows the
 * 1-based rank taken from the row position, then the avatar or a cleared image, the name, and the
 * amount with a yuan suffix.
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
import com.belnelin.cdy.majiabao.entity.HomeBangEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 答题榜单：名次、头像、昵称、收益
 */
public class HomeBangAdapter extends RecyclerView.Adapter<HomeBangAdapter.BangViewHolder> {

    private final Context context;
    private final List<HomeBangEntity> items = new ArrayList<>();

    public HomeBangAdapter(Context context) {
        this.context = context;
    }

    /**
     * Copies the elements into its own list, so later changes to the caller's list do not show
     * until the next setList.
     */
    public void setList(List<HomeBangEntity> list) {
        items.clear();
        items.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public BangViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BangViewHolder(LayoutInflater.from(context).inflate(R.layout.item_majiabao_bang, parent, false));
    }

    @Override
    public void onBindViewHolder(BangViewHolder holder, int position) {
        HomeBangEntity entity = items.get(position);
        // Rank comes from position, not from the entity, so the list must arrive already sorted;
        // position 0 shows 1.
        holder.posText.setText(String.valueOf(position + 1));
        // Clearing the image on an empty icon stops a recycled holder from keeping the previous
        // row's avatar.
        if (StringUtil.isNotEmpty(entity.userIcon)) {
            ImageLoader.loadImage(holder.faceImage, Uri.parse(entity.userIcon));
        } else {
            holder.faceImage.setImageURI((Uri) null);
        }
        holder.nameText.setText(entity.userName);
        // The amount is formatted with StringUtil.formatFloat, passing 2 as its digit argument,
        // and then 元 is appended.
        holder.numText.setText(StringUtil.formatFloat(entity.num, 2) + "元");
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class BangViewHolder extends RecyclerView.ViewHolder {
        TextView posText;
        SimpleDraweeView faceImage;
        TextView nameText;
        TextView numText;

        BangViewHolder(View itemView) {
            super(itemView);
            posText = itemView.findViewById(R.id.tv_pos);
            faceImage = itemView.findViewById(R.id.img_face);
            nameText = itemView.findViewById(R.id.tv_name);
            numText = itemView.findViewById(R.id.tv_num);
        }
    }
}
