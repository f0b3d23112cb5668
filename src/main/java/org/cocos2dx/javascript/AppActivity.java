package org.cocos2dx.javascript;

import android.os.Bundle;

import org.cocos2dx.javascript.privacy.Privacy;
import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

/**
 * The game's activity, where the game meets Java: the static methods below are called by the game
 * through the engine's reflection bridge, and the callbacks tell the game's JS handlers.
 */
public class AppActivity extends Cocos2dxActivity {

    private static AppActivity app;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every static method below needs this set, so it must not be called before onCreate.
        app = this;
    }

    public static void rewardAdsCallback() {
        // Runs a call to the game's JS function of this name.
        Cocos2dxJavascriptJavaBridge.evalString("rewardAdsCallback()");
    }

    public static void rewardAdsFailCallback() {
        Cocos2dxJavascriptJavaBridge.evalString("rewardAdsFailCallback()");
    }

    public static void showRewardVideoAd(final String userID) {
        // Game calls arrive off the UI thread. Ad work is posted to it.
        app.runOnUiThread(() -> AdsMgr.getInstance().showRewardVideoAd(userID, app));
    }

    public static void loadInterstitialAd() {
        app.runOnUiThread(() -> AdsMgr.getInstance().loadInterstitialAd(app));
    }

    public static void loadBannerAd() {
        app.runOnUiThread(() -> AdsMgr.getInstance().loadBannerAd(app));
    }

    public static void showProtocol(final String type) {
        app.runOnUiThread(() -> new Privacy(app).showProtocol(type));
    }
}
