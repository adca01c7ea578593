/*
 * Renders game entries as rows with an icon, a name, a total and up to five per-level prize rows,
 * and opens a game screen when a row is tapped. onCreateViewHolder gives view type 0 a
 * CheckpointHolder and 25 an EmptyCheckpointHolder, and hands any other type to BaseEntityAdapter.
 * onBindViewHolder passes items.get(position) to a CheckpointHolder, then always runs the base
 * bind as well. Each CheckpointHolder keeps the entity from its last bind so its click handler can
 * pass it to ActivityLauncher.
 */
package com.belnelin.cdy.adapter.detail;

import android.app.Activity;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jaltetix.comm_dealer.util.ImageLoader;
import com.jaltetix.comm_dealer.util.StringUtil;
import com.belnelin.cdy.R;
import com.belnelin.cdy.adapter.BaseEntityAdapter;
import com.belnelin.cdy.entity.xiaoyouxi.NanfengGaneCommenEntity;
import com.belnelin.cdy.entity.xiaoyouxi.NanfengGaneLevelRewardListEntity;
import com.belnelin.cdy.manager.ActivityLauncher;
import com.belnelin.cdy.manager.AppHelper;
import com.belnelin.cdy.widget.recyclerpager.PagerViewHolder;

import java.util.List;

public class CheckpointAdapter extends BaseEntityAdapter<NanfengGaneCommenEntity> {
    public CheckpointAdapter(Activity activity) {
        super(activity);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Only a CheckpointHolder reads the item here; the base call after this block runs for
        // every holder type, an EmptyCheckpointHolder included.
        if (holder instanceof CheckpointAdapter.CheckpointHolder) {
            ((CheckpointAdapter.CheckpointHolder) holder).bind(items.get(position), position);
        }
        super.onBindViewHolder(holder, position);

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // View type 0 gets the normal row and 25 gets the empty holder's layout; any other type is
        // built by the base adapter's factory.
        if (viewType == 0){
            View itemView = inflater.inflate(R.layout.item_nanfeng_detail_chuangguan_all, parent, false);
            return new CheckpointAdapter.CheckpointHolder(itemView);
        }
        else if (viewType == 25) {
            View itemView = inflater.inflate(R.layout.item_nanfeng_detail_chuangguan_all_noyhing, parent, false);
            return new EmptyCheckpointHolder(itemView);
        }
        return super.onCreateViewHolder(parent, viewType);
    }

    /**
     * Holder for view type 25; its bind and onClick are both empty, so the row shows only what its
     * layout holds and a tap on it does nothing.
     */
    public class EmptyCheckpointHolder extends PagerViewHolder {

