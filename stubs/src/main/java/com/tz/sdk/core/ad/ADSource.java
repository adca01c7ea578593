// Stand-in for the TZ ad SDK's ADSource (outside SDK, not served): where an ad comes from; the key is the module class.
package com.tz.sdk.core.ad;

public enum ADSource {
    RANDOM("", "随机"),
    CORAL("com.tz.sdk.module.Coral", "珊瑚"),
    GDT("com.tz.sdk.module.GDT", "广点通"),
    CSJ("com.tz.sdk.module.CSJ", "穿山甲"),
    BAIDU("com.tz.sdk.module.Baidu", "百度");

    private final String key;
    private final String name;

    ADSource(String key, String name) {
        this.key = key;
        this.name = name;
    }

    public String getKey() {
        return key;
    }

    public String getName() {
        return name;
    }
}
