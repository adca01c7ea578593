// Stand-in for the Pangle short-video SDK's DPSdk (ad/content SDK, not served): hands out stand-in widgets.
package com.bytedance.sdk.dp;

public final class DPSdk {
    private static final Factory FACTORY = new Factory();

    public static Factory factory() {
        return FACTORY;
    }

    public static final class Factory {
        public IDPWidget createDraw(DPWidgetDrawParams params) {
            return new IDPWidget();
        }
    }
}
