package org.cocos2dx.javascript;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.cocos2dx.android.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

/**
 * Starts the app as Android would, with Robolectric as its host: the manifest's launcher activity,
 * then each activity the app starts, printing the app's log and each screen. With -Dagree=true it
 * presses the consent dialog's agree button. Not a test: run it with mvn -q test -Dtest=RunApp.
 */
@RunWith(RobolectricTestRunner.class)
public class RunApp {

    @Test
    public void run() throws Exception {
        // Sends the app's log to standard output.
        ShadowLog.stream = System.out;
        Context context = RuntimeEnvironment.getApplication();
        // The manifest's launcher activity starts first.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // Reads the system property "agree". It is false when unset.
        boolean agree = Boolean.getBoolean("agree");
        // Follows each activity the previous one started, and stops when none was started.
        while (intent != null) {
            Activity activity = Robolectric.buildActivity(
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
            Dialog dialog = show(activity);
            if (agree && dialog != null) {
                System.out.println("> press agree");
                dialog.findViewById(R.id.agree).performClick();
                // Shows the screen again to print what agreeing led to.
                show(activity);
            }
            // Ten seconds lets timed steps such as a splash run out before the next activity is
            // checked.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
            intent = shadowOf(activity).getNextStartedActivity();
        }
        System.out.println("== no further activity started");
    }

    /** Runs what is due, prints the screen and an open dialog, and returns that dialog. */
    private static Dialog show(Activity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("== screen " + activity.getClass().getName());
        printTexts(activity.getWindow().getDecorView());
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The latest dialog may already be closed. Only an open one is printed and returned.
        if (dialog == null || !dialog.isShowing()) {
            return null;
        }
        System.out.println("== dialog");
        printTexts(dialog.getWindow().getDecorView());
        return dialog;
    }

    private static void printTexts(View view) {
        // Hidden text is skipped, so only what is visible gets printed.
        if (view instanceof TextView && view.isShown()) {
            System.out.println("  [" + view.getClass().getSimpleName() + "] " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
