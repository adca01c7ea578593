// Stand-in for the TZ ad SDK's ConfigError (outside SDK, not served): an engine configuration error.
package adsdk.internal.core.base.error;

import com.tz.sdk.core.ad.ADError;

public class ConfigError extends ADError {
    public ConfigError(int code, String description) {
        super(code, description == null ? "engine config missing or invalid" : description);
    }
}
