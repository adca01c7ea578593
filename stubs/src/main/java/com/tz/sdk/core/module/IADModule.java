// Stand-in for the TZ ad SDK's IADModule (outside SDK, not served): an ad source module the engine loads.
package com.tz.sdk.core.module;

import android.content.Context;

import com.tz.sdk.core.ad.ADType;
import com.tz.sdk.core.engine.ADEngineConfig;
import com.tz.sdk.core.ui.ADContainer;

import java.util.HashMap;

public interface IADModule<T, L> {
    ADModuleError init(Context context, ADEngineConfig engineConfig);

    void onConfigChanged(ADEngineConfig engineConfig);

    void buildView(T ad, ADContainer container, L listener);

    void loadAd(Context context, ADType adType, int count, int width, int height, boolean reward,
                boolean skippable, HashMap<String, Object> extras, L listener);
}
