package com.velrilio.kuaishou;

import com.velrilio.sdk.base.WMAdapterError;
import com.velrilio.sdk.natives.WMNativeAdData;

import java.util.List;
import java.util.Map;

/**
 * Base of the Kuaishou native ad forms: one load at a time, reported to an AdListener.
 */
public abstract class KuaiShouNativeAd {

    /**
     * Receives one load's outcome: the ad data with a price string, or an adapter error.
     */
    public interface AdListener {
        void onNativeAdLoadSuccess(List<WMNativeAdData> nativeAdDataList, String price);

        void onNativeAdFailToLoad(WMAdapterError error);
    }

    public abstract void loadAd(String codeId, Map<String, Object> params, Map<String, Object> options);

    public abstract boolean isReady();

    public abstract List<WMNativeAdData> getNativeAdDataList();

    /**
     * The eCPM arrives as a string, in the same form as the price given at load.
     */
    public abstract void notifyBiddingResult(boolean isWin, String ecpm);

    public abstract void destroy();
}
