/*
 * Stand-in for the Cocos engine's bridge into JavaScript. There is no JS engine here: the script is
 * logged, so a run shows what reached the game.
 */
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxJavascriptJavaBridge {
    public static final String TAG = "Cocos2dxJavascriptJavaBridge";

    /**
     * Unlike the engine, whose evalString runs the script and should be called on the GL thread,
     * this one only logs and works from any thread.
     */
    public static void evalString(String script) {
        Log.d(TAG, "evalString: " + script);
    }
}
