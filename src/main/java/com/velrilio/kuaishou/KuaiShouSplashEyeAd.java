/*
 * Shows a loaded Kuaishou splash ad through the SDK's mini window and passes its events to the
 * mediation layer. show stores the caller's listener and fills in a default screen rectangle when
 * none is given. It then passes a new interaction listener to showSplashMiniWindowIfNeeded. Show
 * end and skip both report a dismiss with true, clicks go to the adapter, and an exception in show
 * reports a dismiss with false. destroy clears the listener, detaches the splash view from its
 * parent and drops the ad, so callbacks that arrive later reach no listener.
 */
package com.velrilio.kuaishou;

import android.content.Context;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;

import com.kwad.sdk.api.KsSplashScreenAd;
import com.velrilio.sdk.custom.WMCustomSplashAdapter;
import com.velrilio.sdk.splash.IWMSplashEyeAd;
import com.velrilio.sdk.splash.WMSplashEyeAdListener;

public class KuaiShouSplashEyeAd implements IWMSplashEyeAd {

    private KsSplashScreenAd.SplashScreenAdInteractionListener listener;
    /**
     * Replaced on every show and cleared by destroy. The callbacks read this field when they run,
     * not when they were created, so events after destroy are dropped.
     */
    protected WMSplashEyeAdListener mSplashEyeAdListener;
    private WMCustomSplashAdapter mAdAdapter;
    private KsSplashScreenAd splashAD;
    /**
     * Only stored by setSplashView and returned by getSplashView; destroy detaches it from its
     * parent.
     */
    private View splashView;

    public KuaiShouSplashEyeAd(WMCustomSplashAdapter mAdAdapter, KsSplashScreenAd splashAD) {
        this.mAdAdapter = mAdAdapter;
        this.splashAD = splashAD;
    }

    public void setSplashView(View splashView) {
        this.splashView = splashView;
    }

 
    public WMSplashEyeAdListener getSplashEyeAdListener() {
        return mSplashEyeAdListener;
    }

    @Override
    public void show(Context context, Rect anchorRect, WMSplashEyeAdListener splashEyeAdListener) {
        try {
            this.mSplashEyeAdListener = splashEyeAdListener;
            if (null == anchorRect) {
                // Default area: a quarter of the screen width at the lower right
                anchorRect = new Rect();
                DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
                anchorRect.right = displayMetrics.widthPixels;
                anchorRect.left = anchorRect.right - displayMetrics.widthPixels / 4;
                anchorRect.bottom = (int) (displayMetrics.heightPixels * 0.83f);
                // The height is the quarter width times 16/9 in integer math, giving a 9:16 box.
                // On a 1080x1920 screen: right 1080, left 810, bottom 1593 (1593.6 truncated), top
                // 1593 - 270*16/9 = 1113, so the box is 270x480.
                anchorRect.top = anchorRect.bottom - (displayMetrics.widthPixels / 4) * 16 / 9;
            }
            // After destroy, or with no ad, nothing is shown and no callback fires.
            if (splashAD != null) {
                listener = new KsSplashScreenAd.SplashScreenAdInteractionListener() {
                    // Show errors, show start and the download dialog events are ignored.
                    @Override
                    public void onAdShowError(int code, String extra) {

                    }

                    @Override
                    public void onAdShowStart() {

                    }

                    // Show end and skip both report a dismiss with true.
                    @Override
                    public void onAdShowEnd() {
                        if (mSplashEyeAdListener != null) {
                            mSplashEyeAdListener.onAdDismiss(true);
                        }
                    }

                    @Override
                    public void onDownloadTipsDialogShow() {

                    }

                    @Override
                    public void onDownloadTipsDialogDismiss() {

                    }

                    @Override
                    public void onDownloadTipsDialogCancel() {

                    }

                    @Override
                    public void onAdClicked() {
                        // Clicks go to the adapter, not to the eye-ad listener.
                        if (mAdAdapter != null) {
                            mAdAdapter.callSplashAdClick();
                        }
                    }

                    @Override
                    public void onSkippedAd() {
                        if (mSplashEyeAdListener != null) {
                            mSplashEyeAdListener.onAdDismiss(true);
                        }
                    }
                };
                splashAD.showSplashMiniWindowIfNeeded(context, listener, anchorRect);
            }
        } catch (Throwable t) {
            t.printStackTrace();
            // Any exception in show, including one from resolving display metrics, is reported as
            // a dismiss with false.
            if (mSplashEyeAdListener != null) {
                mSplashEyeAdListener.onAdDismiss(false);
            }
        }
    }

    public void onFinished() {

    }

    @Override
    public View getSplashView() {
        return splashView;
    }

    @Override
    public void destroy() {
        try {
            mSplashEyeAdListener = null;
            if (this.splashView != null) {
                // The parent is cast to ViewGroup before removal; any exception here is caught and
                // printed.
                if (this.splashView.getParent() != null) {
                    ((ViewGroup) this.splashView.getParent()).removeView(this.splashView);
                }
                this.splashView = null;
            }
            // Dropping the ad and listener leaves show with nothing to display until a new
            // instance is made.
            this.splashAD = null;
            this.listener = null;
        } catch (Throwable ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public int[] getSuggestedSize(Context context) {
        // Returns null, so no size is suggested to the caller.
        return null;
    }
}
