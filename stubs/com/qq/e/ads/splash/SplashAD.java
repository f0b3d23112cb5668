/*
 * Stand-in for a Tencent splash ad: shows a placeholder in the container and is dismissed after its
 * countdown.
 */
package com.qq.e.ads.splash;

import android.content.Context;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;

import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.util.AdError;

public class SplashAD {
    private final Context context;
    private final String posId;
    private final SplashADListener listener;

    /**
     * fetchDelay is ignored here; the real SDK stops fetching after that time.
     */
    public SplashAD(Context context, String posId, SplashADListener listener, int fetchDelay) {
        this.context = context;
        this.posId = posId;
        this.listener = listener;
    }

    public void fetchAndShowIn(ViewGroup container) {
        GDTAdSdk.MAIN.post(() -> {
            AdError error = GDTAdSdk.refusal();
            if (error != null) {
                listener.onNoAD(error);
                return;
            }
            listener.onADLoaded(SystemClock.elapsedRealtime() + GDTAdSdk.SPLASH_MILLIS);
            View view = GDTAdSdk.placeholder(context, "Tencent splash " + posId);
            view.setOnClickListener(v -> listener.onADClicked());
            container.addView(view);
            listener.onADPresent();
            listener.onADExposure();
            // onADTick is never called here, while the real SDK ticks the countdown.
            GDTAdSdk.MAIN.postDelayed(listener::onADDismissed, GDTAdSdk.SPLASH_MILLIS);
        });
    }
}
