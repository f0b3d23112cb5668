/* Stand-in for the Tap ad SDK's request: space id and reward. */
package com.tapsdk.tapad;

public class AdRequest {
    final long spaceId;
    final String rewordName;
    final int rewordAmount;

    private AdRequest(Builder builder) {
        spaceId = builder.spaceId;
        rewordName = builder.rewordName;
        rewordAmount = builder.rewordAmount;
    }

    /**
     * Only three settings here; the real builder takes more.
     */
    public static class Builder {
        private long spaceId;
        private String rewordName;
        private int rewordAmount;

        public Builder withSpaceId(long spaceId) {
            this.spaceId = spaceId;
            return this;
        }

        public Builder withRewordName(String rewordName) {
            this.rewordName = rewordName;
            return this;
        }

        public Builder withRewordAmount(int rewordAmount) {
            this.rewordAmount = rewordAmount;
            return this;
        }

        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}
