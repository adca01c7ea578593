// Stand-in for the TZ ad SDK's ADContainer (outside SDK, not served): the layout that holds an ad's view;
// setting the ad lets the ad's module build its view around the one child.
package com.tz.sdk.core.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.tz.sdk.core.ad.ADModel;
import com.tz.sdk.core.engine.ADEngine;
import com.tz.sdk.core.module.IADModule;

public class ADContainer extends FrameLayout {

    public ADContainer(Context context) {
        super(context);
    }

    public ADContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdModel(ADModel model) {
        IADModule module = model == null ? null : ADEngine.getInstance(getContext()).getModule(model.source);
        if (module != null) {
            module.buildView(model, this, null);
        }
    }
}
