/*
 * Checks with Robolectric that a flag saved by one DataUtil is read back by a new instance, so the
 * value is kept in the context's storage rather than in the object, and that an unsaved key
 * returns whichever default is passed.
 */
package org.cocos2dx.javascript.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DataUtilTest {

    @Test
    public void savedFlagLoadsBackAndUnsavedGivesTheDefault() {
        Context context = RuntimeEnvironment.getApplication();
        new DataUtil().saveBool(context, "permission", true);
        DataUtil later = new DataUtil();
        assertTrue(later.loadBool(context, "permission", false));
        assertFalse(later.loadBool(context, "other", false));
        assertTrue(later.loadBool(context, "other", true));
    }
}
