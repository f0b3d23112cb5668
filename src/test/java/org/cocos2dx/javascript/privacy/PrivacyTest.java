/*
 * Robolectric tests of the consent dialog that SplashScreenActivity shows, of the protocol pages
 * it links to, and of AppActivity.showProtocol. Each test launches the splash screen, takes the
 * dialog from ShadowDialog, and clicks its agree or refuse button or one of its clickable links.
 * The stored PRIVACY_AGREE flag and whether AdsMgr has initialised TapADN show what the choice
 * did. Each started page is read back as an intent and then launched as ProtocolActivity, so its
 * title can be checked.
 */
package org.cocos2dx.javascript.privacy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import org.cocos2dx.android.R;
import org.cocos2dx.javascript.AdsMgr;
import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.javascript.SplashChainTest;
import org.cocos2dx.javascript.SplashScreenActivity;
import org.cocos2dx.javascript.ads.TapADN;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PrivacyTest {

    private SharedPreferences preferences;

    @Before
    public void setUp() throws Exception {
        SplashChainTest.resetAds();
        // Mode 0 is MODE_PRIVATE; the tests read PRIVACY_AGREE from this file.
        preferences = RuntimeEnvironment.getApplication().getSharedPreferences(Privacy.SP_PRIVACY, 0);
    }

    private static SplashScreenActivity launch() {
        // setup() moves the activity through create, start and resume, so a dialog shown in those
        // steps is already up on return.
        return Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
    }

    private static TextView dialogContent() {
        // Reads the latest dialog, so call it only after launch() has shown one.
        return ShadowDialog.getLatestDialog().findViewById(R.id.content);
    }

    /**
     * Returns the span whose covered text is exactly the name in 《》 marks, e.g. 《N》 for name N, or
     * null when none matches.
     */
    private static ClickableSpan link(TextView content, String name) {
        Spanned text = (Spanned) content.getText();
        for (ClickableSpan span : text.getSpans(0, text.length(), ClickableSpan.class)) {
            if (text.subSequence(text.getSpanStart(span), text.getSpanEnd(span)).toString().equals("《" + name + "》")) {
                return span;
            }
        }
        return null;
    }

    private static String title(Intent page) {
        // Starts ProtocolActivity with the captured intent and returns the title it displays.
        Activity activity = Robolectric.buildActivity(ProtocolActivity.class, page).setup().get();
        return ((TextView) activity.findViewById(R.id.title)).getText().toString();
    }

    @Test
    public void firstLaunchAsksConsentAndAgreeGoesOn() {
        launch();
        PrivacyDialog dialog = (PrivacyDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        TextView content = dialogContent();
        Spanned text = (Spanned) content.getText();
        // Three links, one for each ProtocolInfo checked below.
        assertEquals(3, text.getSpans(0, text.length(), ClickableSpan.class).length);
        for (ProtocolInfo info : new ProtocolInfo[]{ProtocolInfo.obtainUser(), ProtocolInfo.obtainPolicy(), ProtocolInfo.obtainThirdSDK()}) {
            assertTrue(info.getName(), link(content, info.getName()) != null);
        }
        // No ad network may start before consent.
        assertFalse(AdsMgr.getInstance().isInit(TapADN.class.getName()));

        dialog.findViewById(R.id.agree).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(preferences.getBoolean(Privacy.PRIVACY_AGREE, false));
        assertTrue(AdsMgr.getInstance().isInit(TapADN.class.getName()));

        // Relaunching after agreement shows no new dialog, so the latest dialog is still the one
        // already dismissed.
        launch();
        assertSame(dialog, ShadowDialog.getLatestDialog());
    }

    @Test
    public void refuseFinishesTheActivity() {
        SplashScreenActivity splash = launch();
        ShadowDialog.getLatestDialog().findViewById(R.id.refuse).performClick();
        assertTrue(splash.isFinishing());
        assertFalse(preferences.getBoolean(Privacy.PRIVACY_AGREE, false));
    }

    @Test
    public void linksAndTheGameOpenProtocolPages() {
        SplashScreenActivity splash = launch();
        TextView content = dialogContent();
        link(content, ProtocolInfo.obtainPolicy().getName()).onClick(content);
        // getNextStartedActivity takes the intent that the link started off Robolectric's queue.
        Intent page = shadowOf(splash).getNextStartedActivity();
        assertEquals(ProtocolActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(ProtocolInfo.obtainPolicy().getName(), title(page));

        // showProtocol is static; the page it opens is read from this created AppActivity.
        AppActivity app = Robolectric.buildActivity(AppActivity.class).setup().get();
        AppActivity.showProtocol(ProtocolInfo.TYPE_THIRD);
        page = shadowOf(app).getNextStartedActivity();
        assertEquals(ProtocolInfo.obtainThirdSDK().getName(), title(page));
        assertTrue(page.getStringExtra(ProtocolActivity.EXTRA_CONTENT).contains(ProtocolInfo.obtainThirdSDK().getName()));

        // An unknown type starts nothing and only shows a toast naming it.
        AppActivity.showProtocol("unknown");
        assertNull(shadowOf(app).getNextStartedActivity());
        assertEquals("无对应类型的协议:unknown", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void protocolPageWithoutExtrasKeepsItsLayoutText() {
        // No intent means no extras, so the layout's own title and empty text must stay.
        Activity page = Robolectric.buildActivity(ProtocolActivity.class).setup().get();
        assertEquals(page.getString(R.string.protocol_title), ((TextView) page.findViewById(R.id.title)).getText().toString());
        assertEquals(page.getString(R.string.protocol_empty), ((TextView) page.findViewById(R.id.content)).getText().toString());
    }
}
