/*
 * Stand-in for a Kuaishou reward video: showing it plays start, end, reward and dismiss on the main
 * looper, and logs the reward callback data the server side would get. It is enabled until shown or
 * REWARD_VALID_MILLIS after its load.
 */
package com.kwad.sdk.api;

import android.app.Activity;
import android.os.SystemClock;
import android.util.Log;

public class KsRewardVideoAd {

    public interface RewardAdInteractionListener {
        void onAdClicked();

        void onPageDismiss();

        void onVideoPlayError(int code, int extra);

        void onVideoPlayEnd();

        void onVideoPlayStart();

        void onVideoSkipToEnd(long playDuration);

        void onRewardVerify();

        void onExtraRewardVerify(int rewardType);

        void onRewardStepVerify(int taskType, int currentTaskStatus);
    }

    private final KsScene scene;
    private final int ecpm;
    private final long loadedAt = SystemClock.uptimeMillis();
    private boolean shown = false;
    private RewardAdInteractionListener listener;

    KsRewardVideoAd(KsScene scene, int ecpm) {
        this.scene = scene;
        this.ecpm = ecpm;
    }

    public int getECPM() {
        return ecpm;
    }

    public boolean isAdEnable() {
        return !shown && SystemClock.uptimeMillis() - loadedAt < KsAdSDK.REWARD_VALID_MILLIS;
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    /** The play config is not used by this stand-in. */
    public void showRewardVideoAd(Activity activity, Object videoPlayConfig) {
        shown = true;
        KsAdSDK.MAIN.post(() -> {
            if (listener == null) {
                return;
            }
            listener.onVideoPlayStart();
            if (KsAdSDK.closeEarly) {
                listener.onPageDismiss();
                return;
            }
            listener.onVideoPlayEnd();
            Log.i("KsAdSDK", "reward callback posId:" + scene.posId + " extra:" + scene.rewardCallbackExtraData);
            listener.onRewardVerify();
            listener.onPageDismiss();
        });
    }
}
