// Stand-in for TopOn's ATBannerView (not served): a banner ad view. A plain stand-in with no ad network: a load answers no ad.
package com.anythink.banner.api;

import android.content.Context;
import android.widget.FrameLayout;

import com.anythink.core.api.AdError;

public class ATBannerView extends FrameLayout {
    private ATBannerListener listener;

    public ATBannerView(Context context) {
        super(context);
    }

    public void setPlacementId(String placementId) {
    }

    public void setBannerAdListener(ATBannerListener listener) {
        this.listener = listener;
    }

    /**
     * Unlike TopOn, no ad is requested: each load posts onBannerFailed with "no ad".
     */
    public void loadAd() {
        post(() -> {
            if (listener != null) listener.onBannerFailed(new AdError("no ad"));
        });
    }
}
