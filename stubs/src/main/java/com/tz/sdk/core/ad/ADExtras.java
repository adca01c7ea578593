// Stand-in for the TZ ad SDK's ADExtras (outside SDK, not served): chained extra parameters of a request.
package com.tz.sdk.core.ad;

import java.util.HashMap;

public class ADExtras<T> {
    public HashMap<String, Object> mExtras;

    public T with(String key, Object value) {
        if (mExtras == null) {
            mExtras = new HashMap<>();
        }
        mExtras.put(key, value);
        return (T) this;
    }

    public T with(HashMap map) {
        if (map != null) {
            if (mExtras == null) {
                mExtras = new HashMap<>();
            }
            mExtras.putAll(map);
        }
        return (T) this;
    }
}
