/*
 * Stand-in for the mediation SDK's native adapter base: holds what the host gives an adapter and
 * passes the adapter's reports back to the host's listener.
 */
package com.velrilio.sdk.custom;

import android.content.Context;

import com.velrilio.sdk.base.WMAdapterError;
import com.velrilio.sdk.natives.WMNativeAdData;

import java.util.List;
import java.util.Map;

public abstract class WMCustomNativeAdapter {

    /** What the host hears from the adapter. */
    public interface HostListener {
        void onLoadSuccess(List<WMNativeAdData> ads, String price);

        void onLoadFail(WMAdapterError error);
    }

    private int biddingType;
    private String hbResponseStr;
    private int adCount;
    private HostListener hostListener;

    /** Called by the host before a load. */
    public void setup(int biddingType, String hbResponseStr, int adCount, HostListener hostListener) {
        this.biddingType = biddingType;
        this.hbResponseStr = hbResponseStr;
        this.adCount = adCount;
        this.hostListener = hostListener;
    }

    public int getBiddingType() {
        return biddingType;
    }

    public String getHbResponseStr() {
        return hbResponseStr;
    }

    public int getAdCount() {
        return adCount;
    }

    public void callLoadSuccess(List<WMNativeAdData> ads, String price) {
        if (hostListener != null) {
            hostListener.onLoadSuccess(ads, price);
        }
    }

    public void callLoadFail(WMAdapterError error) {
        if (hostListener != null) {
            hostListener.onLoadFail(error);
        }
    }

    public abstract void loadAd(Context context, Map<String, Object> localExtra, Map<String, Object> serverExtra);

    public abstract boolean isReady();

    public abstract List<WMNativeAdData> getNativeAdDataList();

    public abstract void notifyBiddingResult(boolean isWin, String ecpm);

    public abstract void destroyAd();
}
