/* Stand-in for a Tap splash ad: shows a placeholder over the activity and times over after its countdown. */
package com.tapsdk.tapad;

import android.app.Activity;
import android.view.ViewGroup;

public class TapSplashAd {

    public interface AdInteractionListener {
        void onAdSkip();

        void onAdTimeOver();
    }

    private final AdRequest request;
    private AdInteractionListener listener;

    TapSplashAd(AdRequest request) {
        this.request = request;
    }

    public void setSplashInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    public void show(Activity activity) {
        activity.addContentView(TapAdSdk.placeholder(activity, "Tap splash " + request.spaceId),
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // This stub always times out after SPLASH_MILLIS and never calls onAdSkip, which the Tap
        // SDK sends when the user skips.
        TapAdSdk.MAIN.postDelayed(() -> {
            if (listener != null) {
                listener.onAdTimeOver();
            }
        }, TapAdSdk.SPLASH_MILLIS);
    }
}
