/*
 * Feeds SignBannerEntity items to a VerticalBannerView. getView inflates an item_sign_news row,
 * and setItem casts each item and fills the row through bindItem with the nickname and amount
 * text, a relative time from updateTime and the avatar image. setData keeps its own reference to
 * the list as well as passing it to the base adapter.
 */
package com.belnelin.cdy.sign15.adapter;

import android.app.Activity;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.taobao.library.BaseBannerAdapter;
import com.taobao.library.VerticalBannerView;
import com.jaltetix.comm_dealer.util.DateUtil;
import com.jaltetix.comm_dealer.util.ImageLoader;
import com.jaltetix.comm_dealer.util.StringUtil;
import com.belnelin.cdy.R;
import com.belnelin.cdy.manager.ActivityLauncher;
import com.belnelin.cdy.sign15.entity.SignBannerEntity;

import java.util.List;

public class SignBannerAdapter extends BaseBannerAdapter {

    private List<SignBannerEntity> items;
    private Activity activity;

    @Override
    public void setItem(View convertView, Object item) {
        bindItem(convertView, (SignBannerEntity) item);
    }

    public SignBannerAdapter(Activity activity, List<SignBannerEntity> list){
        super(list);
        this.activity = activity;
    }

    @Override
    public void setData(List items) {
        this.items = items;
        super.setData(items);
    }

    @Override
    public View getView(VerticalBannerView parent) {
        // The row is inflated with a null parent, so the layout_ attributes on the XML root are
        // not applied here.
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sign_news, null);
    }

    public void bindItem(View convertView, final SignBannerEntity info){
        TextView content = convertView.findViewById(R.id.tv_text);
        TextView time = convertView.findViewById(R.id.tv_time);
        SimpleDraweeView header = convertView.findViewById(R.id.img_user);
        // Text and avatar are set only when present, and a tap anywhere on the row passes the
        // whole entity to ActivityLauncher.jumpByEntity.
        if(StringUtil.isNotEmpty(info.nickName)) {
            content.setText(info.nickName+"签到得"+info.money+"元");
        }
        time.setText(DateUtil.formatTimeAgo(info.updateTime));
        if(StringUtil.isNotEmpty(info.faceUrl)) {
            ImageLoader.loadImage(header, Uri.parse(info.faceUrl));
        }

        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivityLauncher.jumpByEntity(activity, info, "");
            }
        });
    }
}
