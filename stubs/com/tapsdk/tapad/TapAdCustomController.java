/* Stand-in for the Tap ad SDK's device-data controller; the stand-in asks it nothing. */
package com.tapsdk.tapad;

public interface TapAdCustomController {
    boolean isCanUsePhoneState();

    String getDevImei();

    boolean isCanUseWifiState();

    boolean isCanUseWriteExternal();

    String getDevOaid();

    boolean isCanUseLocation();

    TapAdLocation getTapAdLocation();

    CustomUser provideCustomUser();

    boolean isCanUseAndroidId();

    boolean alist();
}
