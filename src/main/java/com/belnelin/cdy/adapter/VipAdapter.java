/*
 * Renders VIP membership plans as cards and opens a detail screen for the tapped plan.
 * onCreateViewHolder looks up all child views once for view type 0, and onBindViewHolder fills
 * them from the VipEntity at that position. It sets the bonus percent, an optional tip badge,
 * daily and sign-up rewards, price per days, a buy button colored from the entity, an expiry date
 * for owned plans and a gradient background; other view types go to the base adapter.
 * buildCornerRadii turns dp corner sizes into the eight-value array GradientDrawable expects.
 */
package com.belnelin.cdy.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jaltetix.comm_dealer.util.DateUtil;
import com.jaltetix.comm_dealer.util.DisplayUtil;
import com.jaltetix.comm_dealer.util.StringUtil;
import com.belnelin.cdy.R;
import com.belnelin.cdy.activity.account.VipDetailActivity;
import com.belnelin.cdy.entity.my.VipEntity;
import com.belnelin.cdy.widget.GradientLinearLayout;

public class VipAdapter extends BaseEntityAdapter<VipEntity> {
    private Activity mActivity;
    /**
     * Scratch text for the sign-up reward line, shared by every bind call and reset at the start
     * of each so one row's text never carries into the next.
     */
    private String rewardText;

