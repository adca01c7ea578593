// Stand-in for the cmgame mini-game SDK's BaseActivity2 (outside SDK, not served): sets the layout, then reads
// the intent and binds the views.
package com.cmcm.cmgame.activity;

import android.app.Activity;
import android.os.Bundle;

public abstract class BaseActivity2 extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        initData();
        initViews();
    }

    public abstract int getLayoutId();

    protected abstract void initData();

    protected abstract void initViews();
}
