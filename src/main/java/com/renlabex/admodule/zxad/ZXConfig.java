/*
 * Holds an app ID and an app name, filled in through a fluent Builder whose setters return the
 * builder so calls can be chained. build copies the builder's current values into a new ZXConfig,
 * so one builder can produce several independent configs.
 */
package com.renlabex.admodule.zxad;

public class ZXConfig {

    public static class Builder {
        private String appId;
        private String appName;

        public Builder appId(String appId) {
            this.appId = appId;
            return this;
        }

        public Builder appName(String appName) {
            this.appName = appName;
            return this;
        }

        /**
         * Any field never set on the builder stays null in the result, and changing the builder
         * later does not affect configs already built.
         */
        public ZXConfig build() {
            ZXConfig zxConfig = new ZXConfig();
            zxConfig.setAppId(appId);
            zxConfig.setAppName(appName);
            return zxConfig;
        }
    }

    private String appId;
    private String appName;

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }
}
