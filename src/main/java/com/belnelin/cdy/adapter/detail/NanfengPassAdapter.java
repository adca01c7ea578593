/*
 * Shows game entries as tappable rows with an image, a name, a total prize and the rewards of up
 * to four levels. For view type 0, onCreateViewHolder inflates a row into a PassViewHolder.
 * onBindViewHolder passes the item at the position to that holder's bind and then calls the base
 * adapter's binding. bind keeps the entity in the holder, and the row's click handler reads it
 * back to open the pass screen, so a click before any bind opens nothing.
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
import com.jaltetix.comm_dealer.util.StringUtil;
import com.belnelin.cdy.R;
import com.belnelin.cdy.adapter.BaseEntityAdapter;
import com.belnelin.cdy.entity.xiaoyouxi.NanfengGaneCommenEntity;
import com.belnelin.cdy.entity.xiaoyouxi.NanfengGaneLevelRewardListEntity;
import com.belnelin.cdy.manager.ActivityLauncher;
import com.belnelin.cdy.widget.recyclerpager.PagerViewHolder;

import java.util.List;

public class NanfengPassAdapter extends BaseEntityAdapter<NanfengGaneCommenEntity> {


    public NanfengPassAdapter(Activity activity) {
        super(activity);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Holders of other view types are left to the base adapter; items must hold an entry for
        // each position bound here, since get is called with it directly.
        if (holder instanceof PassViewHolder) {
            ((PassViewHolder) holder).bind(items.get(position), position);
        }
        // The base binding runs for every holder, after the row's own bind.
        super.onBindViewHolder(holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            View view = inflater.inflate(R.layout.item_nanfeng_detail_guan, parent, false);
            return new PassViewHolder(view);
        }
        return super.onCreateViewHolder(parent, viewType);
    }


    public class PassViewHolder extends PagerViewHolder {
        private SimpleDraweeView image;
        private View rootView;
        private TextView nameView, prizeView, listPrize1, listPrize2, listPrize3, listPrize4;
        /**
         * Last bound entity; it stays null until the first bind with a non-null item, and onClick
         * reads it.
         */
        private NanfengGaneCommenEntity entity;


        public PassViewHolder(View itemView) {
            super(itemView);
            image = (SimpleDraweeView) itemView.findViewById(R.id.img);
            nameView = (TextView) itemView.findViewById(R.id.tv_name);
            prizeView = (TextView) itemView.findViewById(R.id.tv_prize);

            listPrize1 = (TextView) itemView.findViewById(R.id.tv_list_prize1);
            listPrize2 = (TextView) itemView.findViewById(R.id.tv_list_prize2);
            listPrize3 = (TextView) itemView.findViewById(R.id.tv_list_prize3);
            listPrize4 = (TextView) itemView.findViewById(R.id.tv_list_prize4);

            rootView = itemView.findViewById(R.id.v_root);
            rootView.setOnClickListener(this);
        }

        @Override
        public void bind(Object object, int position) {
            // A null item returns early and leaves every view, and the stored entity, as the
            // previous bind left them.
            if (object == null) {
                return;
            }
            entity = (NanfengGaneCommenEntity) object;
            // An empty icon clears the image. An empty name leaves the view as it was, so a
            // recycled row can keep the previous entity's text.
            if (StringUtil.isNotEmpty(entity.icon)) {
                ImageLoader.loadImage(image, Uri.parse(entity.icon));
            } else {
                image.setImageURI((Uri) null);
            }
            if (StringUtil.isNotEmpty(entity.game)) {
                nameView.setText(entity.game);
            }
            // The total gets a plus sign in front, so a total of 30 shows as +30.
            prizeView.setText("+" + entity.total);
            // Show the rewards of at most the first four levels
            if (entity.nfGameLevels != null && entity.nfGameLevels.size() > 0) {
                // The cascade fills the first min(size, 4) prize views. With six levels, indexes 0
                // to 3 fill all four views. With two levels, only the first two views are set and
                // the other two keep whatever text they had.
                if (entity.nfGameLevels.size() >= 4) {
                    setLevelPrize(entity.nfGameLevels, 0, listPrize1);
                    setLevelPrize(entity.nfGameLevels, 1, listPrize2);
                    setLevelPrize(entity.nfGameLevels, 2, listPrize3);
                    setLevelPrize(entity.nfGameLevels, 3, listPrize4);
                } else if (entity.nfGameLevels.size() >= 3) {
                    setLevelPrize(entity.nfGameLevels, 0, listPrize1);
                    setLevelPrize(entity.nfGameLevels, 1, listPrize2);
                    setLevelPrize(entity.nfGameLevels, 2, listPrize3);
                } else if (entity.nfGameLevels.size() >= 2) {
                    setLevelPrize(entity.nfGameLevels, 0, listPrize1);
                    setLevelPrize(entity.nfGameLevels, 1, listPrize2);
                } else if (entity.nfGameLevels.size() >= 1) {
                    setLevelPrize(entity.nfGameLevels, 0, listPrize1);
                }
            }
        }

        /**
         * Writes one level's reward with a plus sign; index must be below list.size(), which the
         * size checks in bind ensure for each call.
         */
        private void setLevelPrize(List<NanfengGaneLevelRewardListEntity> list, int index, TextView textView) {
            NanfengGaneLevelRewardListEntity levelRewardListEntity = list.get(index);
            textView.setText("+" + levelRewardListEntity.reward);
        }

        @Override
        public void onClick(View v) {
            // Only the root view opens the pass screen, and only once an entity has been bound.
            if (v.getId() == R.id.v_root && entity != null) {
                ActivityLauncher.openNanfengChuanguan(activity, entity);
            }
        }
    }
}