    public VipAdapter(Activity activity) {
        super(activity);
        mActivity = activity;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 0: {
                View v = inflater.inflate(R.layout.item_vip, parent, false);
                VipViewHolder vh = new VipViewHolder(v);
                vh.root = v.findViewById(R.id.v_root);
                vh.nameView = (TextView) v.findViewById(R.id.tv_name);
                vh.tipsView = (TextView) v.findViewById(R.id.tv_des);
                vh.dailyView = (TextView) v.findViewById(R.id.tv_daily);
                vh.sendView = (TextView) v.findViewById(R.id.tv_send);
                vh.priceView = (TextView) v.findViewById(R.id.tv_price);
                vh.daysView = (TextView) v.findViewById(R.id.tv_days);
                vh.buyButton = (TextView) v.findViewById(R.id.tv_btn);
                vh.gradientLayout = (GradientLinearLayout) v.findViewById(R.id.v_gradi);
                vh.addView = (TextView) v.findViewById(R.id.tv_add);
                vh.expireView = (TextView) v.findViewById(R.id.tv_expire);
                return vh;
            }
        }
        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof VipViewHolder) {
            VipViewHolder vh = (VipViewHolder) holder;
            final VipEntity entity = items.get(position);

            if (entity.experienceAdd > 0) {
                // Bonus is a fraction scaled to a percent and truncated, e.g. 0.5 becomes 50 and
                // shows 50%.
                float num = 100 * entity.experienceAdd;
                vh.addView.setText("收益加成: " + (int) num + "%");
            } else {
                vh.addView.setText("收益加成：0%");
            }
            rewardText = "";
            if (StringUtil.isNotEmpty(entity.showTips)) {
                GradientDrawable drawable = new GradientDrawable();
                // With topLeft and bottomLeft at 1000 dp the left edge becomes fully round and the
                // right edge stays square.
                drawable.setCornerRadii(buildCornerRadii(1000, 0, 1000, 0));
                // colorButton must be a color string that Color.parseColor accepts, or this throws
                // IllegalArgumentException; the buy button below needs the same.
                drawable.setColor(Color.parseColor(entity.colorButton));
                vh.tipsView.setBackgroundDrawable(drawable);
                vh.tipsView.setText(entity.showTips);
                vh.tipsView.setVisibility(View.VISIBLE);
            } else {
                vh.tipsView.setVisibility(View.GONE);
            }
            vh.nameView.setText(entity.name);
            if (entity.dailyReward == 0) {
                vh.dailyView.setVisibility(View.GONE);
            } else {
                vh.dailyView.setVisibility(View.VISIBLE);
                vh.dailyView.setText("每日奖励: " + StringUtil.formatWan(entity.dailyReward) + "豆");
            }
            // First-purchase reward is sendReward scaled by firstReward and truncated, e.g. 1000
            // times 0.5 gives 500.
            int num = (int) (entity.firstReward * entity.sendReward);
            if (entity.sendReward == 0 && num == 0) {
                vh.sendView.setVisibility(View.GONE);
            } else {
                vh.sendView.setVisibility(View.VISIBLE);
                if (entity.sendReward > 0) {
                    rewardText = StringUtil.formatWan(entity.sendReward);
                }
                // Text is the sendReward amount, then a plus sign and num when both are positive,
                // or num alone when there is no sendReward.
                if (num > 0) {
                    if (entity.sendReward > 0) {
                        rewardText = rewardText + "+" + StringUtil.formatWan(num);
                    } else {
                        rewardText = rewardText + StringUtil.formatWan(num);
                    }
                }
                vh.sendView.setText("开通即送: " + rewardText + "豆");
            }
            // Price is truncated to whole units, e.g. 19.9 shows as 19.
            vh.priceView.setText("" + (int) entity.price);
            vh.daysView.setText("/" + entity.days + "天");

            GradientDrawable drawable = new GradientDrawable();
            // A radius far larger than any button height yields a pill shape.
            drawable.setCornerRadius(10000);
            drawable.setColor(Color.parseColor(entity.colorButton));
            vh.buyButton.setBackgroundDrawable(drawable);
            vh.expireView.setVisibility(entity.ownStatus ==1? View.VISIBLE : View.GONE);
            if (entity.ownStatus == 1) {
                vh.buyButton.setText("已开通");
                vh.expireView.setText(DateUtil.formatMillisWithPattern(entity.expireTimeStamp, "yyyy.MM.dd") + "到期");
                vh.expireView.setVisibility(View.VISIBLE);
            } else {
                vh.expireView.setVisibility(View.GONE);
                vh.buyButton.setText("开通");
            }
            // A new listener per bind captures this position's entity, so a recycled holder opens
            // the plan it now shows.
            vh.root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mActivity, VipDetailActivity.class);
                    intent.putExtra("com.belnelin.cdy.key_data", entity);
                    mActivity.startActivity(intent);
                }
            });

            // Density is cast to int before multiplying, so 3.0 gives 30 but 2.75 gives 20;
            // colorEnd is passed first and colorStart second.
            vh.gradientLayout.setGradient(entity.colorEnd, entity.colorStart, ((int) DisplayUtil.getDensity(mActivity)) * 10);
            return;
        }

        super.onBindViewHolder(holder, position);
    }

    public class VipViewHolder extends RecyclerView.ViewHolder {

        private View root;
        private GradientLinearLayout gradientLayout;
        private TextView nameView;
        private TextView tipsView;
        private TextView dailyView;
        private TextView sendView;
        private TextView priceView;
        private TextView daysView;
        private TextView expireView;
        private TextView buyButton;
        private TextView addView;

        public VipViewHolder(View itemView) {
            super(itemView);
        }
    }


    // radii in x/y pairs: top-left, top-right, bottom-right, bottom-left
    private float[] buildCornerRadii(float topLeft, float topRight, float bottomLeft, float bottomRight) {
        // Each dp radius is converted to pixels and written twice, as the x and y radius of its
        // corner, with bottomRight placed before bottomLeft to follow that order.
        return new float[]{
                DisplayUtil.dp2px(mActivity, topLeft),
                DisplayUtil.dp2px(mActivity, topLeft),
                DisplayUtil.dp2px(mActivity, topRight),
                DisplayUtil.dp2px(mActivity, topRight),
                DisplayUtil.dp2px(mActivity, bottomRight),
                DisplayUtil.dp2px(mActivity, bottomRight),
                DisplayUtil.dp2px(mActivity, bottomLeft),
                DisplayUtil.dp2px(mActivity, bottomLeft)
        };
    }
}
