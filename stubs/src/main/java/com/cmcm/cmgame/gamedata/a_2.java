// Stand-in for the cmgame mini-game SDK's app info (outside SDK, not served; shrunk name kept as the app
// writes it): the app id and the game host given at init; the stand-in shows no ads, so the ad slot ids go unused.
package com.cmcm.cmgame.gamedata;

public class a_2 {
    private String appId;
    private String appHost;

    public void a(String appId) {
        this.appId = appId;
    }

    public void b(String appHost) {
        this.appHost = appHost;
    }

    public void a(d adSlots) {
    }

    public String getAppId() {
        return appId;
    }

    public String getAppHost() {
        return appHost;
    }

    /** 广告位id */
    public static class d {
        public void a(String id) {
        }

        public void b(String id) {
        }

        public void c(String id) {
        }

        public void d(String id) {
        }
    }
}
