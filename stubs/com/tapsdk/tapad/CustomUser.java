/* Stand-in for the Tap ad SDK's user attributes; the stand-in targets no one and keeps none. */
package com.tapsdk.tapad;

public class CustomUser {

    public static class Builder {
        public Builder withRealAge(int realAge) {
            return this;
        }

        public Builder withRealSex(int realSex) {
            return this;
        }

        public Builder withNewUserStatus(int newUserStatus) {
            return this;
        }

        public Builder withPayedUserStatus(int payedUserStatus) {
            return this;
        }

        public Builder withBeginMissionFinished(int beginMissionFinished) {
            return this;
        }

        public Builder withAvatarPayedToolCnt(int avatarPayedToolCnt) {
            return this;
        }

        public CustomUser build() {
            return new CustomUser();
        }
    }
}
