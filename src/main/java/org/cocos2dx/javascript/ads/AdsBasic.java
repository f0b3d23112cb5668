/*
 * Defines the shared contract for reward-video ad providers. Each subclass loads and shows ads
 * through its own SDK and reports the outcome of each view through succeed or failure. Those two
 * methods pass the result to the game's AppActivity callbacks.
 */
package org.cocos2dx.javascript.ads;

import android.app.Activity;
import android.content.Context;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.lib.Cocos2dxHelper;

public abstract class AdsBasic {

    /**
     * Each subclass sets this to true as the last step of its init.
     */
    protected boolean _isInit = false;
    public boolean isInit() {
        return _isInit;
    }
    public abstract boolean isLoaded();
    public abstract void init(Context context);
    public abstract int getECPM();
    public abstract void loadRewardVideoAd(String userID, Activity activity);
    public abstract boolean showRewardVideoAd(String userID, Activity activity);
    public abstract void loadInterstitialAd(Activity activity);
    public abstract void loadBannerAd(Activity activity);

    /**
     * The callback is posted with runOnGLThread, so it runs on the Cocos2d-x GL thread whichever
     * thread the ad SDK calls from; failure does the same for the fail callback.
     */
    public void succeed()
    {
        Cocos2dxHelper.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                AppActivity.rewardAdsCallback();
            }
        });
    }

    public void failure()
    {
        Cocos2dxHelper.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                AppActivity.rewardAdsFailCallback();
            }
        });
    }
}
