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

    private interface Failure {
        void onError(int code, String msg);
    }

    private static void answer(Failure failure, Runnable fill) {
        KsAdSDK.MAIN.post(() -> {
            if (!KsAdSDK.initialised) {
                failure.onError(40001, "sdk not initialised");
            } else if (KsAdSDK.noFill) {
                failure.onError(40003, "no ad");
            } else {
                fill.run();
            }
        });
    }

    public void loadSplashScreenAd(KsScene scene, SplashScreenAdListener listener) {
        answer(listener::onError, () -> {
            // Always reports one ad, where the real SDK reports how many the server returned.
            listener.onRequestResult(1);
            listener.onSplashScreenAdLoad(new KsSplashScreenAd(scene.posId));
        });
    }

    public void loadRewardVideoAd(KsScene scene, RewardVideoAdListener listener) {
        answer(listener::onError, () -> {
            // One video whatever the scene asks, its eCPM taken from KsAdSDK.setEcpm instead of
            // the ad server.
            List<KsRewardVideoAd> ads = Collections.singletonList(new KsRewardVideoAd(scene, KsAdSDK.nextEcpm()));
            listener.onRewardVideoResult(ads);
            listener.onRewardVideoAdLoad(ads);
        });
    }

    public void loadDrawAd(KsScene scene, DrawAdListener listener) {
        answer(listener::onError, () -> {
            List<KsDrawAd> ads = new ArrayList<>();
            for (int i = 0; i < scene.adNum; i++) {
                ads.add(new KsDrawAd(scene.posId, KsAdSDK.nextEcpm()));
            }
            listener.onDrawAdLoad(ads);
        });
    }
}
