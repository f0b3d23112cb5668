package org.cocos2dx.javascript;

import android.app.Activity;
import android.content.Context;

import org.cocos2dx.javascript.ads.AdsBasic;
import org.cocos2dx.javascript.ads.Kuaishou;
import org.cocos2dx.javascript.ads.TapADN;
import org.cocos2dx.javascript.ads.Youlianghui;
import org.cocos2dx.lib.Cocos2dxHelper;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Holds one instance of each ad network, keyed by its class name, and hands the game's ad calls to
 * the initialised ones.
 */
public class AdsMgr {

    /**
     * Created on the first getInstance call and kept from then on.
     */
    private static AdsMgr instance;

    /**
     * Insertion order is kept: TapADN, Youlianghui, Kuaishou. Init, loads and tie-breaks follow
     * that order.
     */
    private final Map<String, AdsBasic> ads = new LinkedHashMap<>();

    private AdsMgr() {
        for (AdsBasic ad : new AdsBasic[]{new TapADN(), new Youlianghui(), new Kuaishou()}) {
            ads.put(ad.getClass().getName(), ad);
        }
    }

    public static AdsMgr getInstance() {
        if (instance == null) {
            instance = new AdsMgr();
        }
        return instance;
    }

    public void init(Context context) {
        for (AdsBasic ad : ads.values()) {
            ad.init(context);
        }
    }

    /**
     * The name is the network's fully qualified class name.
     */
    public boolean isInit(String name) {
        AdsBasic ad = ads.get(name);
        return ad != null && ad.isInit();
    }

    /**
     * Shows on the loaded network with the highest eCPM. With none loaded, each initialised network
     * starts a load for the next attempt and failure is reported at once.
     */
    public void showRewardVideoAd(String userID, Activity activity) {
        AdsBasic best = null;
        for (AdsBasic ad : ads.values()) {
            // The comparison is strict, so on equal eCPM the earlier network wins. With eCPMs of
            // 300 and 500, the one at 500 is shown.
            if (ad.isInit() && ad.isLoaded() && (best == null || ad.getECPM() > best.getECPM())) {
                best = ad;
            }
        }
        if (best != null) {
            best.showRewardVideoAd(userID, activity);
            return;
        }
        for (AdsBasic ad : ads.values()) {
            if (ad.isInit()) {
                ad.loadRewardVideoAd(userID, activity);
            }
        }
        // The game is told on the GL thread, even while fresh loads are only starting.
        Cocos2dxHelper.runOnGLThread(AppActivity::rewardAdsFailCallback);
    }

    public void loadInterstitialAd(Activity activity) {
        for (AdsBasic ad : ads.values()) {
            if (ad.isInit()) {
                ad.loadInterstitialAd(activity);
            }
        }
    }

    public void loadBannerAd(Activity activity) {
        for (AdsBasic ad : ads.values()) {
            if (ad.isInit()) {
                ad.loadBannerAd(activity);
            }
        }
    }
}
