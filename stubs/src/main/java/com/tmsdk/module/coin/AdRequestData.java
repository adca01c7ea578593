// Stand-in for Tencent TMSDK's AdRequestData (not served): the ad position of a request.
package com.tmsdk.module.coin;

public class AdRequestData {
    public int positionId;

    public AdRequestData(int positionId) {
        this.positionId = positionId;
    }
}
