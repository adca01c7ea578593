/*
 * Feeds sign-in reward entries to a vertical banner: getView inflates an empty row, and setItem
 * casts each supplied object to SignBannerEntity and hands it to bindItem, which writes the row's
 * text.
 */
package com.belnelin.cdy.sign.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.taobao.library.BaseBannerAdapter;
import com.taobao.library.VerticalBannerView;
import com.jaltetix.comm_dealer.util.StringUtil;
import com.belnelin.cdy.R;
import com.belnelin.cdy.entity.sign.SignBannerEntity;

import java.util.List;

public class SignBannerAdapter extends BaseBannerAdapter {

    private Activity activity;
    private List<SignBannerEntity> entities;

    public SignBannerAdapter(Activity activity, List<SignBannerEntity> entities) {
        super(entities);
        this.activity = activity;
    }

    @Override
    public void setData(List data) {
        entities = data;
        super.setData(data);
    }

    @Override
    public View getView(VerticalBannerView parent) {
        // With a null parent, the layout's root layout parameters are not applied at inflation.
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sign_day_news, null);
    }

    @Override
    public void setItem(View view, Object object) {
        // The cast throws ClassCastException if the list holds anything other than
        // SignBannerEntity.
        SignBannerEntity entity = (SignBannerEntity) object;
        bindItem(view, entity);
    }

    public void bindItem(View view, SignBannerEntity entity) {
        TextView textText = view.findViewById(R.id.tv_text);

        // With nickName "A" and reward 5 the row reads "A 签到得5元"; with an empty nickname the row
        // keeps its previous text.
        if (StringUtil.isNotEmpty(entity.nickName)) {
            textText.setText(entity.nickName + " 签到得" + entity.reward + "元");
        }
    }
}
