/*
 * Stand-in for the mediation SDK's splash adapter base: passes the adapter's reports back to the
 * host's listener.
 */
package com.velrilio.sdk.custom;

import android.app.Activity;
import android.view.ViewGroup;

import com.velrilio.sdk.base.WMAdapterError;
import com.velrilio.sdk.splash.IWMSplashEyeAd;

import java.util.Map;

public abstract class WMCustomSplashAdapter {

    /** What the host hears from the adapter. */
    public interface HostListener {
        void onLoadSuccess();

        void onLoadFail(WMAdapterError error);

        void onSplashAdShow();

        void onSplashAdClick();

        void onSplashAdClosed(IWMSplashEyeAd splashEyeAd);
    }

    private HostListener hostListener;

    /** Called by the host before a load. */
    public void setHostListener(HostListener hostListener) {
        this.hostListener = hostListener;
    }

    public void callLoadSuccess() {
        if (hostListener != null) {
            hostListener.onLoadSuccess();
        }
    }

    public void callLoadFail(WMAdapterError error) {
        if (hostListener != null) {
            hostListener.onLoadFail(error);
        }
    }

    public void callSplashAdShow() {
        if (hostListener != null) {
            hostListener.onSplashAdShow();
        }
    }

    public void callSplashAdClick() {
        if (hostListener != null) {
            hostListener.onSplashAdClick();
        }
    }

    public void callSplashAdClosed(IWMSplashEyeAd splashEyeAd) {
        if (hostListener != null) {
            hostListener.onSplashAdClosed(splashEyeAd);
        }
    }

    public abstract void loadAd(Activity activity, Map<String, Object> serverExtra);

    public abstract void showAd(Activity activity, ViewGroup container);
}
