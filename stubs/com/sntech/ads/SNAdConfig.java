package com.sntech.ads;

/**
 * Stand-in for the SN ad SDK's configuration (com.sntech.ads): an ad service is not rebuilt here.
 */
public interface SNAdConfig {
    String getAppId();

    String getChannel();

    boolean isDebug();

    String getMainProcessName();

    final class Builder {
        private String appId;
        private String channel;
        private boolean debug;

        public static Builder newBuilder() {
            return new Builder();
        }

        public Builder withAppId(String appId) {
            this.appId = appId;
            return this;
        }

        public Builder withDebug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public Builder withChannel(String channel) {
            this.channel = channel;
            return this;
        }

        public SNAdConfig build() {
            String id = appId;
            String ch = channel;
            boolean dbg = debug;
            return new SNAdConfig() {
                public String getAppId() {
                    return id;
                }

                public String getChannel() {
                    return ch;
                }

                public boolean isDebug() {
                    return dbg;
                }

                public String getMainProcessName() {
                    return null;
                }
            };
        }
    }
}
