/*
 * Adapts the Kuaishou draw ad to the mediation host's native adapter contract. loadAd builds a
 * fresh KuaiShouNativeDrawExpressAd whose listener forwards success or failure to the host, and
 * the other methods delegate to that object while it exists. The nativeAd field is the only state:
 * it is null before the first load and after destroyAd, and every method guards on that.
 */
package com.velrilio.kuaishou;

import android.content.Context;

import com.velrilio.sdk.base.WMAdapterError;
import com.velrilio.sdk.custom.WMCustomNativeAdapter;
import com.velrilio.sdk.natives.WMNativeAdData;

import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * What the mediation host calls for a Kuaishou draw ad. The code id comes from the host's
 * parameters under "codeId"; the outcome is reported back to the host.
 */
public class KuaiShouNativeAdapter extends WMCustomNativeAdapter {

    public static final String CODE_ID = "codeId";

    private KuaiShouNativeAd nativeAd;

    @Override
    public void loadAd(Context context, Map<String, Object> localExtra, Map<String, Object> serverExtra) {
        nativeAd = new KuaiShouNativeDrawExpressAd(context, this, new KuaiShouNativeAd.AdListener() {
            @Override
            public void onNativeAdLoadSuccess(List<WMNativeAdData> nativeAdDataList, String price) {
                callLoadSuccess(nativeAdDataList, price);
            }

            @Override
            public void onNativeAdFailToLoad(WMAdapterError error) {
                callLoadFail(error);
            }
        });
        // A missing code id becomes the text "null", because String.valueOf turns a null value
        // into that word. The host's local extras go in as params and its server extras as
        // options.
        nativeAd.loadAd(String.valueOf(serverExtra.get(CODE_ID)), localExtra, serverExtra);
    }

    @Override
    public boolean isReady() {
        return nativeAd != null && nativeAd.isReady();
    }

    @Override
    public List<WMNativeAdData> getNativeAdDataList() {
        return nativeAd != null ? nativeAd.getNativeAdDataList() : Collections.emptyList();
    }

    @Override
    public void notifyBiddingResult(boolean isWin, String ecpm) {
        if (nativeAd != null) {
            nativeAd.notifyBiddingResult(isWin, ecpm);
        }
    }

    @Override
    public void destroyAd() {
        if (nativeAd != null) {
            nativeAd.destroy();
            nativeAd = null;
        }
    }
}
