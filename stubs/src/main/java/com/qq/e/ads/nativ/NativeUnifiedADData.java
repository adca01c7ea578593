// Stand-in for the GDT ad SDK's NativeUnifiedADData (Tencent, not served): a native ad's texts.
package com.qq.e.ads.nativ;

public interface NativeUnifiedADData {
    String getTitle();

    String getDesc();

    String getIconUrl();
}
