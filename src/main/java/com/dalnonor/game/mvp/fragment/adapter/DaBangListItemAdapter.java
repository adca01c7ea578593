/*
 * Renders ranking rows with a rounded avatar, nickname, score and formatted reward, marking the
 * first three rows with medal images and later rows with their rank number.
 */
package com.dalnonor.game.mvp.fragment.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalnonor.base.core.chad.base.BaseQuickAdapter;
import com.dalnonor.base.core.chad.base.BaseViewHolder;
import com.dalnonor.game.R;
import com.dalnonor.game.sdk.ImageLoader;
import com.dalnonor.game.sdk.RankItem;
import com.dalnonor.game.utils.MoneyFormat;

import java.util.List;

public class DaBangListItemAdapter extends BaseQuickAdapter<RankItem, BaseViewHolder>{


    public DaBangListItemAdapter(int layoutResId, List<RankItem> data) {
        super(layoutResId, data);
    }

    /**
     * Rows are recycled, so every branch sets both the number's visibility and the image;
     * otherwise a reused top-three row would keep a medal or a hidden number. The medal follows
     * the adapter position, while the number comes from item.getRankIndex(), so position 3 shows
     * whatever rank that item carries, e.g. 4 when ranks start at 1.
     */
    @Override protected void convert(BaseViewHolder helper, RankItem item) {
        TextView        textView        = (TextView) helper.getView(R.id.tv_mingci);
        ImageView       imageView       = (ImageView) helper.getView(R.id.img_mingCiBg);
        ImageView       imgDownloadIcon = (ImageView) helper.getView(R.id.img_dabang_rank_item_header);
        // The head image URL is passed as given, with a corner radius of 20.
        ImageLoader.loadRounded(imgDownloadIcon, item.getHeadImgUrl(), 20);
        helper.setText(R.id.tv_name, item.getNickName());
        helper.setText(R.id.tv_defen, String.valueOf(item.getScore()));
        helper.setText(R.id.tv_jiangli, MoneyFormat.formatMoney(item.getReward()));
        int adapterPosition = helper.getAdapterPosition();
        if (adapterPosition == 0) {
            textView.setVisibility(View.INVISIBLE);
            imageView.setImageResource(R.drawable.icon_mingci_1);
        } else if (adapterPosition == 1) {
            textView.setVisibility(View.INVISIBLE);
            imageView.setImageResource(R.drawable.icon_mingci_2);
        } else if (adapterPosition == 2) {
            textView.setVisibility(View.INVISIBLE);
            imageView.setImageResource(R.drawable.icon_mingci_3);
        } else {
            textView.setVisibility(View.VISIBLE);
            imageView.setImageDrawable(null);
            textView.setText(String.valueOf(item.getRankIndex()));
        }
    }
}
