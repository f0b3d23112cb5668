/*
 * Checks the launch splash chain in SplashScreenActivity. The TapAdSdk splash comes first, then
 * GDTAdSdk's, then KsAdSDK's, each handing over to the next when it has no fill, and AppActivity
 * opens when a splash ends or nothing fills. Each test starts from resetAds and a stored privacy
 * agreement, launches through launch, which runs the looper once, and judges the outcome with
 * opensApp and adViews.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import com.kwad.sdk.api.KsAdSDK;
import com.qq.e.comm.managers.GDTAdSdk;
import com.tapsdk.tapad.TapAdSdk;

import org.cocos2dx.android.R;
import org.cocos2dx.javascript.privacy.Privacy;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SplashChainTest {

    /** A fresh AdsMgr and stand-ins that fill every request. */
    public static void resetAds() throws Exception {
        // Clearing the private singleton through reflection makes the next getInstance build a
        // fresh AdsMgr with new network objects.
        Field instance = AdsMgr.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        TapAdSdk.noFill = false;
        GDTAdSdk.noFill = false;
        KsAdSDK.noFill = false;
        TapAdSdk.closeEarly = false;
        GDTAdSdk.closeEarly = false;
        KsAdSDK.closeEarly = false;
        GDTAdSdk.ecpm = 0;
        KsAdSDK.setEcpm(0);
    }

    static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Before
    public void setUp() throws Exception {
        resetAds();
        // Marks privacy as agreed in the app's preferences before each launch. commit writes it
        // synchronously, before the activity reads it.
        RuntimeEnvironment.getApplication().getSharedPreferences(Privacy.SP_PRIVACY, 0)
                .edit().putBoolean(Privacy.PRIVACY_AGREE, true).commit();
    }

    private static ActivityController<SplashScreenActivity> launch() {
        ActivityController<SplashScreenActivity> controller = Robolectric.buildActivity(SplashScreenActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    private static boolean opensApp(Activity splash) {
        Intent next = shadowOf(splash).getNextStartedActivity();
        // A splash counts as done only when it has started AppActivity and is also finishing
        // itself.
        return next != null && AppActivity.class.getName().equals(next.getComponent().getClassName()) && splash.isFinishing();
    }

    private static int adViews(Activity splash, int containerId) {
        return ((ViewGroup) splash.findViewById(containerId)).getChildCount();
    }

    @Test
    public void tapSplashShowsAndItsEndOpensAppActivity() {
        SplashScreenActivity splash = launch().get();
        // TapAdSdk's splash sits directly in the content frame, and nothing opens until its splash
        // length has passed.
        assertEquals(1, adViews(splash, android.R.id.content));
        assertNull(shadowOf(splash).getNextStartedActivity());
        idleFor(TapAdSdk.SPLASH_MILLIS);
        assertTrue(opensApp(splash));
    }

    @Test
    public void eachNoAdFallsToTheNextNetwork() {
        TapAdSdk.noFill = true;
        SplashScreenActivity splash = launch().get();
        // Each network without fill hands over to the next, whose view lands in its own container
        // id.
        assertEquals(1, adViews(splash, R.id.splash_container));
        idleFor(GDTAdSdk.SPLASH_MILLIS);
        assertTrue(opensApp(splash));

        GDTAdSdk.noFill = true;
        splash = launch().get();
        assertEquals(1, adViews(splash, R.id.splash_ad_container));
        idleFor(KsAdSDK.SPLASH_MILLIS);
        assertTrue(opensApp(splash));

        KsAdSDK.noFill = true;
        // With no network filling, the launch alone opens the app.
        assertTrue(opensApp(launch().get()));
    }

    @Test
    public void nothingInitialisedGoesStraightOn() throws Exception {
        // Clearing the preferences removes the privacy agreement, and calling the private
        // showTapTap directly still opens the app.
        RuntimeEnvironment.getApplication().getSharedPreferences(Privacy.SP_PRIVACY, 0).edit().clear().commit();
        SplashScreenActivity splash = launch().get();
        Method showTapTap = SplashScreenActivity.class.getDeclaredMethod("showTapTap");
        showTapTap.setAccessible(true);
        showTapTap.invoke(splash);
        assertTrue(opensApp(splash));
    }

    @Test
    public void endWhilePausedOpensAppActivityOnlyOnResume() {
        ActivityController<SplashScreenActivity> controller = launch();
        controller.pause();
        idleFor(TapAdSdk.SPLASH_MILLIS);
        // A splash that ends while the activity is paused starts nothing until resume.
        assertNull(shadowOf(controller.get()).getNextStartedActivity());
        controller.resume();
        assertTrue(opensApp(controller.get()));
    }
}
