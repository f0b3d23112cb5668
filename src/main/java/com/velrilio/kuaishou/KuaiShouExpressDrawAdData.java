package com.velrilio.kuaishou;

import android.content.Context;
import android.view.View;

import com.kwad.sdk.api.KsDrawAd;
import com.velrilio.sdk.custom.WMCustomNativeAdapter;
import com.velrilio.sdk.natives.WMNativeAdData;

/**
 * One loaded Kuaishou draw ad as the host sees it: the draw ad's own view.
 */
public class KuaiShouExpressDrawAdData extends WMNativeAdData {

    private final Context context;
    private final KsDrawAd ksDrawAd;

    public KuaiShouExpressDrawAdData(Context context, KsDrawAd ksDrawAd, WMCustomNativeAdapter adapter) {
        this.context = context;
        this.ksDrawAd = ksDrawAd;
    }

    public KsDrawAd getKsDrawAd() {
        return ksDrawAd;
    }

    @Override
    public View getExpressAdView() {
        // Asks the draw ad for a view on every call, using the context given at construction.
        return ksDrawAd.getDrawView(context);
    }
}
