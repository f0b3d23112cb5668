/*
 * Stand-in for a Kuaishou draw ad: a placeholder view; the last exposure-failed report is kept
 * where the ad server would have received it.
 */
package com.kwad.sdk.api;

import android.content.Context;
import android.view.View;

import com.kwad.sdk.api.model.AdExposureFailedReason;

public class KsDrawAd {
    private final long posId;
    private final int ecpm;
    public int exposureFailedStatus;
    public AdExposureFailedReason exposureFailedReason;

    KsDrawAd(long posId, int ecpm) {
        this.posId = posId;
        this.ecpm = ecpm;
    }

    public int getECPM() {
        return ecpm;
    }

    /** Tells the ad server the bid price; there is no server here. */
    public void setBidEcpm(int bidEcpm) {
    }

    public View getDrawView(Context context) {
        return KsAdSDK.placeholder(context, "Kuaishou draw " + posId + " eCPM " + ecpm);
    }

    public void reportAdExposureFailed(int status, AdExposureFailedReason reason) {
        exposureFailedStatus = status;
        exposureFailedReason = reason;
    }
}
