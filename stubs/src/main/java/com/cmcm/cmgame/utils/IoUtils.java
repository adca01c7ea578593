// Stand-in for the cmgame mini-game SDK's IoUtils (outside SDK, not served): close without throwing.
package com.cmcm.cmgame.utils;

import java.io.Closeable;
import java.io.IOException;

public final class IoUtils {

    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }
}
