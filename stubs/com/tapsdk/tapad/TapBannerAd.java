/* Stand-in for a Tap banner ad: a placeholder view that reports clicks. */
package com.tapsdk.tapad;

import android.view.View;

/**
 * Only clicks are reported here, though the Tap SDK also reports showing and closing.
 */
public class TapBannerAd {

    public interface BannerInteractionListener {
        void onAdShow();

        void onAdClose();

        void onDownloadClick();

        void onAdClick();
    }

    private final View bannerView;
    private BannerInteractionListener listener;

    TapBannerAd(View bannerView) {
        this.bannerView = bannerView;
        bannerView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onAdClick();
            }
        });
    }

    public void setBannerInteractionListener(BannerInteractionListener listener) {
        this.listener = listener;
    }

    public View getBannerView() {
        return bannerView;
    }
}
