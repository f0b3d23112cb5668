/* Stand-in for a Tap interstitial ad: a show reports show, then close, on the main looper. */
package com.tapsdk.tapad;

import android.app.Activity;

public class TapInterstitialAd {

    public interface InterstitialAdInteractionListener {
        void onAdShow();

        void onAdClose();

        void onAdError();
    }

    private InterstitialAdInteractionListener listener;

    public void setInteractionListener(InterstitialAdInteractionListener listener) {
        this.listener = listener;
    }

    public void show(Activity activity) {
        TapAdSdk.MAIN.post(() -> {
            if (listener != null) {
                listener.onAdShow();
                listener.onAdClose();
            }
        });
    }
}
