/*
 * Builds grid cells for games with two images, a title, a playing count and up to two tags, sized
 * by a width and height set by the caller. onBindViewHolder lets the base class bind the item
 * through convert, then forces the cell's root layout to those sizes.
 */
package com.dalnonor.game.mvp.fragment.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalnonor.base.core.chad.base.BaseQuickAdapter;
import com.dalnonor.base.core.chad.base.BaseViewHolder;
import com.dalnonor.game.R;
import com.dalnonor.game.sdk.GameInfo;
import com.dalnonor.game.sdk.ImageLoader;
import com.dalnonor.game.sdk.ImageUrls;

import java.util.List;

public class ItemSquareIconGameAdapter<T extends GameInfo> extends BaseQuickAdapter<T, BaseViewHolder> {

    /**
     * Both default to 0 and are truncated to int when applied, so callers set them before binding
     * or the cells get zero size; 180.7f becomes 180 pixels.
     */
    private float itemWidth;
    private float itemHeight;

    public ItemSquareIconGameAdapter(List<T> data) {
        super(R.layout.common_view_item_square_icon_game_with_label, data);
    }

    public ItemSquareIconGameAdapter<T> setItemWidth(float width){
        this.itemWidth = width;
        return this;
    }

    /**
     * Overriding the payload variant applies the size on every bind, partial updates included; a
     * layout without rela_base is left unsized.
     */
    @Override public void onBindViewHolder(BaseViewHolder helper, int position, List<Object> payloads) {
        super.onBindViewHolder(helper, position, payloads);
        RelativeLayout layout = (RelativeLayout) helper.getView(R.id.rela_base);
        if (layout != null) {
            ViewGroup.LayoutParams lp = layout.getLayoutParams();
            lp.width = (int) itemWidth;
            lp.height = (int) itemHeight;
            layout.setLayoutParams(lp);
        }
    }

    @Override protected void convert(BaseViewHolder helper, T item) {
        ImageView imgBottom = (ImageView) helper.getView(R.id.img_bottom);
        ImageView imgBackground = (ImageView) helper.getView(R.id.img_background);
        TextView  tvLabelOne    = (TextView) helper.getView(R.id.tv_labelOne);
        TextView  tvLabelTwo    = (TextView) helper.getView(R.id.tv_labelTwo);
        ImageLoader.load(imgBackground, ImageUrls.toFullUrl(item.getGameHomeIcon()));
        ImageLoader.load(imgBottom, ImageUrls.toFullUrl(item.getGameHomeIconBg()));
        helper.setText(R.id.gameTitle, item.getGameName());
        // The count is joined straight to the string resource, with no separator added.
        helper.setText(R.id.poplePlay, item.getPlayingUserCount()+mContext.getString(R.string.PersonPlay));
        // Two or more tags show the first two, one tag shows it and collapses the second label,
        // none hides both; each branch sets both visibilities because cells are recycled.
        if (item.getGameTags().size() >= 2) {
            tvLabelOne.setVisibility(View.VISIBLE);
            tvLabelTwo.setVisibility(View.VISIBLE);
            tvLabelOne.setText(String.valueOf(item.getGameTags().get(0)));
            tvLabelTwo.setText(String.valueOf(item.getGameTags().get(1)));
        } else if (item.getGameTags().size() == 1) {
            tvLabelOne.setVisibility(View.VISIBLE);
            tvLabelTwo.setVisibility(View.GONE);
            tvLabelOne.setText(String.valueOf(item.getGameTags().get(0)));
        } else {
            tvLabelOne.setVisibility(View.GONE);
            tvLabelTwo.setVisibility(View.GONE);
        }
    }

    public ItemSquareIconGameAdapter<T> setItemHeight(float height) {
        this.itemHeight = height;
        return this;
    }
}
