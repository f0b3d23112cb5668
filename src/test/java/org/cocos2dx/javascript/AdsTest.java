/*
 * Exercises AdsMgr and each ad network class through AppActivity's static entry points. It checks
 * what the game would hear by reading the log that the engine's JS bridge writes for each
 * evalString call. setUp resets AdsMgr and the SDK flags, starts AppActivity and initialises every
 * network, so each test begins with nothing loaded. Flags on each SDK class choose fill, eCPM and
 * early close per test.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.kwad.sdk.api.KsAdSDK;
import com.qq.e.comm.managers.GDTAdSdk;
import com.tapsdk.tapad.TapAdSdk;

import org.cocos2dx.javascript.ads.AdsBasic;
import org.cocos2dx.javascript.ads.Kuaishou;
import org.cocos2dx.javascript.ads.TapADN;
import org.cocos2dx.javascript.ads.Youlianghui;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    /**
     * These are the bridge's log lines when AppActivity sends the reward or failure callback to
     * the game.
     */
    private static final String REWARD = "evalString: rewardAdsCallback()";
    private static final String FAIL = "evalString: rewardAdsFailCallback()";

    private AppActivity app;

    @Before
    public void setUp() throws Exception {
        SplashChainTest.resetAds();
        app = Robolectric.buildActivity(AppActivity.class).setup().get();
        AdsMgr.getInstance().init(app.getApplicationContext());
    }

    private static List<String> logs(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(log -> log.msg).collect(Collectors.toList());
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void rewardShowsOnTheLoadedNetworkWithTheHigherEcpm() {
        // TapAdSdk does not fill, so only the GDTAdSdk and KsAdSDK networks can load, at eCPM 300
        // and 500.
        TapAdSdk.noFill = true;
        GDTAdSdk.ecpm = 300;
        KsAdSDK.setEcpm(500);
        AppActivity.showRewardVideoAd("user-1");
        idle();
        // On the first call nothing is loaded yet, so the game hears failure while every
        // initialised network starts a load.
        assertEquals(List.of(FAIL), logs(Cocos2dxJavascriptJavaBridge.TAG));

        AppActivity.showRewardVideoAd("user-1");
        idle();
        // On the second call Kuaishou wins with 500 over 300 and receives the user id as its
        // third-party user id, while Youlianghui logs no show.
        assertEquals(List.of(FAIL, REWARD), logs(Cocos2dxJavascriptJavaBridge.TAG));
        assertTrue(logs("KsAdSDK").get(0).endsWith("extra:{thirdUserId=user-1}"));
        assertTrue(logs(Youlianghui.class.getName()).stream().noneMatch(msg -> msg.startsWith("onADShow")));
    }

    @Test
    public void eachNetworkRewardsTheGameFromItsOwnShow() {
        // Each network on its own, once loaded and shown, sends exactly one reward callback within
        // 500 ms.
        for (AdsBasic ad : new AdsBasic[]{new TapADN(), new Youlianghui(), new Kuaishou()}) {
            ShadowLog.clear();
            ad.init(app);
            ad.loadRewardVideoAd("user-2", app);
            idle();
            assertTrue(ad.showRewardVideoAd("user-2", app));
            SplashChainTest.idleFor(500);
            assertEquals(ad.getClass().getName(), List.of(REWARD), logs(Cocos2dxJavascriptJavaBridge.TAG));
        }
    }

    @Test
    public void eachNetworkReportsFailureWhenClosedBeforeTheReward() {
        // Closing before the reward must give only the failure callback, for every network.
        TapAdSdk.closeEarly = true;
        GDTAdSdk.closeEarly = true;
        KsAdSDK.closeEarly = true;
        for (AdsBasic ad : new AdsBasic[]{new TapADN(), new Youlianghui(), new Kuaishou()}) {
            ShadowLog.clear();
            ad.init(app);
            ad.loadRewardVideoAd("user-3", app);
            idle();
            assertTrue(ad.showRewardVideoAd("user-3", app));
            SplashChainTest.idleFor(500);
            assertEquals(ad.getClass().getName(), List.of(FAIL), logs(Cocos2dxJavascriptJavaBridge.TAG));
            // Kuaishou also loads its next ad at once.
            assertEquals(ad instanceof Kuaishou, ad.isLoaded());
        }
    }

    @Test
    public void rewardShowWithNoUsableAdFailsAndLoadsAnew() {
        TapADN tap = new TapADN();
        tap.init(app);
        // Showing with nothing loaded returns false and starts a load, so TapADN is loaded once
        // the looper runs.
        assertFalse(tap.showRewardVideoAd("user-4", app));
        idle();
        assertTrue(tap.isLoaded());

        Kuaishou kuaishou = new Kuaishou();
        kuaishou.init(app);
        kuaishou.loadRewardVideoAd("user-4", app);
        idle();
        // Waiting out the reward validity leaves an expired Kuaishou ad. Show refuses it, and
        // after the looper runs the next show succeeds.
        SplashChainTest.idleFor(KsAdSDK.REWARD_VALID_MILLIS);
        assertFalse(kuaishou.showRewardVideoAd("user-4", app));
        idle();
        assertTrue(kuaishou.showRewardVideoAd("user-4", app));
        idle();
        // Two refusals and then one successful show give FAIL, FAIL, REWARD.
        assertEquals(List.of(FAIL, FAIL, REWARD), logs(Cocos2dxJavascriptJavaBridge.TAG));
    }

    @Test
    public void interstitialAskedForFirstShows() {
        AppActivity.loadInterstitialAd();
        idle();
        // Asking for an interstitial shows it on TapADN, which logs onShow.
        assertTrue(logs(TapADN.class.getName()).contains("onShow"));
    }

    @Test
    public void bannerIsAddedAtTheBottom() {
        AppActivity.loadBannerAd();
        idle();
        ViewGroup content = app.findViewById(android.R.id.content);
        // The banner joins the game's view as a second child of the content frame, laid out with
        // bottom gravity.
        assertEquals(2, content.getChildCount());
        assertEquals(Gravity.BOTTOM, ((FrameLayout.LayoutParams) content.getChildAt(1).getLayoutParams()).gravity);
    }
}
