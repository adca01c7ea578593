// Stand-in for the cmgame mini-game SDK's app info (outside SDK, not served; shrunk name kept as the app
// writes it): the app id, the game host and the ad slot ids given at init.
package com.cmcm.cmgame.gamedata;

public class a_2 {
    private String appId;
    private String appHost;
    private d adSlots;

    public void a(String appId) {
        this.appId = appId;
    }

    public void b(String appHost) {
        this.appHost = appHost;
    }

    public void a(d adSlots) {
        this.adSlots = adSlots;
    }

    public String getAppId() {
        return appId;
    }

    public String getAppHost() {
        return appHost;
    }

    /** 广告位id */
    public static class d {
        public String rewardVideoId;
        public String fullVideoId;
        public String bannerId;
        public String interactionId;

        public void a(String id) {
            rewardVideoId = id;
        }

        public void b(String id) {
            bannerId = id;
        }

        public void c(String id) {
            fullVideoId = id;
        }

        public void d(String id) {
            interactionId = id;
        }
    }
}
