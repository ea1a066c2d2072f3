/*
 * Wraps the ad SDK's splash, interstitial, banner and rewarded video ads so an activity can load
 * and show each with one call and hear back through the small listener interfaces declared here.
 * Each show method builds or reuses an SDK ad object and attaches listeners. It then either shows
 * a ready ad at once or starts a load whose loaded callback shows it. Splash and interstitial
 * objects live in fields of this instance, while banners and rewarded videos are created fresh on
 * each call. Splash and interstitial ads show on the constructor's activity; showVideoAd uses its
 * own activity and context arguments.
 */
package com.wellatia.shopify_master.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.anythink.banner.api.ATBannerListener;
import com.anythink.banner.api.ATBannerView;
import com.anythink.china.api.ATAppDownloadListener;
import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATAdSourceStatusListener;
import com.anythink.core.api.ATNetworkConfirmInfo;
import com.anythink.core.api.AdError;
import com.anythink.interstitial.api.ATInterstitial;
import com.anythink.interstitial.api.ATInterstitialListener;
import com.anythink.rewardvideo.api.ATRewardVideoAd;
import com.anythink.rewardvideo.api.ATRewardVideoListener;
import com.anythink.splashad.api.ATSplashAd;
import com.anythink.splashad.api.ATSplashAdExtraInfo;
import com.anythink.splashad.api.ATSplashExListener;
import com.blankj.utilcode.util.ToastUtils;

import java.util.HashMap;
import java.util.Map;

public class AdToponUtils {

    /**
     * Prefixes the splash and interstitial logs; banner logs use a fixed tag and rewarded video
     * logs use the logTag argument.
     */
    private String TAG;
    private Activity activity;
    private Context context;
    /**
     * Built by the first showATInterstitialAd call and reused afterwards, so its ad listener keeps
     * that first call's placement id, scenario id and InterstitialListener.
     */
    private ATInterstitial mInterstitialAd;
    /**
     * Replaced on each showSplashAd call. The splash listener reads this field rather than a
     * local, so its callbacks act on whichever splash ad this instance created last.
     */
    private ATSplashAd splashAd;

    public AdToponUtils(Activity activity, Context context, String tag) {
        this.activity = activity;
        this.context = context;
        this.TAG = tag;
    }

