/*
 * Stand-in for the Tap ad SDK: no network and no device ids. Loads answer on the main looper with
 * placeholder test ads; noFill makes them answer through onError instead.
 */
package com.tapsdk.tapad;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

public class TapAdSdk {

    /** When true every load answers no-fill through onError. */
    public static boolean noFill = false;
    /** When true the user closes each reward video before its reward. */
    public static boolean closeEarly = false;
    /** Length of a splash ad's countdown. */
    public static final long SPLASH_MILLIS = 3000;

    static final Handler MAIN = new Handler(Looper.getMainLooper());
    static boolean initialised = false;

    /** The settings only matter to the real service; the stand-in keeps none of them. */
    public static void init(Context context, TapAdConfig config) {
        initialised = true;
    }

    static View placeholder(Context context, String word) {
        TextView view = new TextView(context);
        view.setText(word);
        view.setTextColor(0xFF000000);
        view.setBackgroundColor(0xFF00D9C5);
        return view;
    }
}
