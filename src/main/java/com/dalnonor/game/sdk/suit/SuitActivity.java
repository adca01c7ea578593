/*
 * Shows the game center screen, choosing between a full and a pure layout from the platform config
 * and removing the online games section when the config does not support it. getLayoutId loads the
 * config into platformConfig and initView reads it, so the layout id has to be requested before
 * initView runs, or platformConfig is still null.
 */
package com.dalnonor.game.sdk.suit;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalnonor.base.activity.SimpleBaseActivity;
import com.dalnonor.game.R;
import com.dalnonor.game.opensdk.AppPlatformConfigVo;
import com.dalnonor.game.sdk.CurrencyTypes;
import com.dalnonor.game.sdk.StatusBarStyle;

public class SuitActivity extends SimpleBaseActivity {

    private AppPlatformConfigVo platformConfig;

    @Override
    public void initView(Bundle savedInstanceState) {
        // The online games block is removed from its parent rather than hidden, so it takes no
        // space in the layout.
        if (!platformConfig.isSuitSupportOnlineGames()) {
            ViewGroup viewGroup = (ViewGroup) findViewById(R.id.gamecenter_suit_online_games_view);
            ViewGroup parentView = (ViewGroup) viewGroup.getParent();
            parentView.removeView(viewGroup);
        }
        ((TextView) findViewById(R.id.common_header_tv_title)).setText("游戏中心");
        ((ImageView) findViewById(R.id.common_header_iv_sub_title)).setImageResource(R.drawable.title_quanbuyouxi);
        findViewById(R.id.common_header_btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    @Override
    public int getLayoutId() {
        platformConfig = CurrencyTypes.getPlatformConfig(this);
        // The full suit flag picks the layout; both layouts must contain the header views and the
        // online games view looked up in initView.
        return platformConfig.isFullSuit() ? R.layout.gamecenter_suit_full : R.layout.gamecenter_suit_pure;
    }

    @Override
    protected StatusBarStyle getStatusBarStyle() {
        return StatusBarStyle.LIGHT_BLOCK;
    }
}
