// Stand-in for the ShanHu ad SDK's H5BrowserListener (Tencent, not served): how the app opens an ad's app page or web page.
package com.tencent.ep.shanhuad.adpublic;

import com.tencent.ep.shanhuad.adpublic.models.AdMetaInfo;
import com.tencent.qqpim.discovery.AdDisplayModel;

public interface H5BrowserListener {
    void openAppDetailPage(AdMetaInfo adMetaInfo, AdDisplayModel adDisplayModel);

    void openH5(String url);
}
