/*
 * Stand-in for the Kuaishou ad SDK's loader. Every answer comes on the main looper, never inside
 * the call: an error when the SDK was never initialised or noFill is set, else test ads.
 */
package com.kwad.sdk.api;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class KsLoadManager {

    public interface SplashScreenAdListener {
        void onError(int code, String msg);

        void onRequestResult(int adNumber);

        void onSplashScreenAdLoad(KsSplashScreenAd splashScreenAd);
    }

    public interface RewardVideoAdListener {
        void onError(int code, String msg);

        void onRewardVideoResult(List<KsRewardVideoAd> list);

        void onRewardVideoAdLoad(List<KsRewardVideoAd> list);
    }

    public interface DrawAdListener {
        void onError(int code, String msg);

        void onDrawAdLoad(List<KsDrawAd> list);
    }

    KsLoadManager() {
    }

    /** Null when the request can be filled, else the reason it can't. */
    private static String refusal() {
        if (!KsAdSDK.initialised) {
            return "sdk not initialised";
        }
        return KsAdSDK.noFill ? "no ad" : null;
    }

    public void loadSplashScreenAd(KsScene scene, SplashScreenAdListener listener) {
        KsAdSDK.MAIN.post(() -> {
            String refusal = refusal();
            if (refusal != null) {
                listener.onError(40003, refusal);
                return;
            }
            listener.onRequestResult(1);
            listener.onSplashScreenAdLoad(new KsSplashScreenAd(scene.posId));
        });
    }

    public void loadRewardVideoAd(KsScene scene, RewardVideoAdListener listener) {
        KsAdSDK.MAIN.post(() -> {
            String refusal = refusal();
            if (refusal != null) {
                listener.onError(40003, refusal);
                return;
            }
            List<KsRewardVideoAd> ads = Collections.singletonList(new KsRewardVideoAd(scene, KsAdSDK.nextEcpm()));
            listener.onRewardVideoResult(ads);
            listener.onRewardVideoAdLoad(ads);
        });
    }

    public void loadDrawAd(KsScene scene, DrawAdListener listener) {
        KsAdSDK.MAIN.post(() -> {
            String refusal = refusal();
            if (refusal != null) {
                listener.onError(40003, refusal);
                return;
            }
            List<KsDrawAd> ads = new ArrayList<>();
            for (int i = 0; i < scene.adNum; i++) {
                ads.add(new KsDrawAd(scene.posId, KsAdSDK.nextEcpm()));
            }
            listener.onDrawAdLoad(ads);
        });
    }
}
