// Stand-in for the ShanHu ad SDK's AdMetaInfo (Tencent, not served): the data of one ad.
package com.tencent.ep.shanhuad.adpublic.models;

public class AdMetaInfo {
    public String title;
    public String desc;
    public String icon;
    public String cta;
    public String packageName;
    public String downloadUrl;
    public int positionId;
}
