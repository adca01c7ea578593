/*
 * Names its layout resource and asks the base activity for the LIGHT_BLOCK status bar style; all
 * other behaviour comes from SimpleBaseActivity.
 */
package com.dalnonor.game.mvp.activity.simple;

import com.dalnonor.base.activity.SimpleBaseActivity;
import com.dalnonor.game.R;
import com.dalnonor.game.sdk.StatusBarStyle;

public class SimpleDaBangGameListActivity extends SimpleBaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_simple_dabang_game_list;
    }

    @Override
    protected StatusBarStyle getStatusBarStyle() {
        return StatusBarStyle.LIGHT_BLOCK;
    }
}
