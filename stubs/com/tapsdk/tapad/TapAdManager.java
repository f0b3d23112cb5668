/* Stand-in for the Tap ad SDK's manager; the stand-in reads no device data, so asks no permission. */
package com.tapsdk.tapad;

import android.content.Context;

public class TapAdManager {
    private static final TapAdManager INSTANCE = new TapAdManager();

    public static TapAdManager get() {
        return INSTANCE;
    }

    public void requestPermissionIfNecessary(Context context) {
    }

    public TapAdNative createAdNative(Context context) {
        return new TapAdNative(context);
    }
}
