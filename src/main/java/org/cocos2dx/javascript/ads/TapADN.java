/*
 * Implements AdsBasic with the tapad SDK. init configures the SDK, loadRewardVideoAd caches one
 * reward ad in rewardVideoAd, and showRewardVideoAd plays it once and reports the result through
 * succeed or failure. Reward and interstitial loads share one lazily created tapAdNative, while
 * each banner load creates its own. An interstitial is shown as soon as it loads. A banner is
 * added to the bottom of the activity's content when it loads. A passed reward check starts
 * loading the next reward ad.
 */
package org.cocos2dx.javascript.ads;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.tapsdk.tapad.AdRequest;
import com.tapsdk.tapad.CustomUser;
import com.tapsdk.tapad.TapAdConfig;
import com.tapsdk.tapad.TapAdCustomController;
import com.tapsdk.tapad.TapAdLocation;
import com.tapsdk.tapad.TapAdManager;
import com.tapsdk.tapad.TapAdNative;
import com.tapsdk.tapad.TapAdSdk;
import com.tapsdk.tapad.TapBannerAd;
import com.tapsdk.tapad.TapInterstitialAd;
import com.tapsdk.tapad.TapRewardVideoAd;

public class TapADN extends AdsBasic{
    private static final String TAG = TapADN.class.getName();
    private long mediaId = 0L;
    private String mediaName = "\u5835\u4f4f\u4e86\u53ef\u8fd8\u884c";
    private String mediaKey = "YOUR_MEDIA_KEY";
    private String tapClientId = "YOUR_TAP_CLIENT_ID";
    /**
     * Space ids choose the ad slot for each request type: reward, interstitial and banner.
     */
    private int rewardSpaceId = 1001714;
    private int interstitialSpaceId = 1001717;
    private int bannerSpaceId = 1001716;


    public void init(Context context)
    {
        // Permissions are requested before the SDK is initialised. The same request repeats at the
        // start of each reward load, using that call's activity.
        TapAdManager.get().requestPermissionIfNecessary(context);

        // The custom controller answers the SDK's device and permission queries with fixed values.
        // Every permission check returns true, the device ids are constant strings and the
        // location is null.
        TapAdSdk.init(context, new TapAdConfig.Builder()
                .withMediaId(mediaId)
                .withMediaName(mediaName)
                .withMediaKey(mediaKey)
                .withMediaVersion("1")
                .withTapClientId(tapClientId)
                .enableDebug(false)
                .withGameChannel("TapADN")
                .withCustomController(new TapAdCustomController() {
                    @Override
                    public boolean isCanUsePhoneState() {
                        return true;
                    }

                    @Override
                    public String getDevImei() {
                        return "imei";
                    }

                    @Override
                    public boolean isCanUseWifiState() {
                        return true;
                    }

                    @Override
                    public boolean isCanUseWriteExternal() {
                        return true;
                    }

                    @Override
                    public String getDevOaid() {
                        return "oaid";
                    }

                    @Override
                    public boolean isCanUseLocation() {
                        return true;
                    }

                    @Override
                    public TapAdLocation getTapAdLocation() {
                        return null;
                    }

                    @Override
                    public CustomUser provideCustomUser() {
                        // The same user profile is returned on every call, because the builder
                        // takes only constants.
                        return new CustomUser.Builder()
                                .withRealAge(8)
                                .withRealSex(1)
                                .withNewUserStatus(0)
                                .withPayedUserStatus(0)
                                .withBeginMissionFinished(1)
                                .withAvatarPayedToolCnt(0)
                                .build();
                    }

                    @Override
                    public boolean isCanUseAndroidId() {
                        return true;
                    }

                    @Override
                    public boolean alist() {
                        return true;
                    }
                })
                .build());
        _isInit = true;
    }

    /**
     * Set only by onRewardVideoCached and cleared by showRewardVideoAd, so null means no cached ad
     * is ready.
     */
    TapRewardVideoAd rewardVideoAd;
    public boolean isLoaded() {
        return rewardVideoAd != null;
    }
    /**
     * Returns the constant 2500 while an ad is cached and 0 otherwise, so the figure does not come
     * from the ad itself.
     */
    public int getECPM() {
        if(isLoaded()) {
            return 2500;
        }
        return 0;
    }

