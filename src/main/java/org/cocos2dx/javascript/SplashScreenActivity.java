/*
 * Launch screen that runs after privacy consent: it tries splash ads from three networks in a
 * fixed fallback order, then opens AppActivity. The order is TapADN, then Youlianghui through
 * SplashAD, then Kuaishou. A network that AdsMgr reports as not initialised is skipped, and a load
 * error or no-fill moves on to the next network. A Kuaishou failure goes straight to the main
 * activity. The ad end callbacks call gotoMainActivity, which defers the switch while the activity
 * is paused and lets onResume finish it through mGotoMainActivity.
 */
package org.cocos2dx.javascript;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsSplashScreenAd;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;
import com.tapsdk.tapad.AdRequest;
import com.tapsdk.tapad.TapAdManager;
import com.tapsdk.tapad.TapAdNative;
import com.tapsdk.tapad.TapSplashAd;

import org.cocos2dx.android.R;
import org.cocos2dx.javascript.ads.Kuaishou;
import org.cocos2dx.javascript.ads.TapADN;
import org.cocos2dx.javascript.ads.Youlianghui;
import org.cocos2dx.javascript.privacy.Privacy;
import org.cocos2dx.javascript.privacy.PrivacyCallback;

public class SplashScreenActivity extends Activity {

    private static final String TAG = SplashScreenActivity.class.getName();

    /**
     * Read in showKuaiShou from the intent. When true, a click on the Kuaishou ad arms
     * mGotoMainActivity so the next onResume opens the main activity.
     */
    public static final String KEY_GO_TO_MAIN = "KEY_GO_TO_MAIN";

    private ViewGroup mSplashAdContainer;
    private ViewGroup mEmptyView;

    /**
     * Set by gotoMainActivity while paused, or by a Kuaishou ad click; onResume checks it to
     * complete the pending switch.
     */
    private boolean mGotoMainActivity = false;
    /**
     * Toggled by onPause and onResume; gotoMainActivity only defers while this is true.
     */
    private boolean mIsPaused = false;
    private boolean mIsResumeGoToMain;
    private Context mContext;
    private Activity mActivity;

