/* Stand-in for the Cocos engine's helper. There is no GL thread here: tasks run on the main thread. */
package org.cocos2dx.lib;

import android.os.Handler;
import android.os.Looper;

public class Cocos2dxHelper {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void runOnGLThread(Runnable runnable) {
        MAIN.post(runnable);
    }
}
