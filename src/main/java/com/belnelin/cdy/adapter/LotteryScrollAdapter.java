/*
 * Binds lottery scroll entries, each a comment line beside a face image loaded from the entry's
 * URL. Only view type 0 is built and bound here; other types go to the base adapter. The row's
 * click listener has an empty body.
 */
package com.belnelin.cdy.adapter;

import android.app.Activity;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jaltetix.comm_dealer.util.ImageLoader;
import com.belnelin.cdy.R;
import com.belnelin.cdy.entity.fina.LotteryScrollEntity;

public class LotteryScrollAdapter extends BaseEntityAdapter<LotteryScrollEntity> {
    public LotteryScrollAdapter(Activity activity) {
        super(activity);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            final View view = inflater.inflate(R.layout.item_lottery_poll, parent, false);
            LotteryScrollViewHolder viewHolder = new LotteryScrollViewHolder(view);
            viewHolder.rootView = view.findViewById(R.id.v_root);
            viewHolder.commentText = (TextView) view.findViewById(R.id.tv_text);
            viewHolder.faceImage = (SimpleDraweeView) view.findViewById(R.id.iv_face);
            return viewHolder;
        }
        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof LotteryScrollViewHolder) {
            LotteryScrollViewHolder viewHolder = (LotteryScrollViewHolder) holder;
            final LotteryScrollEntity item = items.get(position);
            viewHolder.commentText.setText(item.comment);
            // The face image is set on every bind so a recycled holder shows this entry's picture,
            // not the one from its previous row.
            ImageLoader.loadImage(viewHolder.faceImage, Uri.parse(item.recomUserFaceUrl));
            viewHolder.rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        } else {
            super.onBindViewHolder(holder, position);
        }
    }

    /**
     * Holds the views looked up once in onCreateViewHolder, so each bind can reuse them without
     * searching the layout again.
     */
    public class LotteryScrollViewHolder extends RecyclerView.ViewHolder {
        private View rootView;
        private TextView commentText;
        private SimpleDraweeView faceImage;

        public LotteryScrollViewHolder(View itemView) {
            super(itemView);
        }
    }
}
