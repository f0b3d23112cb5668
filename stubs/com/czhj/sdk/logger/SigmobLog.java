/* Stand-in for the mediation SDK's core logger: writes to Android's log. */
package com.czhj.sdk.logger;

import android.util.Log;

public class SigmobLog {
    private static final String TAG = "Sigmob";

    public static void i(String msg) {
        Log.i(TAG, msg);
    }
}
