// Stand-in for TopOn's ATRewardVideoAd (not served): a rewarded video ad. A plain stand-in with no ad network: a load answers no ad.
package com.anythink.rewardvideo.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.anythink.core.api.AdError;

public class ATRewardVideoAd {
    private ATRewardVideoListener listener;

    public ATRewardVideoAd(Context context, String placementId) {
    }

    public void setAdListener(ATRewardVideoListener listener) {
        this.listener = listener;
    }

    public boolean isAdReady() {
        return false;
    }

    /**
     * Unlike TopOn, nothing is fetched: load posts onRewardedVideoAdFailed and show does nothing.
     */
    public void load() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) listener.onRewardedVideoAdFailed(new AdError("no ad"));
        });
    }

    public void show(Activity activity) {
    }
}