    /**
     * Created on the first reward or interstitial load from that call's activity, then reused by
     * later loads even when they pass a different activity.
     */
    TapAdNative tapAdNative;
    public void loadRewardVideoAd(String userID, Activity activity)
    {
        TapAdManager.get().requestPermissionIfNecessary(activity);
        if(tapAdNative == null)
        {
            tapAdNative = TapAdManager.get().createAdNative(activity);
        }
        // Every reward request asks for an amount of 1 from rewardSpaceId.
        AdRequest adRequest = new AdRequest.Builder()
                .withSpaceId(rewardSpaceId)
                .withRewordName("\u5956\u52b1")
                .withRewordAmount(1)
                .build();


        // The listener only logs on error and on plain load. Storing the ad waits for the cached
        // callback.
        tapAdNative.loadRewardVideoAd(adRequest, new TapAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                // A failed load only logs: rewardVideoAd keeps its value, and no failure reaches
                // the game.
                Log.d(TAG, "onError: code:" + code + " message:" + message);
            }

            @Override
            public void onRewardVideoCached(TapRewardVideoAd tapRewardVideoAd) {
                Log.d(TAG, "onRewardVideoCached: ");
                // Because only this callback stores the ad, isLoaded stays false after
                // onRewardVideoAdLoad until the video is cached.
                rewardVideoAd = tapRewardVideoAd;
            }

            @Override
            public void onRewardVideoAdLoad(TapRewardVideoAd tapRewardVideoAd) {
                Log.d(TAG, "onRewardVideoAdLoad: ");
            }

        });
    }

    public boolean showRewardVideoAd(String userID, Activity activity)
    {
        // With nothing cached, this starts a load for the next attempt and reports failure.
        if (rewardVideoAd == null) {
            loadRewardVideoAd(userID, activity);
            failure();
            return false;
        }
        // A fresh listener is made per show, so verified starts false for every view. userID and
        // activity are captured for the reload after a reward.
        rewardVideoAd.setRewardAdInteractionListener(new TapRewardVideoAd.RewardAdInteractionListener() {
            // Set once onRewardVerify has reported the result of this view.
            boolean verified = false;

            @Override
            public void onAdShow() {
                Log.d(TAG, "onAdShow: ");
            }

            @Override
            public void onAdClose() {
                // Closing reports failure only when onRewardVerify reported nothing, so the game
                // gets one result for one view.
                if (!verified) {
                    failure();
                }
                Log.d(TAG, "onAdClose: ");
            }

            @Override
            public void onVideoComplete() {
                Log.d(TAG, "onVideoComplete: ");
            }

            @Override
            public void onVideoError() {
                Log.d(TAG, "onVideoError: ");
            }

            @Override
            public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int code, String msg) {
                // The flag is set before branching, so onAdClose adds no second result whether the
                // reward check passed or failed.
                verified = true;
                // Only a passed check loads the next ad. A failed check reports failure and leaves
                // rewardVideoAd null until a later show or load starts one.
                if(rewardVerify)
                {
                    succeed();
                    loadRewardVideoAd(userID, activity);
                }
                else
                {
                    failure();
                }
            }



            @Override
            public void onSkippedVideo() {
                Log.d(TAG, "onSkippedVideo: ");
            }
        });
        // The field is cleared right after show, so this ad cannot be shown again. isLoaded is
        // false until the next cache callback.
        rewardVideoAd.showRewardVideoAd(activity);
        rewardVideoAd = null;
        return true;
    }

    /**
     * Loads an interstitial and shows it as soon as it arrives. No reference is kept, no game
     * callback is made, and a load error is ignored.
     */
    public void loadInterstitialAd(Activity activity)
    {
        Log.d(TAG, "loadInterstitialAd: TapADN");
        AdRequest interstitialAdRequest = new AdRequest.Builder()
                .withSpaceId(interstitialSpaceId)
                .build();

        // Creates the shared tapAdNative the same lazy way as loadRewardVideoAd.
        if(tapAdNative == null)
        {
            tapAdNative = TapAdManager.get().createAdNative(activity);
        }
        tapAdNative.loadInterstitialAd(interstitialAdRequest, new TapAdNative.InterstitialAdListener() {
            @Override
            public void onError(int code, String message) {}

            @Override
            public void onInterstitialAdLoad(TapInterstitialAd interstitialAd) {
                // The listener only logs show, close and error, so interstitial events never reach
                // succeed or failure.
                interstitialAd.setInteractionListener(new TapInterstitialAd.InterstitialAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        Log.d(TAG, "onShow");
                    }

                    @Override
                    public void onAdClose() {
                        Log.d(TAG, "onAdClose");
                    }

                    @Override
                    public void onAdError() {
                        Log.d(TAG, "onAdError");
                    }
                });
                // The ad is shown on the activity passed to this load call, which the listener
                // captures.
                interstitialAd.show(activity);
            }
        });
    }
    /**
     * Each call creates its own TapAdNative and, once loaded, adds another banner view to the
     * activity. Nothing here removes a banner.
     */
    public void loadBannerAd(Activity activity)
    {
        TapAdNative tapAdNative = TapAdManager.get().createAdNative(activity);
        AdRequest request = new AdRequest.Builder()
                .withSpaceId(bannerSpaceId)
                .build();
        tapAdNative.loadBannerAd(request, new TapAdNative.BannerAdListener() {
            @Override
            public void onError(int code, String message) {

            }

            @Override
            public void onBannerAdLoad(TapBannerAd bannerAd) {
                bannerAd.setBannerInteractionListener(new TapBannerAd.BannerInteractionListener() {
                    @Override
                    public void onAdShow() {
                    }

                    @Override
                    public void onAdClose() {
                    }

                    @Override
                    public void onDownloadClick() {
                    }

                    @Override
                    public void onAdClick() {
                    }
                });
                // The banner takes the full width and its content height, and is pinned to the
                // bottom edge of the activity's content frame.
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                params.gravity = Gravity.BOTTOM;
                activity.addContentView(bannerAd.getBannerView(), params);
            }
        });
    }
}
