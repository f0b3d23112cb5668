/*
 * Stand-in for a Tencent reward video: loads on the main looper, and a show plays show, expose,
 * video complete, reward and close. The reward names the user and position of the request.
 */
package com.qq.e.ads.rewardvideo;

import android.content.Context;

import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.util.AdError;

import java.util.HashMap;
import java.util.Map;

public class RewardVideoAD {
    private final String posId;
    private final RewardVideoADListener listener;
    private ServerSideVerificationOptions options;
    private boolean loaded = false;
    private boolean shown = false;
    private int ecpm = -1;

    /**
     * The context is ignored in this stub.
     */
    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener) {
        this.posId = posId;
        this.listener = listener;
    }

    public void setServerSideVerificationOptions(ServerSideVerificationOptions options) {
        this.options = options;
    }

    public void loadAD() {
        GDTAdSdk.MAIN.post(() -> {
            AdError error = GDTAdSdk.refusal();
            if (error != null) {
                listener.onError(error);
                return;
            }
            loaded = true;
            ecpm = GDTAdSdk.ecpm;
            listener.onADLoad();
            listener.onVideoCached();
        });
    }

    public int getECPM() {
        return ecpm;
    }

    /**
     * Never expires here, unlike the real SDK, whose loaded ads also lapse after a time.
     */
    public boolean isValid() {
        return loaded && !shown;
    }

    public void showAD() {
        shown = true;
        GDTAdSdk.MAIN.post(() -> {
            listener.onADShow();
            listener.onADExpose();
            if (GDTAdSdk.closeEarly) {
                listener.onADClose();
                return;
            }
            listener.onVideoComplete();
            Map<String, Object> reward = new HashMap<>();
            reward.put("posId", posId);
            reward.put("userId", options == null ? null : options.userId);
            listener.onReward(reward);
            listener.onADClose();
        });
    }
}
