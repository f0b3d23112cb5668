/*
 * Stand-in for a Tap reward video: a show plays show, video complete, the request's reward and
 * close on the main looper.
 */
package com.tapsdk.tapad;

import android.app.Activity;

public class TapRewardVideoAd {

    public interface RewardAdInteractionListener {
        void onAdShow();

        void onAdClose();

        void onVideoComplete();

        void onVideoError();

        void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int code, String msg);

        void onSkippedVideo();
    }

    private final AdRequest request;
    private RewardAdInteractionListener listener;

    TapRewardVideoAd(AdRequest request) {
        this.request = request;
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showRewardVideoAd(Activity activity) {
        // Show, completion, reward and close all come at once in a single posted task, with no
        // playback time, unlike a real video, whose completion comes only after it plays.
        TapAdSdk.MAIN.post(() -> {
            if (listener == null) {
                return;
            }
            listener.onAdShow();
            if (TapAdSdk.closeEarly) {
                listener.onSkippedVideo();
                listener.onAdClose();
                return;
            }
            listener.onVideoComplete();
            listener.onRewardVerify(request.rewordAmount > 0, request.rewordAmount, request.rewordName, 0, "");
            listener.onAdClose();
        });
    }
}
