/* Stand-in for the mediation SDK's splash-eye listener. */
package com.velrilio.sdk.splash;

public interface WMSplashEyeAdListener {
    void onAdDismiss(boolean isSupportEyeSplash);
}
