/* Stand-in for the mediation SDK's splash eye: the small window a splash leaves after it closes. */
package com.velrilio.sdk.splash;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

public interface IWMSplashEyeAd {
    void show(Context context, Rect anchorRect, WMSplashEyeAdListener listener);

    View getSplashView();

    void destroy();

    int[] getSuggestedSize(Context context);
}
