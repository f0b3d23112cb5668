/*
 * Implements AdsBasic's reward video on the com.kwad SDK. loadRewardVideoAd requests ads and keeps
 * the first one returned in mRewardVideoAd. showRewardVideoAd plays that ad once, clears the field
 * and reports the result through succeed or failure. A reward, or a close with no earlier result,
 * starts a load for the next view, while a play error only reports failure. Interstitial and
 * banner loads do nothing here.
 */
package org.cocos2dx.javascript.ads;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsInterstitialAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsRewardVideoAd;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.SdkConfig;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Kuaishou extends AdsBasic{

    private static final String TAG = Kuaishou.class.getName();
    String appId = "YOUR_APP_ID";
    /**
     * Placement id passed to KsScene.Builder for every reward video request.
     */
    long rewardPosId = 12970000009L;
    long interstitialPosId = 12970000012L;
    public void init(Context context)
    {
        KsAdSDK.init(context, new SdkConfig.Builder()
                .appId(appId)
                .build());
        _isInit = true;
    }

    /**
     * Holds at most one ready reward ad, and null means none is ready. isLoaded, getECPM and
     * showRewardVideoAd all read this field.
     */
    KsRewardVideoAd mRewardVideoAd = null;

    @Override
    public boolean isLoaded() {
        return mRewardVideoAd != null;
    }

    @Override
    public int getECPM() {
        // Gives 0 when no ad is held, for example right after showRewardVideoAd has cleared the
        // field.
        if(mRewardVideoAd != null) {
            return mRewardVideoAd.getECPM();
        }
        return 0;
    }

    KsInterstitialAd mInterstitialAd = null;
    public void loadInterstitialAd(Activity activity) {

    }

    public void loadBannerAd(Activity activity)
    {

    }
    public void loadRewardVideoAd(String userID, Activity activity)
    {
        Log.d(TAG, "loadRewardVideoAd: posId:" + rewardPosId);
        KsScene.Builder builder = new KsScene.Builder(rewardPosId);
        // The caller's userID goes into the reward callback extra data under the key thirdUserId.
        Map<String, String> map = new HashMap<>();
        map.put("thirdUserId", userID);
        builder.rewardCallbackExtraData(map);
        KsAdSDK.getLoadManager().loadRewardVideoAd(builder.build(), new KsLoadManager.RewardVideoAdListener() {
            @Override
            public void onError(int code, String msg) {
                // A failed load only logs: mRewardVideoAd keeps its value, and the game gets no
                // callback from here.
                Log.d(TAG, "\u6fc0\u52b1\u89c6\u9891\u2f34\u544a\u8bf7\u6c42\u5931\u8d25" + code + msg);
            }

            @Override
            public void onRewardVideoResult(List<KsRewardVideoAd> list) {
                Log.d(TAG, "onRewardVideoResult: ");
            }

            @Override
            public void onRewardVideoAdLoad(List<KsRewardVideoAd> list) {
                // Only the first ad of a non-empty list is kept, and it replaces any ad already
                // held. A null or empty list leaves the field unchanged.
                if (list != null && list.size() > 0) {
                    mRewardVideoAd = list.get(0);
                    Log.d(TAG, "\u6fc0\u52b1\u89c6\u9891\u2f34\u544a\u8bf7\u6c42\u6210\u529f");
                }
            }


        });
    }

    public boolean showRewardVideoAd(String userID, Activity activity)
    {
        // With nothing held, a load is started for the next attempt and failure is reported at
        // once, so the game is not left waiting.
        if (mRewardVideoAd == null) {
            loadRewardVideoAd(userID, activity);
            failure();
            return false;
        }

        if (mRewardVideoAd.isAdEnable()) {
            // A new listener is made for each show. It captures userID and activity, so the reload
            // after this view uses the same user and activity.
            mRewardVideoAd.setRewardAdInteractionListener(new KsRewardVideoAd.RewardAdInteractionListener() {
                // Set once a play error or the reward has reported the result of this view.
                boolean reported = false;

                @Override
                public void onAdClicked() {
                    Log.d(TAG, "\u6fc0\u52b1\u89c6\u9891\u2f34\u544a\u70b9\u51fb");
                }

                @Override
                public void onPageDismiss() {
                    Log.d(TAG, "\u6fc0\u52b1\u89c6\u9891\u2f34\u544a\u5173\u95ed");
                    // Closed before any result: failure is reported and the next ad is loaded.
                    if (!reported) {
                        failure();
                        loadRewardVideoAd(userID, activity);
                    }
                }

                @Override
                public void onVideoPlayError(int code, int extra) {
                    Log.d(TAG, "\u6fc0\u52b1\u89c6\u9891\u2f34\u544a\u64ad\u653e\u51fa\u9519");
                    // The view is marked reported before failure, so a following onPageDismiss
                    // neither reports a second failure nor loads again.
                    reported = true;
                    failure();
                }

                @Override
                public void onVideoPlayEnd() {
                    Log.d(TAG, "\u6fc0\u52b1\u89c6\u9891\u2f34\u544a\u64ad\u653e\u5b8c\u6210");
                }

                @Override
                public void onVideoPlayStart() {
                    Log.d(TAG, "\u6fc0\u52b1\u89c6\u9891\u2f34\u544a\u64ad\u653e\u5f00\u59cb");
                }

                @Override
                public void onVideoSkipToEnd(long playDuration) {

                }

                @Override
                public void onRewardVerify() {
                    Log.d(TAG, "\u6fc0\u52b1\u89c6\u9891\u2f34\u544a\u83b7\u53d6\u6fc0\u52b1");

                    // Marking the view as reported keeps the following onPageDismiss from adding a
                    // failure after this success.
                    reported = true;
                    succeed();
                    loadRewardVideoAd(userID, activity);
                }

                @Override
                public void onExtraRewardVerify(int rewardType) {
                }


                @Override
                public void onRewardStepVerify(int taskType, int currentTaskStatus) {
                    Log.d(TAG, "\u6fc0\u52b1\u89c6\u9891\u2f34\u544a\u5206\u9636\u6bb5\u83b7\u53d6\u6fc0\u52b1");
                }
            });
            // The field is cleared right after show, so the same ad cannot be shown twice.
            // isLoaded stays false until the next onRewardVideoAdLoad stores an ad.
            mRewardVideoAd.showRewardVideoAd(activity, null);
            mRewardVideoAd = null;
            return true;
        } else {
            Log.d(TAG, "showRewardVideoAd: \u6682\u2f46\u53ef\u2f64\u5168\u5c4f\u89c6\u9891\u2f34\u544a\uff0c\u8bf7\u7b49\u5f85\u7f13\u5b58\u52a0\u8f7d\u6216\u8005\u91cd\u65b0\u5237\u65b0");
            // An ad that is held but not enabled is dropped, and a new one is loaded.
            mRewardVideoAd = null;
            loadRewardVideoAd(userID, activity);
            failure();
            return false;
        }
    }
}
