// Stand-in for the TZ ad SDK's ADEngineConfig (outside SDK, not served): engine settings and their builder.
// The stand-in runs offline (no TZ report server), so a built config is not online.
package com.tz.sdk.core.engine;

import android.content.Context;
import android.text.TextUtils;

import com.tz.sdk.core.ad.ADSource;
import com.tz.sdk.core.utils.LogUtil;

public final class ADEngineConfig {
    public boolean online;
    public ADSource[] sources;
    public String mediaId;
    public String tzKey;
    public String tzSecret;
    public String channel;
    public ConfigChangeListener configChangeListener;
    public boolean logEnabled;
    public boolean verbose;
    public boolean forTest;
    public boolean allowAutoNetworkSwitch = true;
    public String uuid;

    public boolean isLogEnabled() {
        return logEnabled;
    }

    public boolean isForTest() {
        return forTest;
    }

    public boolean isAllowAutoNetworkSwitch() {
        return allowAutoNetworkSwitch;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    @Override
    public String toString() {
        return "ADEngineConfig{online=" + online + ", mediaId='" + mediaId + "', channel='" + channel
                + "', log=" + logEnabled + ", verbose=" + verbose + ", forTest=" + forTest + ", uuid='" + uuid + "'}";
    }

    public interface ConfigChangeListener {
        void onConfigChanged();
    }

    public static final class Builder {
        public final ADEngineConfig config = new ADEngineConfig();

        public Builder(Context context) {
        }

        public Builder log(boolean log) {
            config.logEnabled = log;
            return this;
        }

        public Builder verbose(boolean verbose) {
            config.verbose = verbose;
            return this;
        }

        /** 在线配置需要媒体id、key和secret */
        public boolean isValid() {
            return !TextUtils.isEmpty(config.mediaId) && !TextUtils.isEmpty(config.tzKey)
                    && !TextUtils.isEmpty(config.tzSecret);
        }

        public ADEngineConfig build() {
            LogUtil.enabled = config.logEnabled;
            LogUtil.verbose = config.verbose;
            return config;
        }
    }
}
