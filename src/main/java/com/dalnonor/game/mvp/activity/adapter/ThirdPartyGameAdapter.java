/*
 * Binds third-party game tiles with a name and a rounded icon loaded from a resolved URL.
 * getItemView inflates each item without a parent, so the root's layout attributes from XML are
 * not applied, and the RecyclerView gives the item its default layout params.
 */
package com.dalnonor.game.mvp.activity.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dalnonor.base.core.chad.base.BaseQuickAdapter;
import com.dalnonor.base.core.chad.base.BaseViewHolder;
import com.dalnonor.game.R;
import com.dalnonor.game.sdk.ThirdPartyGame;
import com.dalnonor.game.sdk.ImageUrls;
import com.dalnonor.game.sdk.ImageLoader;

import java.util.List;

public class ThirdPartyGameAdapter extends BaseQuickAdapter<ThirdPartyGame, BaseViewHolder> {

    public ThirdPartyGameAdapter(int layoutResId, List<ThirdPartyGame> data) {
        super(layoutResId, data);
    }


    @Override
    protected View getItemView(int layoutResId, ViewGroup parent) {
        return mLayoutInflater.inflate(layoutResId, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, ThirdPartyGame item) {
        ImageView mImageView = helper.getView(R.id.recommendThirdImg);
        helper.setText(R.id.recommendThirdTvGameName, item.getGameName());
        // Passes 5 as the rounding argument to ImageLoader.loadRounded.
        ImageLoader.loadRounded(mImageView, ImageUrls.resolve(item.getGameIcon()), 5);
    }
}
