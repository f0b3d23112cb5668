/*
 * Drives both adapters the way a mediation host would, printing each step instead of asserting.
 * The draw adapter loads three ads with bidding type 1. Its listener prints each ad view's text
 * and the price, then a lost bid is reported and read back from the first ad. The splash adapter's
 * listener chains the steps itself: load success calls showAd, and close shows the returned splash
 * eye, whose dismiss listener destroys it.
 */
package com.velrilio.kuaishou;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsSplashScreenAd;
import com.kwad.sdk.api.SdkConfig;
import com.velrilio.sdk.base.WMAdapterError;
import com.velrilio.sdk.custom.WMCustomNativeAdapter;
import com.velrilio.sdk.custom.WMCustomSplashAdapter;
import com.velrilio.sdk.natives.WMNativeAdData;
import com.velrilio.sdk.splash.IWMSplashEyeAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.List;
import java.util.Map;

/**
 * Plays the mediation host for the Kuaishou adapters: draw ads with a lost bid, then a splash that
 * closes into a splash eye. Not a test: run it with mvn -q test -Dtest=MediationHostExample.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h780dp-xxhdpi")
public class MediationHostExample {

    @Test
    public void run() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        KsAdSDK.init(activity, new SdkConfig.Builder().appId("example").build());
        // With eCPMs 120, 450 and 300, the largest-value rule that the adapter test checks would
        // print 450 as the draw price.
        KsAdSDK.setEcpm(120, 450, 300);

        KuaiShouNativeAdapter drawAdapter = new KuaiShouNativeAdapter();
        drawAdapter.setup(1, null, 3, new WMCustomNativeAdapter.HostListener() {
            @Override
            public void onLoadSuccess(List<WMNativeAdData> ads, String price) {
                for (WMNativeAdData ad : ads) {
                    // The draw ads' express views are TextViews here, so their text tells the ads
                    // apart.
                    System.out.println("draw ad: " + ((TextView) ad.getExpressAdView()).getText());
                }
                System.out.println("draw price: " + price);
            }

            @Override
            public void onLoadFail(WMAdapterError error) {
                System.out.println("draw load failed: " + error.getErrorCode() + " " + error.getMessage());
            }
        });
        drawAdapter.loadAd(activity, Map.of(), Map.of(KuaiShouNativeAdapter.CODE_ID, "90001"));
        // An idle time of zero still runs the tasks already due, which delivers the draw load
        // result before the bid is reported.
        idleFor(0);
        // The loss at 800 lands on the first ad only, so reading index 0 shows it.
        drawAdapter.notifyBiddingResult(false, "800");
        System.out.println("lost bid reported, win eCPM on the first ad: "
                + ((KuaiShouExpressDrawAdData) drawAdapter.getNativeAdDataList().get(0)).getKsDrawAd().exposureFailedReason.winEcpm);

        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);
        KuaiShouSplashAdapter splashAdapter = new KuaiShouSplashAdapter();
        splashAdapter.setHostListener(new WMCustomSplashAdapter.HostListener() {
            @Override
            public void onLoadSuccess() {
                System.out.println("splash loaded");
                // showAd is called only after load success, because it reads the ad stored by that
                // load.
                splashAdapter.showAd(activity, container);
            }

            @Override
            public void onLoadFail(WMAdapterError error) {
                System.out.println("splash load failed: " + error.getErrorCode() + " " + error.getMessage());
            }

            @Override
            public void onSplashAdShow() {
                System.out.println("splash shown: " + ((TextView) container.getChildAt(0)).getText());
            }

            @Override
            public void onSplashAdClick() {
                System.out.println("splash clicked");
            }

            @Override
            public void onSplashAdClosed(IWMSplashEyeAd splashEyeAd) {
                System.out.println("splash closed, showing its splash eye");
                splashEyeAd.show(activity, null, isSupportEyeSplash -> {
                    System.out.println("splash eye dismissed: " + isSupportEyeSplash);
                    // Destroying inside the dismiss listener ties the eye's cleanup to its own
                    // end.
                    splashEyeAd.destroy();
                });
                System.out.println("splash eye anchor: " + KsSplashScreenAd.miniWindowRect.toShortString());
            }
        });
        splashAdapter.loadAd(activity, Map.of(KuaiShouNativeAdapter.CODE_ID, "90002"));
        // Two splash lengths give the splash time to end and then the eye time to be dismissed, as
        // the adapter test waits one length for each.
        idleFor(2 * KsAdSDK.SPLASH_MILLIS);
    }

    private static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
