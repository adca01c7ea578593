// Stand-in for the Xianwan offer wall's XWADPageConfig (offer-wall SDK, not served): what the wall page shows.
package com.xianwan.sdklibrary.helper;

public final class XWADPageConfig {
    public String userId;
    public int pageType;
    public int actionBarBackImageRes;
    public String msaOAID;

    public static final class Builder {
        private final XWADPageConfig config = new XWADPageConfig();

        public Builder(String userId) {
            config.userId = userId;
        }

        public Builder pageType(int pageType) {
            config.pageType = pageType;
            return this;
        }

        public Builder actionBarBackImageRes(int resId) {
            config.actionBarBackImageRes = resId;
            return this;
        }

        public Builder msaOAID(String oaid) {
            config.msaOAID = oaid;
            return this;
        }

        public XWADPageConfig build() {
            return config;
        }
    }
}
