/*
 * Loads draw ads through the Kuaishou SDK for a mediation native adapter and reports the result to
 * the adapter's AdListener. loadAd empties the shared ad list and builds a scene from the code id.
 * The SDK callback then wraps each returned KsDrawAd as KuaiShouExpressDrawAdData and reports
 * success with the batch's highest eCPM, or reports a failure. isReady and getNativeAdDataList
 * read the same list, which fills only when that callback runs. notifyBiddingResult reports a lost
 * auction against the first ad in the list.
 */
package com.velrilio.kuaishou;

import android.content.Context;

import com.czhj.sdk.logger.SigmobLog;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsDrawAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.model.AdExposureFailedReason;
import com.velrilio.sdk.WindMillError;
import com.velrilio.sdk.base.WMAdapterError;
import com.velrilio.sdk.base.WMLogUtil;
import com.velrilio.sdk.custom.WMCustomNativeAdapter;
import com.velrilio.sdk.natives.WMNativeAdData;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class KuaiShouNativeDrawExpressAd extends KuaiShouNativeAd {

    private Context context;
    private WMCustomNativeAdapter adAdapter;
    private AdListener adListener;
    /**
     * Cleared at the start of each loadAd and filled only in the load callback. This same list
     * object goes to the listener and is returned by getNativeAdDataList, so both see later
     * changes.
     */
    private List<WMNativeAdData> nativeAdDataList = new ArrayList<>();

    public KuaiShouNativeDrawExpressAd(Context context, WMCustomNativeAdapter adapter, AdListener adListener) {
        this.context = context;
        this.adAdapter = adapter;
        this.adListener = adListener;
    }

    @Override
    public void loadAd(final String codeId, Map<String, Object> params, Map<String, Object> options) {
        try {
            // Clearing first drops any ads left from an earlier load, so isReady stays false until
            // the new batch arrives.
            this.nativeAdDataList.clear();
            SigmobLog.i(getClass().getSimpleName() + " loadAd " + codeId);
            // codeId must parse as a long; otherwise the NumberFormatException is caught below and
            // reported as an adapter load error.
            KsScene.Builder builder = new KsScene.Builder(Long.parseLong(codeId));
            // Bidding type 0 asks for a single ad tied to the adapter's bid response string. Any
            // other type asks for getAdCount ads with no bid response.
            if (adAdapter.getBiddingType() == 0) {
                builder.adNum(1);
                builder.setBidResponseV2(adAdapter.getHbResponseStr());
            } else {
                builder.adNum(adAdapter.getAdCount());
            }
            KsAdSDK.getLoadManager().loadDrawAd(builder.build(), new KsLoadManager.DrawAdListener() {
                @Override
                public void onError(int code, String msg) {
                    WMLogUtil.d(WMLogUtil.TAG, "-----------onError---------:" + code + ":" + msg);
                    if (adListener != null) {
                        adListener.onNativeAdFailToLoad(new WMAdapterError(code, msg + " codeId " + codeId));
                    }
                }

                @Override
                public void onDrawAdLoad(List<KsDrawAd> list) {
                    // A null or empty batch counts as a failure and is reported with code 0.
                    if (list != null && !list.isEmpty()) {
                        WMLogUtil.d(WMLogUtil.TAG, "-----------onDrawAdLoad---------" + list.size());
                        // Keeps the largest eCPM of the batch as the price. For eCPMs 0, 300 and
                        // 500 it reports 500.
                        int maxECPM = 0;
                        for (int i = 0; i < list.size(); i++) {
                            KsDrawAd drawAd = list.get(i);
                            // Null entries are skipped, so the list can hold fewer ads than the
                            // SDK returned.
                            if (drawAd != null) {
                                if (drawAd.getECPM() > maxECPM) {
                                    maxECPM = drawAd.getECPM();
                                }
                                // Each ad's own eCPM is set as its bid eCPM, while the batch
                                // reports only the maximum.
                                drawAd.setBidEcpm(drawAd.getECPM());
                                nativeAdDataList.add(new KuaiShouExpressDrawAdData(context, drawAd, adAdapter));
                            }
                        }
                        if (adListener != null) {
                            adListener.onNativeAdLoadSuccess(nativeAdDataList, String.valueOf(maxECPM));
                        }
                    } else {
                        if (adListener != null) {
                            adListener.onNativeAdFailToLoad(new WMAdapterError(0, "ads is null or size be 0 " + codeId));
                        }
                    }                }
            });
        } catch (Throwable tr) {
            // Covers failures while building the scene or issuing the request, such as a
            // non-numeric codeId. They are reported with the adapter load error code and the
            // exception message.
            if (adListener != null) {
                adListener.onNativeAdFailToLoad(new WMAdapterError(WindMillError.ERROR_AD_ADAPTER_LOAD.getErrorCode(), tr.getMessage()));
            }
        }

    }

    @Override
    public boolean isReady() {
        // True once at least one non-null ad from the last load has been wrapped.
        return this.nativeAdDataList.size() > 0;
    }

    @Override
    public List<WMNativeAdData> getNativeAdDataList() {
        return this.nativeAdDataList;
    }

    @Override
    public void notifyBiddingResult(boolean isWin, String ecpm) {
        // Only a lost auction is reported to the SDK; a win does nothing here.
        if (!isWin) {
            AdExposureFailedReason adExposureFailedReason = new AdExposureFailedReason();
            try {
                // If ecpm is not an integer, the win eCPM stays unset and the stack trace is
                // printed, but the report is still sent.
                adExposureFailedReason.setWinEcpm(Integer.parseInt(ecpm));
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (nativeAdDataList != null && nativeAdDataList.size() > 0 ) {
                // Only the first ad is reported. The cast holds because loadAd adds only
                // KuaiShouExpressDrawAdData entries.
                KsDrawAd ksDrawAd = ((KuaiShouExpressDrawAdData) nativeAdDataList.get(0)).getKsDrawAd();
                if (ksDrawAd != null) {
                    ksDrawAd.reportAdExposureFailed(2, adExposureFailedReason);
                }
            }
        }
    }


    @Override
    public void destroy() {
    }
}
