// Stand-in for Tencent TMSDK's AbsTMSConfig (not served): the app tells the coin SDK its server.
package com.tmsdk.module.coin;

public abstract class AbsTMSConfig {
    public abstract String getServerAddress();
}
