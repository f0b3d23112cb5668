/*
 * Stand-in for the Tencent ad SDK: no network and no device ids. Loads answer on the main looper
 * with placeholder test ads; noFill makes them answer no-ad instead.
 */
package com.qq.e.comm.managers;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.qq.e.comm.util.AdError;

public class GDTAdSdk {

    /** When true every load answers no-ad. */
    public static boolean noFill = false;
    /** When true the user closes each reward video before its reward. */
    public static boolean closeEarly = false;
    /** eCPM of the test ads. */
    public static int ecpm = 0;
    /** Length of a splash ad's countdown. */
    public static final long SPLASH_MILLIS = 3000;
    /** The main looper, where the stand-in answers. */
    public static final Handler MAIN = new Handler(Looper.getMainLooper());

    private static boolean initialised = false;

    public static void init(Context context, String appId) {
        initialised = appId != null;
    }

    /** Null when a request can be filled, else the error it answers. */
    public static AdError refusal() {
        if (!initialised) {
            return new AdError(2001, "sdk not initialised");
        }
        return noFill ? new AdError(5004, "no ad") : null;
    }

    public static View placeholder(Context context, String word) {
        TextView view = new TextView(context);
        view.setText(word);
        view.setTextColor(0xFFFFFFFF);
        view.setBackgroundColor(0xFF1565C0);
        return view;
    }
}
