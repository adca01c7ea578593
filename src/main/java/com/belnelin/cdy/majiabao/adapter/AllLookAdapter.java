/*
 * Feeds a VerticalBannerView. getView inflates a row layout, and setItem fills that row from one
 * majiabao TabHomeAllLookEntity. When no icon URL is set, the avatar is cleared instead of loaded.
 */
package com.belnelin.cdy.majiabao.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.taobao.library.BaseBannerAdapter;
import com.taobao.library.VerticalBannerView;
import com.jaltetix.comm_dealer.util.ImageLoader;
import com.jaltetix.comm_dealer.util.StringUtil;
import com.belnelin.cdy.R;
import com.belnelin.cdy.majiabao.entity.TabHomeAllLookEntity;

import java.util.List;

/**
 * “大家都在看”竖向轮播：谁、何时、做了什么任务、得了多少
 */
public class AllLookAdapter extends BaseBannerAdapter {

    public AllLookAdapter(Context context, List<TabHomeAllLookEntity> items) {
        super(items);
    }

    @Override
    public View getView(VerticalBannerView parent) {
        // Inflated without a parent view, so the layout's root layout_ attributes have no parent
        // to apply to.
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.item_majiabao_all_look, null);
    }

    @Override
    public void setItem(View view, Object item) {
        // Items are cast unchecked, so the list given to the constructor must hold only
        // TabHomeAllLookEntity.
        TabHomeAllLookEntity entity = (TabHomeAllLookEntity) item;
        // An empty userIcon clears the image instead of parsing a URI.
        if (StringUtil.isNotEmpty(entity.userIcon)) {
            ImageLoader.loadImage((SimpleDraweeView) view.findViewById(R.id.img_face), Uri.parse(entity.userIcon));
        } else {
            ((SimpleDraweeView) view.findViewById(R.id.img_face)).setImageURI((Uri) null);
        }
        ((TextView) view.findViewById(R.id.tv_name)).setText(entity.userName + " " + entity.time);
        ((TextView) view.findViewById(R.id.tv_task)).setText(entity.taskName);
        ((TextView) view.findViewById(R.id.tv_reward)).setText(entity.reward);
    }
}
