/*
 * Binds each ranking entry to a list row: the avatar loads over a fallback drawable, and the row
 * shows its 1-based rank, nickname and score as text.
 */
package com.dalnonor.game.mvp.dialog.adapter;

import android.widget.ImageView;

import com.dalnonor.base.core.chad.base.BaseQuickAdapter;
import com.dalnonor.base.core.chad.base.BaseViewHolder;
import com.dalnonor.game.R;
import com.dalnonor.game.sdk.ImageLoader;
import com.dalnonor.game.sdk.RankingItem;

import java.util.List;

public class DialogGameWebViewRankingAdapter extends BaseQuickAdapter<RankingItem, BaseViewHolder> {

    public DialogGameWebViewRankingAdapter(int layoutResId, List<RankingItem> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RankingItem item) {
        ImageView im= (ImageView) helper.getView(R.id.item_dialog_game_web_view_ranking_img_iv);
        ImageLoader.load(im,R.drawable.bg_tou,item.getAvatar());
        // The rank is the item's first position in mData plus one, so index 2 shows "3"; indexOf
        // searches the list each time a row is bound.
        helper.setText(R.id.item_dialog_game_web_view_ranking_index_tv,mData.indexOf(item)+1+"");
        helper.setText(R.id.item_dialog_game_web_view_ranking_nickname_tv,item.getNickname());
        helper.setText(R.id.item_dialog_game_web_view_ranking_money_tv,item.getScore()+"");

    }


}
