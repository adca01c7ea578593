/*
 * Shows a score ranking; each row has a position, an avatar, a name and a score.
 * onCreateViewHolder gives view type 0 a RankHolder, 24 a MyRankHolder and 25 an EmptyRankHolder,
 * and hands other types to BaseEntityAdapter. onBindViewHolder binds the two data holders from
 * items. It calls the base bind only for every other holder, EmptyRankHolder included.
 * MyRankHolder differs from RankHolder only in showing "-" for a sort of 0.
 */
package com.belnelin.cdy.adapter.detail;

import android.app.Activity;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jaltetix.comm_dealer.util.ImageLoader;
import com.belnelin.cdy.R;
import com.belnelin.cdy.adapter.BaseEntityAdapter;
import com.belnelin.cdy.entity.xiaoyouxi.NanfengPaihangEntity;
import com.belnelin.cdy.manager.AppHelper;
import com.belnelin.cdy.widget.recyclerpager.PagerViewHolder;

/*
* 排名的Adapter
*
* */
public class RankAdapter extends BaseEntityAdapter<NanfengPaihangEntity> {
    public RankAdapter(Activity activity) {
        super(activity);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof RankAdapter.RankHolder) {
            ((RankAdapter.RankHolder) holder).bind(items.get(position), position);
        } else   if (holder instanceof RankAdapter.MyRankHolder) {
            ((RankAdapter.MyRankHolder) holder).bind(items.get(position), position);
        }else {
            // Reached for EmptyRankHolder and for any holder built by the base adapter, so those
            // rows get the base bind instead of an item bind.
            super.onBindViewHolder(holder, position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            View itemView = inflater.inflate(R.layout.item_nanfeng_detail_paihang_paihang_mingci, parent, false);
            return new RankAdapter.RankHolder(itemView);
        }
        else if (viewType == 24) {
            View itemView = inflater.inflate(R.layout.item_nanfeng_detail_paihang_paihang_mingci_my, parent, false);
            return new RankAdapter.MyRankHolder(itemView);
        }
        else if (viewType == 25) {
            View itemView = inflater.inflate(R.layout.item_nanfeng_detail_paihang_paihang_mingci_nothing, parent, false);
            return new RankAdapter.EmptyRankHolder(itemView);
        }
        return super.onCreateViewHolder(parent, viewType);
    }

    /**
     * Holder for view type 25; its bind and onClick are empty.
     */
    public class EmptyRankHolder extends PagerViewHolder {

        public EmptyRankHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bind(Object item, int position) {
        }

        @Override
        public void onClick(View v) {
        }

    }

    /**
     * Holder for view type 24 with its own layout; a sort of 0 shows "-" and any other value shows
     * the number, e.g. 7 gives "7".
     */
    public class MyRankHolder extends PagerViewHolder {
        private TextView posText;
        private TextView nameText;
        private TextView scoreText;
        private SimpleDraweeView avatarView;
        private NanfengPaihangEntity entity;

        public MyRankHolder(View itemView) {
            super(itemView);
            posText = itemView.findViewById(R.id.tv_pos);
            // The typeface is set once when the holder is created, since the holder is reused
            // across binds.
            AppHelper.getInstance().setDinTypeface(activity, posText);
            avatarView = itemView.findViewById(R.id.img_url);
            nameText = itemView.findViewById(R.id.tv_name);
            scoreText = itemView.findViewById(R.id.tv_fenshu);
        }

        @Override
        public void bind(Object item, int position) {
            if (item != null) {
                entity = (NanfengPaihangEntity) item;
                if (entity.sort == 0){
                    posText.setText("-");
                }else {
                    posText.setText(String.valueOf(entity.sort));
                }
                // Concatenating with "" gives Uri.parse a non-null string even when userFaceUrl is
                // null, so the call does not throw.
                ImageLoader.loadImage(avatarView, Uri.parse("" + entity.userFaceUrl));
                // The score is followed by 分 (points), e.g. 250 gives "250分".
                scoreText.setText(entity.score + "分");
                nameText.setText(entity.userName);
            }
        }

        @Override
        public void onClick(View v) {
        }
    }


    /**
     * Holder for view type 0; it shows the sort value as it is, with no special case for 0.
     */
    public class RankHolder extends PagerViewHolder {
        private TextView posText;
        private TextView nameText;
        private TextView scoreText;
        private SimpleDraweeView avatarView;
        private NanfengPaihangEntity entity;

        public RankHolder(View itemView) {
            super(itemView);
            posText = itemView.findViewById(R.id.tv_pos);
            AppHelper.getInstance().setDinTypeface(activity, posText);
            avatarView = itemView.findViewById(R.id.img_url);
            nameText = itemView.findViewById(R.id.tv_name);
            scoreText = itemView.findViewById(R.id.tv_fenshu);
        }

        @Override
        public void bind(Object item, int position) {
            if (item != null) {
                entity = (NanfengPaihangEntity) item;
                posText.setText(String.valueOf(entity.sort));
                ImageLoader.loadImage(avatarView, Uri.parse("" + entity.userFaceUrl));
                scoreText.setText(entity.score + "分");
                nameText.setText(entity.userName);
            }
        }

        @Override
        public void onClick(View v) {
        }
    }


}
