/*
 * Stand-in for a Kuaishou splash ad: a placeholder view that starts when handed out and ends with
 * onAdShowEnd after its countdown. The SDK shows one mini window at a time; its box and listener
 * are kept for the caller to see.
 */
package com.kwad.sdk.api;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

public class KsSplashScreenAd {

    public interface SplashScreenAdInteractionListener {
        void onAdClicked();

        void onAdShowError(int code, String extra);

        void onAdShowEnd();

        void onAdShowStart();

        void onSkippedAd();

        void onDownloadTipsDialogShow();

        void onDownloadTipsDialogDismiss();

        void onDownloadTipsDialogCancel();
    }

    private final long posId;
    public static Rect miniWindowRect;
    public static SplashScreenAdInteractionListener miniWindowListener;

    KsSplashScreenAd(long posId) {
        this.posId = posId;
    }

    public View getView(Context context, SplashScreenAdInteractionListener listener) {
        View view = KsAdSDK.placeholder(context, "Kuaishou splash " + posId);
        view.setOnClickListener(v -> listener.onAdClicked());
        play(listener);
        return view;
    }

    public boolean showSplashMiniWindowIfNeeded(Context context, SplashScreenAdInteractionListener listener, Rect anchorRect) {
        miniWindowRect = anchorRect;
        miniWindowListener = listener;
        play(listener);
        return true;
    }

    private static void play(SplashScreenAdInteractionListener listener) {
        KsAdSDK.MAIN.post(listener::onAdShowStart);
        KsAdSDK.MAIN.postDelayed(listener::onAdShowEnd, KsAdSDK.SPLASH_MILLIS);
    }
}
