/*
 * Loads a Kuaishou splash with the code id from the host's server extras, then on showAd puts its
 * view into the host's container and turns the splash's callbacks into host events. Load success
 * stores the ad in splashScreenAd, which showAd reads, so showAd needs a prior successful load.
 * The end of the splash and a skip both close through one helper, which wraps the same ad and its
 * view into a KuaiShouSplashEyeAd for the host. A show error closes with no eye.
 */
package com.velrilio.kuaishou;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsSplashScreenAd;
import com.velrilio.sdk.WindMillError;
import com.velrilio.sdk.base.WMAdapterError;
import com.velrilio.sdk.custom.WMCustomSplashAdapter;

import java.util.Map;

/**
 * What the mediation host calls for a Kuaishou splash. When the splash closes, the host gets a
 * KuaiShouSplashEyeAd holding the splash's view.
 */
public class KuaiShouSplashAdapter extends WMCustomSplashAdapter {

    private KsSplashScreenAd splashScreenAd;
    private View splashView;

    @Override
    public void loadAd(Activity activity, Map<String, Object> serverExtra) {
        try {
            // A non-numeric or missing id, for example "not-a-number", makes parseLong throw, and
            // the catch below reports that as an adapter load error carrying the exception's
            // message.
            long codeId = Long.parseLong(String.valueOf(serverExtra.get(KuaiShouNativeAdapter.CODE_ID)));
            KsAdSDK.getLoadManager().loadSplashScreenAd(new KsScene.Builder(codeId).build(),
                    new KsLoadManager.SplashScreenAdListener() {
                        @Override
                        public void onError(int code, String msg) {
                            // The code id is appended so the host's error message names the slot
                            // that failed.
                            callLoadFail(new WMAdapterError(code, msg + " codeId " + codeId));
                        }

                        @Override
                        public void onRequestResult(int adNumber) {
                        }

                        @Override
                        public void onSplashScreenAdLoad(KsSplashScreenAd ad) {
                            splashScreenAd = ad;
                            callLoadSuccess();
                        }
                    });
        } catch (Throwable tr) {
            callLoadFail(new WMAdapterError(WindMillError.ERROR_AD_ADAPTER_LOAD.getErrorCode(), tr.getMessage()));
        }
    }

    @Override
    public void showAd(Activity activity, ViewGroup container) {
        final KsSplashScreenAd ad = splashScreenAd;
        splashView = ad.getView(activity, new KsSplashScreenAd.SplashScreenAdInteractionListener() {
            @Override
            public void onAdClicked() {
                callSplashAdClick();
            }

            @Override
            public void onAdShowError(int code, String extra) {
                callSplashAdClosed(null);
            }

            @Override
            public void onAdShowEnd() {
                closed();
            }

            @Override
            public void onAdShowStart() {
                callSplashAdShow();
            }

            @Override
            public void onSkippedAd() {
                closed();
            }

            @Override
            public void onDownloadTipsDialogShow() {
            }

            @Override
            public void onDownloadTipsDialogDismiss() {
            }

            @Override
            public void onDownloadTipsDialogCancel() {
            }

            private void closed() {
                KuaiShouSplashEyeAd splashEyeAd = new KuaiShouSplashEyeAd(KuaiShouSplashAdapter.this, ad);
                // splashView is read here, at close time, after getView below has returned and set
                // it.
                splashEyeAd.setSplashView(splashView);
                callSplashAdClosed(splashEyeAd);
            }
        });
        // Clearing first leaves the splash view as the container's only child, at index 0.
        container.removeAllViews();
        container.addView(splashView);
    }
}
