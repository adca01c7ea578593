// Stand-in for the TZ report SDK's UpStream (outside SDK, not served): the media config the report server answers.
package com.tz.sdk.report.network.response.data;

public class UpStream {
    private Sh sh;

    public Sh getSh() {
        return sh;
    }

    @Override
    public String toString() {
        return "UpStream{sh=" + sh + "}";
    }

    public static class Sh {
        private String app_id;
        private String app_secret;
        private String package_name;

        public String getApp_id() {
            return app_id;
        }

        public String getApp_secret() {
            return app_secret;
        }

        public String getPackage_name() {
            return package_name;
        }
    }
}
