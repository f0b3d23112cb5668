/*
 * Stand-in for the Kuaishou ad SDK: no network and no device ids. Loads answer on the main looper
 * with placeholder test ads; noFill makes them answer through the error callback instead.
 */
package com.kwad.sdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

public class KsAdSDK {

    /** When true every load answers no-fill through onError. */
    public static boolean noFill = false;
    /** When true the user closes each reward video before its reward. */
    public static boolean closeEarly = false;
    /** How long a loaded reward video stays enabled. */
    public static final long REWARD_VALID_MILLIS = 30 * 60 * 1000;
    /** Length of a splash ad's countdown. */
    public static final long SPLASH_MILLIS = 3000;

    static final Handler MAIN = new Handler(Looper.getMainLooper());
    static boolean initialised = false;
    private static int[] ecpm = {0};
    private static int ecpmIndex = 0;
    private static final KsLoadManager LOAD_MANAGER = new KsLoadManager();

    public static boolean init(Context context, SdkConfig config) {
        initialised = config.appId != null;
        return initialised;
    }

    public static KsLoadManager getLoadManager() {
        return LOAD_MANAGER;
    }

    /** Sets the eCPM of the test ads to come, handed out in turn, one value an ad. */
    public static void setEcpm(int... values) {
        ecpm = values;
        ecpmIndex = 0;
    }

    static int nextEcpm() {
        return ecpm[ecpmIndex++ % ecpm.length];
    }

    static View placeholder(Context context, String word) {
        TextView view = new TextView(context);
        view.setText(word);
        view.setTextColor(0xFFFFFFFF);
        view.setBackgroundColor(0xFFFF5000);
        return view;
    }
}
