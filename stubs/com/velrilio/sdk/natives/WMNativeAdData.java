/* Stand-in for the mediation SDK's native ad: what the host shows for one loaded ad. */
package com.velrilio.sdk.natives;

import android.view.View;

public abstract class WMNativeAdData {
    public abstract View getExpressAdView();
}
