/*
 * Stand-in for the Tap ad SDK's loader. Every answer comes on the main looper, never inside the
 * call: an error when the SDK was never initialised or noFill is set, else a test ad.
 */
package com.tapsdk.tapad;

import android.content.Context;

public class TapAdNative {

    public interface SplashAdListener {
        void onError(int code, String message);

        void onSplashAdLoad(TapSplashAd ad);
    }

    public interface RewardVideoAdListener {
        void onError(int code, String message);

        void onRewardVideoCached(TapRewardVideoAd ad);

        void onRewardVideoAdLoad(TapRewardVideoAd ad);
    }

    public interface InterstitialAdListener {
        void onError(int code, String message);

        void onInterstitialAdLoad(TapInterstitialAd ad);
    }

    public interface BannerAdListener {
        void onError(int code, String message);

        void onBannerAdLoad(TapBannerAd ad);
    }

    private interface Failure {
        void onError(int code, String message);
    }

    private final Context context;

    TapAdNative(Context context) {
        this.context = context;
    }

    private static void answer(Failure failure, Runnable fill) {
        TapAdSdk.MAIN.post(() -> {
            if (!TapAdSdk.initialised) {
                // Both refusals use code -1, so only the message tells them apart; the real SDK
                // gives distinct codes.
                failure.onError(-1, "sdk not initialised");
            } else if (TapAdSdk.noFill) {
                failure.onError(-1, "no ad");
            } else {
                fill.run();
            }
        });
    }

    public void loadSplashAd(AdRequest request, SplashAdListener listener) {
        answer(listener::onError, () -> listener.onSplashAdLoad(new TapSplashAd(request)));
    }

    public void loadRewardVideoAd(AdRequest request, RewardVideoAdListener listener) {
        answer(listener::onError, () -> {
            TapRewardVideoAd ad = new TapRewardVideoAd(request);
            listener.onRewardVideoAdLoad(ad);
            listener.onRewardVideoCached(ad);
        });
    }

    public void loadInterstitialAd(AdRequest request, InterstitialAdListener listener) {
        // The request is ignored here, unlike the real SDK, which loads for its space id.
        answer(listener::onError, () -> listener.onInterstitialAdLoad(new TapInterstitialAd()));
    }

    public void loadBannerAd(AdRequest request, BannerAdListener listener) {
        answer(listener::onError, () -> listener.onBannerAdLoad(
                new TapBannerAd(TapAdSdk.placeholder(context, "Tap banner " + request.spaceId))));
    }
}
