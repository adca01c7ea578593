/*
 * Feeds a vertical scrolling banner of entries showing who received how much. The banner library
 * calls getView to inflate a fresh row layout and setItem to fill it. setItem casts each item to
 * NewYearRollEntity and forwards it to bindItem, which finds the avatar, nickname and amount views
 * by id and sets them.
 */
package com.belnelin.cdy.newyearactivity.adapter;

import android.app.Activity;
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
import com.belnelin.cdy.newyearactivity.entity.NewYearRollEntity;

import java.util.List;

public class RollBannerAdapter extends BaseBannerAdapter {

    private Activity activity;

    @Override
    public void setItem(View v, Object item) {
        // The list given to the constructor must hold only NewYearRollEntity objects, or this cast
        // throws ClassCastException.
        bindItem(v, (NewYearRollEntity) item);
    }

    public RollBannerAdapter(Activity activity, List<NewYearRollEntity> list) {
        super(list);
        this.activity =activity;
    }

    @Override
    public View getView(VerticalBannerView parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_new_year_roll, null);
        return view;
    }

    public void bindItem(View view, NewYearRollEntity data) {
        SimpleDraweeView sdvHead = (SimpleDraweeView)view.findViewById(R.id.sdv_head);
        TextView tvNickName = (TextView) view.findViewById(R.id.tv_nickname);
        TextView tvMoney = (TextView) view.findViewById(R.id.tv_money);

        // An empty face URL clears the avatar. An empty nickname leaves the view as it was, so a
        // reused banner view keeps its earlier value.
        if (StringUtil.isNotEmpty(data.getFaceUrl())) {
            ImageLoader.loadImage(sdvHead, Uri.parse(data.getFaceUrl()));
        } else {
            sdvHead.setImageURI((Uri) null);
        }
        if (StringUtil.isNotEmpty(data.getNickName())) {
            tvNickName.setText(data.getNickName());
        }

        // The amount is the value's own string form followed by 元, with no rounding or formatting
        // applied.
        tvMoney.setText(data.getMoney() + "元");
    }
}
