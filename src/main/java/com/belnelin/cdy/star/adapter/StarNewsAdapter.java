/*
 * Supplies scrolling news rows to a vertical banner: getView inflates an item_star_news row, and
 * setItem casts the supplied object and passes it to bindItem. bindItem fills the row's comment
 * and time and makes the row clickable. A click calls ActivityLauncher.jumpByEntity with the
 * activity given to the constructor and the row's entity.
 */
package com.belnelin.cdy.star.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.taobao.library.BaseBannerAdapter;
import com.taobao.library.VerticalBannerView;
import com.jaltetix.comm_dealer.util.StringUtil;
import com.belnelin.cdy.R;
import com.belnelin.cdy.entity.star.TabStarScollListEntity;
import com.belnelin.cdy.manager.ActivityLauncher;

import java.util.List;

public class StarNewsAdapter extends BaseBannerAdapter {

    private Activity activity;
    private List<TabStarScollListEntity> entities;

    public StarNewsAdapter(Activity activity, List<TabStarScollListEntity> entities) {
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
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.item_star_news, null);
    }

    @Override
    public void setItem(View view, Object object) {
        // The cast throws ClassCastException if the list holds anything other than
        // TabStarScollListEntity.
        TabStarScollListEntity entity = (TabStarScollListEntity) object;
        bindItem(view, entity);
    }

    public void bindItem(View view, TabStarScollListEntity entity) {
        TextView textText = view.findViewById(R.id.tv_text);
        TextView timeText = view.findViewById(R.id.tv_time);

        // An empty comment or time leaves that view's existing text in place.
        if (StringUtil.isNotEmpty(entity.comment)) {
            textText.setText(entity.comment);
        }

        if (StringUtil.isNotEmpty(entity.time)) {
            timeText.setText(entity.time);
        }

        // A new listener is set on every bind and replaces the old one, so a reused row launches
        // for the entity it currently shows.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityLauncher.jumpByEntity(activity, entity, "");
            }
        });
    }
}
