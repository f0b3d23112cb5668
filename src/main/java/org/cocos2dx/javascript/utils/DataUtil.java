/*
 * Reads and writes boolean flags in the permission_save preferences file.
 */
package org.cocos2dx.javascript.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class DataUtil {
    /**
     * Fetched on the first call and reused afterwards, so later calls ignore their Context
     * argument.
     */
    private SharedPreferences sp;
    public void saveBool(Context context,String name, boolean bool) {
        if (sp == null) {
            sp = context.getSharedPreferences("permission_save", Context.MODE_PRIVATE);
        }
        SharedPreferences.Editor edit = sp.edit();
        edit.putBoolean(name, bool);
        // apply writes to disk in the background, while the in-memory value is visible to loadBool
        // at once.
        edit.apply();
    }

    public boolean loadBool(Context context, String name, boolean defaultValue) {
        if (sp == null) {
            sp = context.getSharedPreferences("permission_save", Context.MODE_PRIVATE);
        }
        return sp.getBoolean(name, defaultValue);
    }

}
