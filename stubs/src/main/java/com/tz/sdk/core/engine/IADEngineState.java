// Stand-in for the TZ ad SDK's IADEngineState (outside SDK, not served): engine state listener.
package com.tz.sdk.core.engine;

public interface IADEngineState {
    void onStarting();

    void onStarted();

    void onFailed(int code, String message);

    void onIdle();
}
