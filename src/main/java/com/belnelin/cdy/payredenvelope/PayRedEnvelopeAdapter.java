/*
 * Owns its own list of envelopes: setData replaces the contents and redraws every row, and addData
 * appends one row with an insert notice. Each bound row passes clicks, with its entity and current
 * position, to the callback, which decides what happens. The adapter never changes an entity's
 * state itself, so after marking an envelope as watched the caller must notify that row again.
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
import com.belnelin.cdy.activity.callback.ItemClickCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * 红包列表：头像、昵称，已看完视频的红包显示“已领取”，点击交给 callback
 */
public class PayRedEnvelopeAdapter extends RecyclerView.Adapter<PayRedEnvelopeAdapter.EnvelopeViewHolder> {

    private final Activity activity;
    private final ItemClickCallback callback;
    private final List<PayRedEnvelopeEntity> data = new ArrayList<>();

    public PayRedEnvelopeAdapter(Activity activity, ItemClickCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    /**
     * Returns the live list, not a copy; editing it without a notify call leaves the rows out of
     * step.
     */
    public List<PayRedEnvelopeEntity> getData() {
        return data;
    }

    public void setData(List<PayRedEnvelopeEntity> list) {
        data.clear();
        data.addAll(list);
        notifyDataSetChanged();
    }

    public void addData(PayRedEnvelopeEntity entity) {
        data.add(entity);
        // The new row is the last one, e.g. a fourth item lands at position 3.
        notifyItemInserted(data.size() - 1);
    }

    @Override
    public EnvelopeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new EnvelopeViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_pay_red_envelope, parent, false));
    }

    @Override
    public void onBindViewHolder(EnvelopeViewHolder holder, int position) {
        final PayRedEnvelopeEntity entity = data.get(position);
        if (StringUtil.isNotEmpty(entity.faceUrl)) {
            ImageLoader.loadImage(holder.avatarImage, Uri.parse(entity.faceUrl));
        } else {
            // Clearing the image stops a recycled row from keeping the previous user's avatar.
            holder.avatarImage.setImageURI((Uri) null);
        }
        holder.nameText.setText(entity.nickName);
        holder.stateText.setText(entity.isWatchFinish ? "已领取" : "领取红包");
        // The position is read at click time, so it stays right after rows are inserted above, but
        // it may be -1 (NO_POSITION) while a layout is pending.
        holder.itemView.setOnClickListener(v -> callback.itemOnClickCallback(entity, holder.getAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    static class EnvelopeViewHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView avatarImage;
        TextView nameText;
        TextView stateText;

        EnvelopeViewHolder(View itemView) {
            super(itemView);
            avatarImage = itemView.findViewById(R.id.img_face);
            nameText = itemView.findViewById(R.id.tv_name);
            stateText = itemView.findViewById(R.id.tv_state);
        }
    }
}