    /**
     * Shows a cached splash ad in the container at once if one is ready; otherwise it loads one
     * and shows it from onAdLoaded. The caller hears through StartListener about a load that ends
     * without a ready ad, a timeout, no fill and dismissal. A successful show is only logged.
     */
    public void showSplashAd(String id, String scenarioId, final FrameLayout mSplashContainer, String customData, StartListener startListener) {

        // The container must already have layout params, because width and height are read from
        // them below without a null check.
        ViewGroup.LayoutParams layoutParams = mSplashContainer.getLayoutParams();

        splashAd = new ATSplashAd(activity, id, new ATSplashExListener() {

            @Override
            public void onAdLoaded(boolean isTimeout) {

                // A load can finish without a ready ad. That case goes to the caller's onAdLoaded
                // and nothing is shown.
                if (!splashAd.isAdReady()) {
                    startListener.onAdLoaded(splashAd);
                    return;
                }

                // The ad is shown here only when the load did not time out; after a timeout nothing
                // is shown and the caller gets no callback from this method.
                if (!isTimeout) {
                    splashAd.show(activity, mSplashContainer);
                }
            }

            @Override
            public void onAdLoadTimeout() {
                // The timeout is passed straight to the caller; nothing is shown from here.
                startListener.onAdLoadTimeout(splashAd);
            }

            @Override
            public void onNoAdError(AdError adError) {
                Log.i(TAG, "onNoAdError---------:" + adError.getFullErrorInfo());
                startListener.onNoAdError(splashAd);
            }

            @Override
            public void onAdShow(ATAdInfo atAdInfo) {
                Log.i(TAG, "onAdShow:\n" + atAdInfo.toString());
            }

            @Override
            public void onAdClick(ATAdInfo atAdInfo) {
                Log.i(TAG, "onAdClick:\n" + atAdInfo.toString());
            }

            @Override
            public void onAdDismiss(ATAdInfo atAdInfo, ATSplashAdExtraInfo atSplashAdExtraInfo) {
                Log.i(TAG, "onAdDismiss type:"+atSplashAdExtraInfo.getDismissType()+"\n" + atAdInfo.toString());
                // Dismissal is the only caller callback that follows a shown splash ad.
                startListener.onAdDismiss(splashAd);
            }

            @Override
            public void onDeeplinkCallback(ATAdInfo atAdInfo, boolean b) {

            }

            @Override
            public void onDownloadConfirm(Context context, ATAdInfo atAdInfo, ATNetworkConfirmInfo atNetworkConfirmInfo) {

            }
        }, 5000, customData);


        Map<String, Object> localExtra = new HashMap<>();
        // Width and height are passed as the layout params hold them. A container declared
        // match_parent therefore sends -1 and wrap_content sends -2, not pixel sizes.
        localExtra.put("key_width", layoutParams.width);
        localExtra.put("key_height", layoutParams.height);
        splashAd.setLocalExtra(localExtra);

        // Called on every request, before the ready check, so both the cached path and the load
        // path pass through it.
        ATSplashAd.entryAdScenario(id, scenarioId);

        // Only logs each bidding and load event per ad source; none of these reach StartListener.
        splashAd.setAdSourceStatusListener(new ATAdSourceStatusListener() {
            @Override
            public void onAdSourceBiddingAttempt(ATAdInfo atAdInfo) {
                Log.i(TAG, "onAdSourceBiddingAttempt: " + atAdInfo.toString());
            }

            @Override
            public void onAdSourceBiddingFilled(ATAdInfo atAdInfo) {
                Log.i(TAG, "onAdSourceBiddingFilled: " + atAdInfo.toString());
            }

            @Override
            public void onAdSourceBiddingFail(ATAdInfo atAdInfo, AdError adError) {
                Log.i(TAG, "onAdSourceBiddingFail Info: " + atAdInfo.toString());
                Log.i(TAG, "onAdSourceBiddingFail error: " + adError.getFullErrorInfo());

            }

            @Override
            public void onAdSourceAttempt(ATAdInfo atAdInfo) {
                Log.i(TAG, "onAdSourceAttempt: " + atAdInfo.toString());
            }

            @Override
            public void onAdSourceLoadFilled(ATAdInfo atAdInfo) {
                Log.i(TAG, "onAdSourceLoadFilled: " + atAdInfo.toString());
            }

            @Override
            public void onAdSourceLoadFail(ATAdInfo atAdInfo, AdError adError) {
                Log.i(TAG, "onAdSourceLoadFail Info: " + atAdInfo.toString());
                Log.i(TAG, "onAdSourceLoadFail error: " + adError.getFullErrorInfo());
            }
        });

        if (splashAd.isAdReady()) {
            Log.i(TAG, "SplashAd is ready to show.");
            // Posting to the main looper runs show on the main thread 10 ms later, after this
            // method has returned, rather than inside the caller's call.
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {

                    splashAd.show(activity, mSplashContainer);
                }
            }, 10);
        } else {
            Log.i(TAG, "SplashAd isn't ready to show, start to request.");
            // onAdLoaded above shows the ad once it is ready, unless the load timed out.
            splashAd.loadAd();
        }
    }

    /**
     * Loads an interstitial and shows it as soon as it is ready. The caller gets onAdLoaded just
     * before show, and onNoAdError on a load failure or a video playback error.
     */
    public void showATInterstitialAd(String placementId, String scenarioId, InterstitialListener interstitialListener) {

        // Only the first call builds the ad and attaches its listener; every call, including the
        // first, then requests a fresh load below.
        if (mInterstitialAd == null) {
            //interstitial id
            mInterstitialAd = new ATInterstitial(context, placementId);
            //Set up Interstitial ad listener and get status callback
            mInterstitialAd.setAdListener(new ATInterstitialListener() {
                @Override
                public void onInterstitialAdLoaded() {
                    //interstitial ad loaded
                    ATInterstitial.entryAdScenario(placementId, scenarioId);
                    // Shown only when ready. A loaded ad that is not ready gets neither caller
                    // callback.
                    if (mInterstitialAd.isAdReady()) {
                        //interstitial ad success
                        interstitialListener.onAdLoaded(mInterstitialAd);
                        mInterstitialAd.show(activity);
                    }
                }

                // A load failure is reported to the caller as onNoAdError.
                @Override
                public void onInterstitialAdLoadFail(AdError adError) {
                    //interstitial ad load failed
                    Log.e(TAG, "onInterstitialAdLoadFail:" + adError.getFullErrorInfo());
                    interstitialListener.onNoAdError(mInterstitialAd);
                }

                @Override
                public void onInterstitialAdClicked(ATAdInfo entity) {
                    //interstitial ad click
                }

                @Override
                public void onInterstitialAdShow(ATAdInfo entity) {
                    //interstitial ad show
                }

                @Override
                public void onInterstitialAdClose(ATAdInfo entity) {
                    //interstitial ad close
                }

                @Override
                public void onInterstitialAdVideoStart(ATAdInfo entity) {
                    //Interstitial ad video playback started
                }

                @Override
                public void onInterstitialAdVideoEnd(ATAdInfo entity) {
                    //Interstitial ad video playback ended
                }

                @Override
                public void onInterstitialAdVideoError(AdError adError) {
                    //Interstitial ad video playback error
                    Log.e(TAG, "onInterstitialAdVideoError:" + adError.getFullErrorInfo());
                    // A playback error reaches the caller through the same onNoAdError as a load
                    // failure, so the two cannot be told apart there.
                    interstitialListener.onNoAdError(mInterstitialAd);
                }
            });
        }


        //Load interstitial ads
        mInterstitialAd.load();
        //Set download callback
        mInterstitialAd.setAdDownloadListener(new ATAppDownloadListener() {
            // The download callbacks only log, at error level, the byte counts and names the SDK
            // reports; none of them reaches InterstitialListener.
            @Override
            public void onDownloadStart(ATAdInfo entity, long totalBytes, long currBytes, String fileName, String appName) {
                Log.e(TAG, "ATAdInfo:" + entity.toString() + "\nonDownloadStart: totalBytes: " + totalBytes + "\ncurrBytes:" + currBytes + "\nfileName:" + fileName + "\nappName:" + appName);
            }

            @Override
            public void onDownloadUpdate(ATAdInfo entity, long totalBytes, long currBytes, String fileName, String appName) {
                Log.e(TAG, "ATAdInfo:" + entity.toString() + "\nonDownloadUpdate: totalBytes: " + totalBytes + "\ncurrBytes:" + currBytes + "\nfileName:" + fileName + "\nappName:" + appName);
            }

            @Override
            public void onDownloadPause(ATAdInfo entity, long totalBytes, long currBytes, String fileName, String appName) {
                Log.e(TAG, "ATAdInfo:" + entity.toString() + "\nonDownloadPause: totalBytes: " + totalBytes + "\ncurrBytes:" + currBytes + "\nfileName:" + fileName + "\nappName:" + appName);
            }

            @Override
            public void onDownloadFinish(ATAdInfo entity, long totalBytes, String fileName, String appName) {
                Log.e(TAG, "ATAdInfo:" + entity.toString() + "\nonDownloadFinish: totalBytes: " + totalBytes + "\nfileName:" + fileName + "\nappName:" + appName);
            }

            @Override
            public void onDownloadFail(ATAdInfo entity, long totalBytes, long currBytes, String fileName, String appName) {
                Log.e(TAG, "ATAdInfo:" + entity.toString() + "\nonDownloadFail: totalBytes: " + totalBytes + "\ncurrBytes:" + currBytes + "\nfileName:" + fileName + "\nappName:" + appName);
            }

            @Override
            public void onInstalled(ATAdInfo entity, String fileName, String appName) {
                Log.e(TAG, "ATAdInfo:" + entity.toString() + "\nonInstalled:\nfileName:" + fileName + "\nappName:" + appName);
            }
        });

        // Re-attached on every call. Like the splash version, it only logs per-source bidding and
        // load events.
        mInterstitialAd.setAdSourceStatusListener(new ATAdSourceStatusListener() {

            @Override
            public void onAdSourceBiddingAttempt(ATAdInfo atAdInfo) {
                Log.i(TAG, "onAdSourceBiddingAttempt: " + atAdInfo.toString());
            }

            @Override
            public void onAdSourceBiddingFilled(ATAdInfo atAdInfo) {
                Log.i(TAG, "onAdSourceBiddingFilled: " + atAdInfo.toString());
            }

            @Override
            public void onAdSourceBiddingFail(ATAdInfo atAdInfo, AdError adError) {
                Log.i(TAG, "onAdSourceBiddingFail Info: " + atAdInfo.toString());
                Log.i(TAG, "onAdSourceBiddingFail error: " + adError.getFullErrorInfo());

            }

            @Override
            public void onAdSourceAttempt(ATAdInfo atAdInfo) {
                Log.i(TAG, "onAdSourceAttempt: " + atAdInfo.toString());
            }

            @Override
            public void onAdSourceLoadFilled(ATAdInfo atAdInfo) {
                Log.i(TAG, "onAdSourceLoadFilled: " + atAdInfo.toString());
            }

            @Override
            public void onAdSourceLoadFail(ATAdInfo atAdInfo, AdError adError) {
                Log.i(TAG, "onAdSourceLoadFail Info: " + atAdInfo.toString());
                Log.i(TAG, "onAdSourceLoadFail error: " + adError.getFullErrorInfo());
            }
        });
    }

    /**
     * Splash outcomes reported to the caller, each passing the current splashAd field. Here
     * onAdLoaded means the load ended without a ready ad, not that an ad is on screen.
     */
    public interface StartListener {

        void onAdLoaded(ATSplashAd splashAd);

        void onAdLoadTimeout(ATSplashAd splashAd);

        void onNoAdError(ATSplashAd splashAd);

        void onAdDismiss(ATSplashAd splashAd);
    }

    public interface InterstitialListener {
        /**
         * Called right before show, and only when the loaded ad is ready.
         */
        void onAdLoaded(ATInterstitial mInterstitialAd);

        void onNoAdError(ATInterstitial mInterstitialAd);
    }

    /**
     * Shared by every rewarded ad this instance shows. onReward sets it, and each close reads and
     * clears it, so a later ad closed without a reward does not call onSuccess.
     */
    private boolean isReward = false;

    /**
     * Creates a new banner view on each call, so repeated calls stack more banners in the layout.
     * The banner is added to the layout first and loaded last; failures and refresh failures are
     * only logged.
     */
    public void showBanner(String id, final FrameLayout layout) {
        ATBannerView mBannerView = new ATBannerView(context);
        mBannerView.setPlacementId(id);

        // Screen width in pixels from the activity's display metrics, so the banner spans the
        // screen whatever the layout's own width is.
        int screenWidth = activity.getResources().getDisplayMetrics().widthPixels;
        mBannerView.setLayoutParams(new FrameLayout.LayoutParams(screenWidth, ViewGroup.LayoutParams.WRAP_CONTENT));

        layout.addView(mBannerView);

        mBannerView.setBannerAdListener(new ATBannerListener() {
            @Override
            public void onBannerLoaded() {

            }

            @Override
            public void onBannerFailed(AdError adError) {
                Log.d("PlayActivity", "onBannerFailed:" + adError.getFullErrorInfo());
            }

            @Override
            public void onBannerClicked(ATAdInfo adInfo) {

            }

            @Override
            public void onBannerShow(ATAdInfo adInfo) {

            }

            @Override
            public void onBannerClose(ATAdInfo adInfo) {
                // Removes the banner from whatever parent holds it when it closes. The parent
                // check makes a repeat close do nothing.
                if (mBannerView != null && mBannerView.getParent() != null) {
                    ViewGroup parent = (ViewGroup) mBannerView.getParent();
                    parent.removeView(mBannerView);
                }
            }

            @Override
            public void onBannerAutoRefreshed(ATAdInfo adInfo) {

            }

            @Override
            public void onBannerAutoRefreshFail(AdError adError) {
                Log.e("PlayActivity", "onBannerAutoRefreshFail:" + adError.getFullErrorInfo());
            }
        });
        mBannerView.loadAd();
    }

    /**
     * Builds a new rewarded video ad on each call with the given activity and context, which
     * shadow the fields, and shows it as soon as it loads. Load and playback failures show a short
     * toast. videoListener may be null; it only ever receives onSuccess.
     */
    public void showVideoAd(Activity activity, Context context, String id, String logTag, final VideoListener videoListener) {

        final ATRewardVideoAd mRewardVideoAd = new ATRewardVideoAd(context, id);

        mRewardVideoAd.setAdListener(new ATRewardVideoListener() {
            @Override
            public void onRewardedVideoAdLoaded() {
                Log.e(logTag, "onRewardedVideoAdLoaded:");
                // Shown only when ready; a loaded ad that is not ready is left unshown with no
                // toast.
                if (mRewardVideoAd.isAdReady()) {
                    mRewardVideoAd.show(activity);
                }
            }

            @Override
            public void onRewardedVideoAdFailed(AdError adError) {
                Log.e(logTag, "onRewardedVideoAdFailed:" + adError.getFullErrorInfo());
                // The caller's listener is not told about a load failure; only the toast and the
                // log report it.
                ToastUtils.showShort("广告加载失败");
            }

            @Override
            public void onRewardedVideoAdPlayStart(ATAdInfo adInfo) {
                Log.e(logTag, "onRewardedVideoAdPlayStart:");
            }

            @Override
            public void onRewardedVideoAdPlayEnd(ATAdInfo adInfo) {
                Log.e(logTag, "onRewardedVideoAdPlayEnd:");
            }

            @Override
            public void onRewardedVideoAdPlayFailed(AdError adError, ATAdInfo adInfo) {
                Log.e(logTag, "onRewardedVideoAdPlayFailed:" + adError.getFullErrorInfo());

                ToastUtils.showShort("广告加载播放失败");
            }

            @Override
            public void onRewardedVideoAdClosed(ATAdInfo adInfo) {
                Log.e(logTag, "onRewardedVideoAdClosed:" + "\n" + "isReward============" + isReward);
                // Example: onReward sets the flag, then this close calls onSuccess once. A second
                // ad closed without onReward finds the flag false and calls nothing.
                if (videoListener != null && isReward) {
                    videoListener.onSuccess();
                }
                // Cleared even when no listener was given, so a reward does not carry past this
                // close.
                isReward = false;
            }

            @Override
            public void onReward(ATAdInfo adInfo) {
                Log.e(logTag, "onReward:");
                isReward = true;
            }

            @Override
            public void onRewardedVideoAdPlayClicked(ATAdInfo adInfo) {
                Log.e(logTag, "onRewardedVideoAdPlayClicked:");
            }
        });

        mRewardVideoAd.load();
    }


    /**
     * Receives only onSuccess, fired from the close callback after a reward was granted.
     */
    public interface VideoListener {
        void onSuccess();
    }


}
