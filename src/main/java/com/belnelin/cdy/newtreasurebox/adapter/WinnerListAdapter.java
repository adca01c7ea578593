/*
 * Feeds the horizontal strip of recent reward claims, where each row shows an avatar, a nickname
 * and which of the four boxes was claimed. The adapter reports a near-endless item count and binds
 * each position by wrapping it around the real list, so the strip can keep scrolling past the last
 * winner.
 */
package com.belnelin.cdy.newtreasurebox.adapter;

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
import com.belnelin.cdy.newtreasurebox.bean.NewTreasureBoxAutoEntity;

import java.util.List;

public class WinnerListAdapter extends RecyclerView.Adapter {
    private Context context;
    /**
     * Held by reference: the activity clears and refills this same list on reload and then builds
     * a new adapter over it.
     */
    private List<NewTreasureBoxAutoEntity> winners;

    public WinnerListAdapter(Context context, List<NewTreasureBoxAutoEntity> winners) {
        this.context = context;
        this.winners = winners;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createWinnerHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindWinner((WinnerViewHolder) holder, position);
    }

    // Effectively endless; positions wrap around the winner list
    @Override
    public int getItemCount() {
        return Integer.MAX_VALUE;
    }

    /**
     * Every row uses one layout, so the view type passed in as position is not used.
     */
    public WinnerViewHolder createWinnerHolder(ViewGroup parent, int position) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_new_treasure_box_auto, parent, false);
        WinnerViewHolder holder = new WinnerViewHolder(itemView);
        return holder;
    }

    /**
     * Wraps the position with a modulo, so with 5 winners position 12 binds index 2. The list must
     * not be empty, which holds because the activity only builds this adapter after a non-empty
     * load. A null faceUrl loads an empty URI; otherwise the URL is decoded before loading.
     */
    public void bindWinner(WinnerViewHolder holder, int position) {
        position = position % winners.size();
        String faceUrl = winners.get(position).faceUrl;
        ImageLoader.loadImage(holder.avatar, Uri.parse(faceUrl == null ? "" : StringUtil.urlDecode(faceUrl)));
        holder.nickText.setText(winners.get(position).userNick);
        // A boxSort outside 1 to 4 leaves the award text a recycled holder last showed.
        switch (winners.get(position).boxSort) {
            case 1:
                holder.awardText.setText("领取了爱国福袋奖励");
                break;
            case 2:
                holder.awardText.setText("领取了和谐福袋奖励");
                break;
            case 3:
                holder.awardText.setText("领取了友善福袋奖励");
                break;
            case 4:
                holder.awardText.setText("领取了富强福袋奖励");
                break;
        }

    }

    public static class WinnerViewHolder extends RecyclerView.ViewHolder {
        private SimpleDraweeView avatar;
        private TextView nickText;
        private TextView awardText;

        public WinnerViewHolder(View itemView) {
            super(itemView);
            avatar = (SimpleDraweeView) itemView.findViewById(R.id.iv_head);
            nickText = itemView.findViewById(R.id.tv_name);
            awardText = itemView.findViewById(R.id.tv_award);
        }
    }
}