        public EmptyCheckpointHolder(View itemView) {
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
     * Looks up every view once in the constructor and rewrites them in bind, because a recycled
     * holder keeps the text and visibility of the item it showed before.
     */
    public class CheckpointHolder extends PagerViewHolder {
        private SimpleDraweeView iconView;
        private TextView nameText;
        private TextView totalText;
        private TextView levelPrize1Text;
        private TextView levelPrize2Text;
        private TextView levelPrize3Text;
        private TextView levelPrize4Text;
        private TextView levelPrize5Text;
        private TextView buttonText;
        private View rootView;
        private LinearLayout prizeRow1, prizeRow2, prizeRow3, prizeRow4, prizeRow5;
        /**
         * Entity from the latest non-null bind; it is null until then, which is why onClick checks
         * it before launching.
         */
        private NanfengGaneCommenEntity commenEntity;

        public CheckpointHolder(View itemView) {
            super(itemView);
            buttonText = itemView.findViewById(R.id.tv_button);
            iconView = itemView.findViewById(R.id.img);
            nameText = itemView.findViewById(R.id.tv_name);
            totalText = itemView.findViewById(R.id.tv_prize);

            levelPrize1Text = itemView.findViewById(R.id.tv_list_prize1);
            levelPrize2Text = itemView.findViewById(R.id.tv_list_prize2);
            levelPrize3Text = itemView.findViewById(R.id.tv_list_prize3);
            levelPrize4Text = itemView.findViewById(R.id.tv_list_prize4);
            levelPrize5Text = itemView.findViewById(R.id.tv_list_prize5);

            prizeRow1 = itemView.findViewById(R.id.ll1);
            prizeRow2 = itemView.findViewById(R.id.ll2);
            prizeRow3 = itemView.findViewById(R.id.ll3);
            prizeRow4 = itemView.findViewById(R.id.ll4);
            prizeRow5 = itemView.findViewById(R.id.ll5);

            // activity is the enclosing adapter's field; setDinTypeface is applied once per holder
            // here rather than on every bind.
            AppHelper.getInstance().setDinTypeface(activity, totalText);
            rootView = itemView.findViewById(R.id.v_root);
            // Only the root view gets this holder as its click listener; tv_button is looked up
            // but not wired here, so the tv_button branch in onClick runs only if something else
            // registers this holder on it.
            rootView.setOnClickListener(this);
        }

        @Override
        public void bind(Object item, int position) {
            // A null item leaves every view showing the previously bound item.
            if (item != null) {
                commenEntity = (NanfengGaneCommenEntity) item;
                if (StringUtil.isNotEmpty(commenEntity.icon)) {
                    ImageLoader.loadImage(iconView, Uri.parse(commenEntity.icon));
                } else {
                    // Clearing the image when there is no icon keeps a recycled row from showing
                    // the previous game's picture.
                    iconView.setImageURI((Uri) null);
                }
                if (StringUtil.isNotEmpty(commenEntity.game)) {
                    nameText.setText(commenEntity.game);
                } else {
                    nameText.setText("");
                }

                // total is concatenated as it is, e.g. a total of 12 shows "+12".
                totalText.setText("+" + commenEntity.total);

                // The list size picks how many rows show. Five or more levels fill rows 1-5, and
                // any further levels are ignored. Four levels fill rows 1-4, and so on down to one
                // level, which fills row 1. For example, 3 levels set the texts from indices 0 to
                // 2 and hide rows 4 and 5. Hidden rows use INVISIBLE, so they keep their space and
                // the card height does not change.
                if (commenEntity.nfGameLevels != null && commenEntity.nfGameLevels.size() > 0) {
                    if (commenEntity.nfGameLevels.size() >= 5) {
                        setPrizeText(commenEntity.nfGameLevels, 0, levelPrize1Text);
                        setPrizeText(commenEntity.nfGameLevels, 1, levelPrize2Text);
                        setPrizeText(commenEntity.nfGameLevels, 2, levelPrize3Text);
                        setPrizeText(commenEntity.nfGameLevels, 3, levelPrize4Text);
                        setPrizeText(commenEntity.nfGameLevels, 4, levelPrize5Text);

                        setRowVisibility(View.VISIBLE, View.VISIBLE, View.VISIBLE, View.VISIBLE, View.VISIBLE);

                    } else if (commenEntity.nfGameLevels.size() >= 4) {
                        setPrizeText(commenEntity.nfGameLevels, 0, levelPrize1Text);
                        setPrizeText(commenEntity.nfGameLevels, 1, levelPrize2Text);
                        setPrizeText(commenEntity.nfGameLevels, 2, levelPrize3Text);
                        setPrizeText(commenEntity.nfGameLevels, 3, levelPrize4Text);
                        setRowVisibility(View.VISIBLE, View.VISIBLE, View.VISIBLE, View.VISIBLE, View.INVISIBLE);
                    } else if (commenEntity.nfGameLevels.size() >= 3) {
                        setPrizeText(commenEntity.nfGameLevels, 0, levelPrize1Text);
                        setPrizeText(commenEntity.nfGameLevels, 1, levelPrize2Text);
                        setPrizeText(commenEntity.nfGameLevels, 2, levelPrize3Text);
                        setRowVisibility(View.VISIBLE, View.VISIBLE, View.VISIBLE, View.INVISIBLE, View.INVISIBLE);
                    } else if (commenEntity.nfGameLevels.size() >= 2) {
                        setPrizeText(commenEntity.nfGameLevels, 0, levelPrize1Text);
                        setPrizeText(commenEntity.nfGameLevels, 1, levelPrize2Text);
                        setRowVisibility(View.VISIBLE, View.VISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE);
                    } else {
                        setPrizeText(commenEntity.nfGameLevels, 0, levelPrize1Text);
                        setRowVisibility(View.VISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE);
                    }

                } else {
                    // A null or empty level list hides all five rows. Their old prize texts stay
                    // in the TextViews but cannot be seen.
                    setRowVisibility(View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE);
                }

            }
        }

        /**
         * The arguments map in order to prizeRow1 through prizeRow5, and each must be a View
         * visibility constant.
         */
        private void setRowVisibility(int one, int two, int three, int four, int five) {
            prizeRow1.setVisibility(one);
            prizeRow2.setVisibility(two);
            prizeRow3.setVisibility(three);
            prizeRow4.setVisibility(four);
            prizeRow5.setVisibility(five);
        }

        /**
         * index must be below entities.size(). The callers in bind only pass indices that the size
         * checks already allow. A reward of 5 shows "+5".
         */
        private void setPrizeText(List<NanfengGaneLevelRewardListEntity> entities, int index, TextView textView) {
            textView.setText("+" + entities.get(index).reward);
        }

        @Override
        public void onClick(View v) {
            // Both ids open the same screen with the cached entity; before the first bind, a tap
            // does nothing.
            if (v.getId() == R.id.v_root) {
                if (commenEntity != null) {
                    ActivityLauncher.openNanfengChuanguan(activity, commenEntity);
                }
            } else if (v.getId() == R.id.tv_button) {
                if (commenEntity != null) {
                    ActivityLauncher.openNanfengChuanguan(activity, commenEntity);
                }
            }
        }
    }


}
