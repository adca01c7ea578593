// Stand-in for the Coral SDK's task error (outside SDK, not served): an error code of a Coral request.
package coral.impl.ad.core.task;

import com.tz.sdk.core.ad.ADError;

public class CoralError extends ADError {
    public CoralError(int code) {
        super(code, "coral error " + code);
    }
}
