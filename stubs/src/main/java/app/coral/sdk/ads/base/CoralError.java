// Stand-in for the Coral SDK's ad error (outside SDK, not served): an ad error code and message.
package app.coral.sdk.ads.base;

import com.tz.sdk.core.ad.ADError;

public class CoralError extends ADError {
    public CoralError(int code) {
        super(code, "coral ad error " + code);
    }

    public CoralError(int code, String message) {
        super(code, message);
    }
}
