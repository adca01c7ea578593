/*
 * Shows a read-only list of the receivers of an opened envelope: setData copies the given list
 * into the adapter's own list and redraws all rows, and rows have no click handling.
 */
package com.belnelin.cdy.payredenvelope;

import android.app.Activity;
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

import java.util.ArrayList;
import java.util.List;

/**
 * 红包领取记录：头像、昵称、领取时间、金额
 */
public class PayRedEnvelopeReceiverAdapter extends RecyclerView.Adapter<PayRedEnvelopeReceiverAdapter.ReceiverViewHolder> {

    private final Activity activity;
    private final List<PayRedEnvelopeOpenEntity> data = new ArrayList<>();

    public PayRedEnvelopeReceiverAdapter(Activity activity) {
        this.activity = activity;
    }

    public void setData(List<PayRedEnvelopeOpenEntity> list) {
        data.clear();
        // The caller's list is copied, so later changes to it do not reach the adapter until
        // setData is called again.
        data.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public ReceiverViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ReceiverViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_pay_red_envelope_receiver, parent, false));
    }

    @Override
    public void onBindViewHolder(ReceiverViewHolder holder, int position) {
        PayRedEnvelopeOpenEntity entity = data.get(position);
        if (StringUtil.isNotEmpty(entity.faceUrl)) {
            ImageLoader.loadImage(holder.avatarImage, Uri.parse(entity.faceUrl));
        } else {
            // Without this reset a recycled row would keep the last avatar it showed.
            holder.avatarImage.setImageURI((Uri) null);
        }
        holder.nameText.setText(entity.nickName);
        // The time is shown exactly as the entity holds it, with no formatting here.
        holder.timeText.setText(entity.createTime);
        // The unit is appended to the reward as given, e.g. a reward of 1.5 shows as "1.5元".
        holder.moneyText.setText(entity.reward + "元");
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    static class ReceiverViewHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView avatarImage;
        TextView nameText;
        TextView timeText;
        TextView moneyText;

        ReceiverViewHolder(View itemView) {
            super(itemView);
            avatarImage = itemView.findViewById(R.id.img_face);
            nameText = itemView.findViewById(R.id.tv_name);
            timeText = itemView.findViewById(R.id.tv_time);
            moneyText = itemView.findViewById(R.id.tv_money);
        }
    }
}
