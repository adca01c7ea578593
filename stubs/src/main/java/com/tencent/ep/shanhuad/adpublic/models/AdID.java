// Stand-in for the ShanHu ad SDK's AdID (Tencent, not served): an ad position and its size.
package com.tencent.ep.shanhuad.adpublic.models;

public class AdID {
    public int posID;
    public String name;
    public int width;
    public int height;

    public AdID(int posID, String name, int width, int height) {
        this.posID = posID;
        this.name = name;
        this.width = width;
        this.height = height;
    }
}
