/*
 * Checks both Kuaishou adapters against a host listener under Robolectric. The draw tests go
 * through loadDraw, which resets the captured results, wires a listener into a new native adapter,
 * loads with a code id and runs the main looper so the callbacks land before the asserts. The
 * splash test plays load, show, click and close in order, then drives the returned splash eye
 * through its mini window and destroy. setUp turns fill back on and sets three eCPM values before
 * each test.
 */
package com.velrilio.kuaishou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Looper;
import android.widget.FrameLayout;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsDrawAd;
import com.kwad.sdk.api.KsSplashScreenAd;
import com.kwad.sdk.api.SdkConfig;
import com.velrilio.sdk.WindMillError;
import com.velrilio.sdk.base.WMAdapterError;
import com.velrilio.sdk.custom.WMCustomNativeAdapter;
import com.velrilio.sdk.custom.WMCustomSplashAdapter;
import com.velrilio.sdk.natives.WMNativeAdData;
import com.velrilio.sdk.splash.IWMSplashEyeAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h780dp-xxhdpi")
public class KuaiShouAdapterTest {

    /**
     * These are filled by the host listener. loadDraw clears loaded and failure so an assert never
     * sees a previous load's result.
     */
    private List<WMNativeAdData> loaded;
    private String price;
    private WMAdapterError failure;
    private final List<String> splashEvents = new ArrayList<>();
    private IWMSplashEyeAd splashEyeAd;

    @Before
    public void setUp() {
        KsAdSDK.noFill = false;
        // With eCPMs 0, 300 and 500, a three-ad draw load should report the largest, "500", as its
        // price.
        KsAdSDK.setEcpm(0, 300, 500);
        KsAdSDK.init(RuntimeEnvironment.getApplication(), new SdkConfig.Builder().appId("test").build());
    }

    private KuaiShouNativeAdapter loadDraw(int biddingType, int adCount, String codeId) {
        loaded = null;
        failure = null;
        KuaiShouNativeAdapter adapter = new KuaiShouNativeAdapter();
        adapter.setup(biddingType, "hb-response", adCount, new WMCustomNativeAdapter.HostListener() {
            @Override
            public void onLoadSuccess(List<WMNativeAdData> ads, String adPrice) {
                loaded = ads;
                price = adPrice;
            }

            @Override
            public void onLoadFail(WMAdapterError error) {
                failure = error;
            }
        });
        adapter.loadAd(RuntimeEnvironment.getApplication(), new HashMap<>(), Map.of(KuaiShouNativeAdapter.CODE_ID, codeId));
        // Runs the queued main-looper tasks so the load's callbacks reach the listener before
        // loadDraw returns.
        shadowOf(Looper.getMainLooper()).idle();
        return adapter;
    }

    @Test
    public void drawLoadGivesTheHostTheAdsAndTheLargestEcpm() {
        loadDraw(1, 3, "123");
        assertEquals(3, loaded.size());
        assertEquals("500", price);
    }

    @Test
    public void drawLoadFailuresReachTheHost() {
        // No fill gives error 40003, an ad count of zero gives code 0, and a code id that is not a
        // number gives the adapter load error. None of these reach onLoadSuccess, so loaded is
        // still null after the last one.
        KsAdSDK.noFill = true;
        loadDraw(1, 3, "123");
        assertEquals(40003, failure.getErrorCode());
        KsAdSDK.noFill = false;
        loadDraw(1, 0, "123");
        assertEquals(0, failure.getErrorCode());
        loadDraw(1, 3, "not-a-number");
        assertEquals(WindMillError.ERROR_AD_ADAPTER_LOAD.getErrorCode(), failure.getErrorCode());
        assertNull(loaded);
    }

    @Test
    public void biddingTypeZeroAsksForOneAd() {
        // Bidding type 0 yields one ad even though three are asked for.
        loadDraw(0, 3, "123");
        assertEquals(1, loaded.size());
    }

    @Test
    public void lostBidReportsExposureFailedOnTheFirstAd() {
        // Losing to a winning eCPM of 800 marks only the first ad, with status 2 and that eCPM,
        // while the second ad gets no reason.
        loadDraw(1, 2, "123").notifyBiddingResult(false, "800");
        KsDrawAd first = ((KuaiShouExpressDrawAdData) loaded.get(0)).getKsDrawAd();
        assertEquals(2, first.exposureFailedStatus);
        assertEquals(800, first.exposureFailedReason.winEcpm);
        assertNull(((KuaiShouExpressDrawAdData) loaded.get(1)).getKsDrawAd().exposureFailedReason);
    }

    @Test
    public void splashClosesIntoASplashEye() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);
        KuaiShouSplashAdapter adapter = new KuaiShouSplashAdapter();
        adapter.setHostListener(new WMCustomSplashAdapter.HostListener() {
            @Override
            public void onLoadSuccess() {
                splashEvents.add("load");
            }

            @Override
            public void onLoadFail(WMAdapterError error) {
                splashEvents.add("fail");
            }

            @Override
            public void onSplashAdShow() {
                splashEvents.add("show");
            }

            @Override
            public void onSplashAdClick() {
                splashEvents.add("click");
            }

            @Override
            public void onSplashAdClosed(IWMSplashEyeAd eye) {
                splashEvents.add("close");
                splashEyeAd = eye;
            }
        });
        adapter.loadAd(activity, Map.of(KuaiShouNativeAdapter.CODE_ID, "456"));
        shadowOf(Looper.getMainLooper()).idle();
        adapter.showAd(activity, container);
        shadowOf(Looper.getMainLooper()).idle();
        // Clicking the shown view and then waiting out the splash length gives the full event
        // order: load, show, click, close.
        container.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(KsAdSDK.SPLASH_MILLIS));
        assertEquals(List.of("load", "show", "click", "close"), splashEvents);
        // The eye carries the very view that was shown in the container.
        assertSame(container.getChildAt(0), splashEyeAd.getSplashView());

        List<Boolean> dismissed = new ArrayList<>();
        splashEyeAd.show(activity, null, dismissed::add);
        // At xxhdpi the 360dp width is 1080 px, so the expected 270 by 480 px mini window sits
        // against the right edge.
        assertEquals(new Rect(810, 1462, 1080, 1942), KsSplashScreenAd.miniWindowRect);
        KsSplashScreenAd.miniWindowListener.onSkippedAd();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(KsAdSDK.SPLASH_MILLIS));
        // A skip in the mini window, plus another splash length, calls the dismiss listener twice,
        // with true each time.
        assertEquals(List.of(true, true), dismissed);
        KsSplashScreenAd.miniWindowListener.onAdClicked();
        assertEquals("click", splashEvents.get(splashEvents.size() - 1));
        // Destroying the eye takes the splash view out of the container.
        splashEyeAd.destroy();
        assertEquals(0, container.getChildCount());
    }
}
