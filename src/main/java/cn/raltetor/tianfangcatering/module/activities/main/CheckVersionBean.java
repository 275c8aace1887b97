/*
 * Maps the version file onto nested holders: metaData, then latestAppClient, then android. Only
 * the innermost level carries data: the newest Android version name, the forced-update threshold,
 * the release notes and the APK address. A reader has to step through metaData, latestAppClient
 * and android in turn. Any level the file leaves unset stays null, so each step needs a null check
 * before going deeper.
 */
package cn.raltetor.tianfangcatering.module.activities.main;

/**
 * The version file (AppConfig.BASE_ONLINE_URL + AppConfig.UPDATE_IP): the latest client of
 * each platform.
 */
public class CheckVersionBean {

    /**
     * Root of the file; null if the file has no metaData.
     */
    private MetaDataBean metaData;

    public MetaDataBean getMetaData() {
        return metaData;
    }

    public void setMetaData(MetaDataBean metaData) {
        this.metaData = metaData;
    }

    public static class MetaDataBean {

        /**
         * Holds the latest client for each platform.
         */
        private LatestAppClientBean latestAppClient;

        public LatestAppClientBean getLatestAppClient() {
            return latestAppClient;
        }

        public void setLatestAppClient(LatestAppClientBean latestAppClient) {
            this.latestAppClient = latestAppClient;
        }

        public static class LatestAppClientBean {

            /**
             * Only the Android entry has a field here.
             */
            private AndroidBean android;

            public AndroidBean getAndroid() {
                return android;
            }

            public void setAndroid(AndroidBean android) {
                this.android = android;
            }

            /**
             * The versions are dotted strings, so they must be compared part by part as numbers.
             * For example, 1.10.0 is newer than 1.9.0, although a plain string comparison ranks it
             * lower.
             */
            public static class AndroidBean {

                /**
                 * Latest version name, dotted numbers such as 1.2.0.
                 */
                private String version;
                /**
                 * Versions below this one must update; may be null.
                 */
                private String forceVersion;
                /**
                 * What is new; a literal \n separates lines.
                 */
                private String describe;
                /**
                 * Where the APK is downloaded from.
                 */
                private String appUrl;

                public String getVersion() {
                    return version;
                }

                public void setVersion(String version) {
                    this.version = version;
                }

                public String getForceVersion() {
                    return forceVersion;
                }

                public void setForceVersion(String forceVersion) {
                    this.forceVersion = forceVersion;
                }

                public String getDescribe() {
                    return describe;
                }

                public void setDescribe(String describe) {
                    this.describe = describe;
                }

                public String getAppUrl() {
                    return appUrl;
                }

                public void setAppUrl(String appUrl) {
                    this.appUrl = appUrl;
                }
            }
        }
    }
}
