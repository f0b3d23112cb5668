/* Stand-in for the Tap ad SDK's start-up settings; the stand-in reads none of them. */
package com.tapsdk.tapad;

public class TapAdConfig {

    public static class Builder {
        public Builder withMediaId(long mediaId) {
            return this;
        }

        public Builder withMediaName(String mediaName) {
            return this;
        }

        public Builder withMediaKey(String mediaKey) {
            return this;
        }

        public Builder withMediaVersion(String mediaVersion) {
            return this;
        }

        public Builder withTapClientId(String tapClientId) {
            return this;
        }

        public Builder enableDebug(boolean enableDebug) {
            return this;
        }

        public Builder withGameChannel(String gameChannel) {
            return this;
        }

        /**
         * The real SDK asks this controller before reading device data; here it is never stored.
         */
        public Builder withCustomController(TapAdCustomController controller) {
            return this;
        }

        public TapAdConfig build() {
            return new TapAdConfig();
        }
    }
}
