/*
 * Implements AdsBasic's reward video on GDTAdSdk. Each load builds a new RewardVideoAD with its
 * own listener and server-side verification for the user, and the isLoaded flag records whether an
 * ad is ready. showRewardVideoAd plays the ad when it is loaded and valid; otherwise it reloads
 * and reports failure. A reward reports success half a second later and then loads the next ad.
 * Interstitial and banner loads do nothing.
 */
package org.cocos2dx.javascript.ads;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.ads.rewardvideo.ServerSideVerificationOptions;
import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.util.AdError;

import java.util.Map;

public class Youlianghui extends AdsBasic {
    private RewardVideoAD rewardVideoAD;
    private static final String TAG = Youlianghui.class.getName();
    /**
     * Set by onADLoad and cleared by onADShow. showRewardVideoAd reads this flag, not
     * rewardVideoAD, to decide whether an ad is ready.
     */
    private boolean isLoaded = false;
    private String appId="YOUR_APP_ID";
    private String rewardPosId = "4016254244065501";

    public void init(Context context)
    {
        GDTAdSdk.init(context, appId);
        _isInit = true;
    }

    @Override
    public int getECPM() {
        // Reads the eCPM of the current RewardVideoAD whether or not it has loaded. Only before
        // the first load is the object null, giving 0.
        if(rewardVideoAD != null) {
            return rewardVideoAD.getECPM();
        }
        return 0;
    }

    @Override
    public boolean isLoaded() {
        return isLoaded;
    }

    @Override
    public void loadRewardVideoAd(String userID, Activity activity) {
        rewardVideoAD = null;
        // Each load creates a new listener, so rewarded starts false for every ad.
        rewardVideoAD = new RewardVideoAD(activity, rewardPosId, new RewardVideoADListener() {
            // Set once onReward has come for this ad.
            boolean rewarded = false;

            @Override
            public void onADLoad() {
                Log.d(TAG, "onADLoad: ");
                isLoaded = true;
            }

            @Override
            public void onVideoCached() {
                Log.d(TAG, "onVideoCached: ");
            }

            @Override
            public void onADShow() {
                Log.d(TAG, "onADShow: ");
                isLoaded = false;
            }

            @Override
            public void onADExpose() {
                Log.d(TAG, "onADExpose: ");
            }

            @Override
            public void onReward(Map<String, Object> map) {
                Log.d(TAG, "onReward: ");
                rewarded = true;
                // Success and the next load wait 500 ms on a Handler bound to the current thread's
                // Looper.
                new Handler().postDelayed(() -> {
                    succeed();
                    loadRewardVideoAd(userID, activity);
                }, 500);
            }

            @Override
            public void onADClick() {
                Log.d(TAG, "onADClick: ");
            }

            @Override
            public void onVideoComplete() {
                Log.d(TAG, "onVideoComplete: ");

            }

            @Override
            public void onADClose() {
                Log.d(TAG, "onADClose: ");
                // Closed before the reward: failure is reported, so the game does not wait.
                if (!rewarded) {
                    failure();
                }
            }

            @Override
            public void onError(AdError adError) {
                // A failed load only logs, and isLoaded keeps its value.
                Log.d(TAG, "onError: " + adError.getErrorCode() + "|" +adError.getErrorMsg());

            }
        });
        // The user id goes into the verification options before loadAD, so it is attached to this
        // load.
        ServerSideVerificationOptions options = new ServerSideVerificationOptions.Builder()
                .setUserId(userID)
                .build();
        rewardVideoAD.setServerSideVerificationOptions(options);
        rewardVideoAD.loadAD();
    }

    @Override
    public boolean showRewardVideoAd(String userID, Activity activity) {
        if (!isLoaded) {
            loadRewardVideoAd(userID, activity);
            failure();
            return false;
        }
        // A loaded but invalid ad is handled like a missing one: a new load starts and failure is
        // reported at once.
        if(rewardVideoAD.isValid())
        {
            // rewardVideoAD is not cleared here. onADShow clears isLoaded, and the next load
            // replaces the object.
            rewardVideoAD.showAD();
            return true;
        }
        else {
            loadRewardVideoAd(userID, activity);
            failure();
            return false;
        }

    }

    @Override
    public void loadInterstitialAd(Activity activity) {

    }

    @Override
    public void loadBannerAd(Activity activity) {

    }
}