    /**
     * Set only in showKuaiShou, just before requestSplashScreenAd builds its scene from it.
     */
    private long splashPosId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mContext = SplashScreenActivity.this;
        mActivity = SplashScreenActivity.this;
        // Each provider sets its own content view. The TapADN path sets none and shows the ad on
        // the activity directly. Privacy consent gates the ad networks and the splash chain.
        new Privacy(this).check(new PrivacyCallback() {
            @Override
            public void onAgree() {
                // The networks are initialised before the chain starts, because every step checks
                // its network's init state in AdsMgr.
                AdsMgr.getInstance().init(getApplicationContext());
                showTapTap();
            }
        });
    }

    private void showTapTap(){
        // Each step looks up its network in AdsMgr by class name and passes to the next step when
        // it is not initialised.
        if(AdsMgr.getInstance().isInit(TapADN.class.getName())){
            Log.d(TAG, "showTapTap: ");
            TapAdNative adNative = TapAdManager.get().createAdNative(this);
            adNative.loadSplashAd(new AdRequest.Builder()
                            .withSpaceId(1001715)
                            .build(),
                    new TapAdNative.SplashAdListener() {
                        @Override
                        public void onError(int code, String message) {
                            Log.d(TAG, "onError: code:" + code + " message:" + message);
                            // A TapADN load error falls back to Youlianghui.
                            showYouLiangHui();
                        }

                        @Override
                        public void onSplashAdLoad(TapSplashAd ad) {
                            // Only skip and time-over are handled; both open the main activity.
                            ad.setSplashInteractionListener(new TapSplashAd.AdInteractionListener() {
                                @Override
                                public void onAdSkip() {
                                    gotoMainActivity();
                                }

                                @Override
                                public void onAdTimeOver() {
                                    gotoMainActivity();
                                }
                            });
                            //展示开屏广告
                            ad.show(mActivity);
                        }
                    }
            );
        } else {
            showYouLiangHui();
        }

    }

    private void showKuaiShou(){
        if(AdsMgr.getInstance().isInit(Kuaishou.class.getName())){
            Log.d(TAG, "showKuaiShou: ");
            // The Kuaishou layout replaces the content view. The empty view stays visible and the
            // ad container stays hidden until the ad loads.
            setContentView(R.layout.splash_kuaishou_activity);
            mIsResumeGoToMain = getIntent().getBooleanExtra(KEY_GO_TO_MAIN, false);
            splashPosId = 12970000011L;
            mEmptyView = findViewById(R.id.splash_ad_empty);
            mSplashAdContainer = findViewById(R.id.splash_ad_container);
            mEmptyView.setVisibility(View.VISIBLE);
            mSplashAdContainer.setVisibility(View.GONE);
            requestSplashScreenAd();
        } else {
            gotoMainActivity();
        }
    }

    private void requestSplashScreenAd() {
        try{
            // Only called from showKuaiShou, which sets splashPosId first.
            KsScene scene = new KsScene.Builder(splashPosId).build();
            KsAdSDK.getLoadManager().loadSplashScreenAd(scene, new KsLoadManager.SplashScreenAdListener() {

                @Override
                public void onError(int code, String msg) {
                    // Kuaishou is the last network, so a load error restores the empty view and
                    // moves on to the main activity.
                    mSplashAdContainer.setVisibility(View.GONE);
                    mEmptyView.setVisibility(View.VISIBLE);
                    Log.d(TAG, "开屏广告请求失败 code:" + code + " msg:" + msg);
                    gotoMainActivity();
                }

                @Override
                public void onRequestResult(int adNumber) {
                    // Only logged; the ad arrives in onSplashScreenAdLoad.
                    Log.d(TAG, "开屏广告广告填充" + adNumber);
                }


                @Override
                public void onSplashScreenAdLoad(KsSplashScreenAd splashScreenAd) {
                    mSplashAdContainer.setVisibility(View.VISIBLE);
                    Log.d(TAG, "开始数据返回成功");
                    addView(splashScreenAd);
                }
            });
        }catch (Exception e){
            // An exception while issuing the request also leads to the main activity.
            gotoMainActivity();
        }



    }

    private void addView(KsSplashScreenAd ad){
        // If the activity is already finishing when the load callback arrives, the ad is dropped
        // without further navigation.
        if (isFinishing()) {
            return;
        }
        View view = ad.getView(mContext, new KsSplashScreenAd.SplashScreenAdInteractionListener() {
            @Override
            public void onAdClicked() {
                Log.d(TAG, "开屏广告点击");
                // A click moves on only when KEY_GO_TO_MAIN was true: the flag is then handled in
                // the next onResume. When the extra is false, the flag is set to false.
                mGotoMainActivity = mIsResumeGoToMain;
            }

            @Override
            public void onAdShowError(int code, String extra) {
                Log.d(TAG, "开屏广告显示错误 code:" + code + " extra:" + extra);
                gotoMainActivity();
            }

            @Override
            public void onAdShowEnd() {
                Log.d(TAG, "开屏广告显示结束");
                gotoMainActivity();
            }

            @Override
            public void onAdShowStart() {
                Log.d(TAG, "开屏广告显示开始");
                // The placeholder is hidden only once the ad actually starts, so it covers the gap
                // between load and display.
                mEmptyView.setVisibility(View.GONE);
            }

            @Override
            public void onSkippedAd() {
                Log.d(TAG, "用户跳过开屏广告");
                gotoMainActivity();
            }

            @Override
            public void onDownloadTipsDialogShow() {
                Log.d(TAG, "开屏广告显示下载合规弹窗");
            }

            @Override
            public void onDownloadTipsDialogDismiss() {
                Log.d(TAG, "开屏广告关闭下载合规弹窗");
            }

            @Override
            public void onDownloadTipsDialogCancel() {
                Log.d(TAG, "开屏广告取消下载合规弹窗");
            }
        });
        // If the SDK returns no view, the app moves on instead of showing an empty container.
        if (view == null) {
            gotoMainActivity();
            return;
        }
        ViewGroup container = this.findViewById(R.id.splash_ad_container);
        // Clearing first keeps at most one ad view in the container.
        container.removeAllViews();
        // add the view in container
        ViewGroup.LayoutParams adLayout = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        view.setLayoutParams(adLayout);
        container.addView(view);
    }

    private void showYouLiangHui(){
        if(AdsMgr.getInstance().isInit(Youlianghui.class.getName())){
            Log.d(TAG, "showYouLiangHui: ");
            setContentView(R.layout.splash_youlianghui_activity);
            // Hides the logo so the ad container has the screen.
            findViewById(R.id.app_logo).setVisibility(View.GONE);
            ViewGroup container = this.findViewById(R.id.splash_container);
            container.removeAllViews();
            SplashAD splashAD = new SplashAD(mContext, "YOUR_SPLASH_POS_ID", new SplashADListener(){
                @Override
                public void onADDismissed() {
                    // Dismissal of the Youlianghui ad, including after it finishes, opens the main
                    // activity.
                    gotoMainActivity();
                }

                @Override
                public void onNoAD(AdError adError) {
                    Log.d(TAG, "onNoAD: ");
                    // No-fill falls back to Kuaishou.
                    showKuaiShou();
                }

                @Override
                public void onADPresent() {
                    Log.d(TAG, "onADPresent: ");
                }

                @Override
                public void onADClicked() {
                    Log.d(TAG, "onADClicked: ");
                }

                @Override
                public void onADTick(long millisUntilFinished) {
                    Log.d(TAG, "onADTick: " + millisUntilFinished);
                }

                @Override
                public void onADExposure() {
                    Log.d(TAG, "onADExposure: ");
                }

                @Override
                public void onADLoaded(long expireTimestamp) {
                    Log.d(TAG, "onADLoaded: " + expireTimestamp);
                }
            }, 0);
            Log.d(TAG, "fetchAndShowIn");
            // Requests the ad and shows it in the container in one call; the listener above drives
            // what happens next.
            splashAD.fetchAndShowIn(container);
        } else {
            showKuaiShou();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        mIsPaused = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        mIsPaused = false;
        // Completes a switch that was deferred while paused or armed by a Kuaishou click.
        if (mGotoMainActivity) {
            gotoMainActivity();
        }
    }

    @Override
    public void finish() {
        super.finish();
    }

    private void gotoMainActivity(){
        // Starting another activity is deferred while paused: the flag is set and onResume calls
        // this method again once the activity is visible.
        if (mIsPaused) {
            mGotoMainActivity = true;
        } else {
            Log.d(TAG, "gotoMainActivity: ");
            Intent myIntent = new Intent(this, AppActivity.class);
            this.startActivity(myIntent);
            // Disables the transition animation so the switch from splash to main is immediate.
            overridePendingTransition(0, 0);
            // Finishing removes the splash from the back stack, so Back from the main activity
            // does not return here.
            this.finish();
        }
    }

}
