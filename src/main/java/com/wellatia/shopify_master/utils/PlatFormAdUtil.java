/*
 * Fetches ad settings from the ad platform server and shows the matching splash, interstitial,
 * banner, native or rewarded video ad. Each public request method fills a ReqPlatAdBean with ad
 * type, app id, stored channel number and adsense code, then sends it through
 * RequestPlatAd.getAdsenseData. The reply is unwrapped by ResponseBaseUtils.getRealResponse and
 * parsed with Gson. A "toponad" platform initialises ATSDK and hands off to AdToponUtils or the
 * private rewarded-video helper; any other platform goes to AdCommonUtils.sendAdRequest. Splash
 * and interstitial objects are kept in static fields so goToMainActivity and destroy can detach
 * their listeners later.
 */
package com.wellatia.shopify_master.utils;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.util.Log;
import android.widget.FrameLayout;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATSDK;
import com.anythink.core.api.AdError;
import com.anythink.interstitial.api.ATInterstitial;
import com.anythink.rewardvideo.api.ATRewardVideoAd;
import com.anythink.rewardvideo.api.ATRewardVideoListener;
import com.anythink.splashad.api.ATSplashAd;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.google.gson.Gson;
import com.wellatia.shopify_master.App;
import com.wellatia.shopify_master.config.InitAdConfig;
import com.wellatia.shopify_master.constants.ConfigKey;
import com.wellatia.shopify_master.http.response.ResponseUtils;
import com.wellatia.shopify_master.system.DeviceUuidFactory;
import com.wellatia.shopify_master.ui.activity.MainActivity;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zsxf.framework.ad.AdCallBackListener;
import com.zsxf.framework.ad.AdCommonUtils;
import com.zsxf.framework.ad.ReqAdParamBean;
import com.zsxf.framework.bean.RespCommon;
import com.zsxf.framework.bean.ResponseBaseUtils;
import com.zsxf.framework.bean.req.ReqPlatAdBean;
import com.zsxf.framework.bean.resp.RespPlatAdBean;
import com.zsxf.framework.request.RequestPlatAd;

import okhttp3.Call;

public class PlatFormAdUtil {

    /**
     * Last splash object reported by AdToponUtils in getStartAd. goToMainActivity clears its
     * listeners before leaving. It stays null when the splash came through AdCommonUtils, and a
     * later splash overwrites it.
     */
    private static ATSplashAd splashAd;

    /**
     * Last interstitial reported by getScreenAd on load or on no-ad. destroy clears its listeners.
     * Each later interstitial request overwrites it, so only the newest one is detached.
     */
    private static ATInterstitial mInterstitialAd;
    private static final String TAG = "PlatFormAdUtil";

    /**
     * Creates a rewarded video for the placement, attaches the listener and starts loading; the ad
     * is shown from the load callback rather than by the caller. The listener gets error on a load
     * failure or a play failure. On close it gets success only if onReward ran first, otherwise
     * error.
     */
    private static void showTopOnVideoAd(final Activity context, String topPlacementId, final AdListener listener) {

        // One-element array so the anonymous listener can change the flag. onReward sets it and
        // onRewardedVideoAdClosed reads it, so a user who closes the video before a reward is
        // granted ends with error.
        final boolean[] isReward = {false};
        final ATRewardVideoAd mRewardVideoAd = new ATRewardVideoAd(context, topPlacementId);

        mRewardVideoAd.setAdListener(new ATRewardVideoListener() {
            @Override
            public void onRewardedVideoAdLoaded() {
                Log.e(TAG, "onRewardedVideoAdLoaded:");
                // Shows only when the ad reports ready. If it is loaded but not ready, nothing is
                // shown and this callback reports nothing to the listener.
                if (mRewardVideoAd.isAdReady()) {
                    mRewardVideoAd.show(context);
                }
            }

            @Override
            public void onRewardedVideoAdFailed(AdError errorCode) {
                Log.e(TAG, "onRewardedVideoAdFailed:" + errorCode.getFullErrorInfo());
                listener.error();
            }

            @Override
            public void onRewardedVideoAdPlayStart(ATAdInfo entity) {
                Log.e(TAG, "onRewardedVideoAdPlayStart:");
            }

            @Override
            public void onRewardedVideoAdPlayEnd(ATAdInfo entity) {
                Log.e(TAG, "onRewardedVideoAdPlayEnd:");
            }

            @Override
            public void onRewardedVideoAdPlayFailed(AdError errorCode, ATAdInfo entity) {
                Log.e(TAG, "onRewardedVideoAdPlayFailed:" + errorCode.getFullErrorInfo());
                listener.error();
            }

            @Override
            public void onRewardedVideoAdClosed(ATAdInfo entity) {
                Log.e(TAG, "onRewardedVideoAdClosed:");
                // A load failure or a play failure reports an error above; a close reports
                // success or error.
                if (isReward[0]) {
                    listener.success();
                } else {
                    listener.error();
                }
            }

            @Override
            public void onReward(ATAdInfo entity) {
                Log.e(TAG, "onReward:");
                // Read later by onRewardedVideoAdClosed. If this callback has not run by the time
                // of close, the close is reported as error.
                isReward[0] = true;
            }

            @Override
            public void onRewardedVideoAdPlayClicked(ATAdInfo entity) {
                Log.e(TAG, "onRewardedVideoAdPlayClicked:");
            }
        });

        //加载广告
        mRewardVideoAd.load();
    }

    /**
     * Requests splash settings and shows the ad in container. Request errors, failed replies,
     * empty data, thrown exceptions and the ad outcomes handled below all lead to
     * goToMainActivity, which moves on to MainActivity after a delay.
     */
    public static void getStartAd(final Activity activity, FrameLayout container) {
        try {
            ReqPlatAdBean reqParam = new ReqPlatAdBean();
            reqParam.setAdType("splash");
            reqParam.setAppId(ConfigKey.MY_APP_ID);
            // Channel number comes from SPUtils under ConfigKey.APP_CHANNEL_NO, with a default
            // when nothing is stored. Every request in this class reads the same key, but
            // getScreenAd and getBannerAd use a different default value.
            reqParam.setChannelNumber(SPUtils.getInstance().getString(ConfigKey.APP_CHANNEL_NO, "huawei"));
            reqParam.setAppCode("1.1.0");
            reqParam.setAdsenseCode("1141333104087007232");
            // String.valueOf turns the UUID object into text; a null UUID would become the text
            // "null".
            String deviceId = String.valueOf(DeviceUuidFactory.getInstance(activity).getDeviceUuid());
            String user_aoid=SPUtils.getInstance().getString("app.aoid");
            // The device number prefers the stored "app.aoid" value and falls back to the device
            // UUID. For example, a stored value of "" or no stored value sends the UUID string
            // instead.
            reqParam.setDeviceNo(StringUtils.isEmpty(user_aoid)?deviceId:user_aoid);
            RequestPlatAd.getAdsenseData(reqParam, new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    Log.e(TAG, "ERROR:" + e.getMessage());
                    goToMainActivity(activity, container);
                }

                @Override
                public void onResponse(String response, int id) {
                    // All later checks and parsing use the unwrapped string, not the raw body.
                    response = ResponseBaseUtils.getRealResponse(response);
                    if (ResponseUtils.isSuccess(response)) {
                        RespPlatAdBean respParam = new Gson().fromJson(response, RespPlatAdBean.class);
                        if (respParam != null && respParam.getData() != null) {
                            ReqAdParamBean retparams = respParam.getData();
                            // Splash parameters are forced to no download popup and no permission
                            // request, whatever the server sent.
                            retparams.setDownloadPopup(false);
                            retparams.setReqPermission(false);
                            // Platform match here is case-insensitive, so "TopOnAd" also takes
                            // this path. getVideoAd compares with equals and is case-sensitive.
                            if (StringUtils.equalsIgnoreCase(respParam.getData().getAdPlatform(), "toponad")) {
                                ATSDK.setPersonalizedAdStatus(1);
                                // The third init argument is the remark when it is non-empty, else
                                // the ad key. For example, remark "" with ad key "k" passes "k".
                                // The other request methods pass the remark alone.
                                ATSDK.init(activity, respParam.getData().getAdAppId(), StringUtils.isEmpty(respParam.getData().getRemark()) ? respParam.getData().getAdKey() : respParam.getData().getRemark());
                                new AdToponUtils(activity, activity, TAG).showSplashAd(respParam.getData().getAdCodeId(), respParam.getData().getAdPosition(), container, respParam.getData().getAdSetting(), new AdToponUtils.StartListener() {
                                    @Override
                                    public void onAdLoaded(ATSplashAd splash) {
                                        // Each of these four callbacks stores the splash so
                                        // goToMainActivity can detach its listeners, then moves
                                        // on. A loaded ad also triggers the move, which
                                        // goToMainActivity delays by one second.
                                        splashAd = splash;
                                        goToMainActivity(activity, container);
                                    }

                                    @Override
                                    public void onNoAdError(ATSplashAd splash) {
                                        splashAd = splash;
                                        goToMainActivity(activity, container);
                                    }

                                    @Override
                                    public void onAdLoadTimeout(ATSplashAd splash) {
                                        splashAd = splash;
                                        goToMainActivity(activity, container);
                                    }

                                    @Override
                                    public void onAdDismiss(ATSplashAd splash) {
                                        splashAd = splash;
                                        goToMainActivity(activity, container);
                                    }
                                });
                            } else {
                                // Other platforms go through AdCommonUtils with the permission
                                // flag false. Every callback except close clears the container,
                                // moves on to the main screen and logs the outcome.
                                AdCommonUtils.sendAdRequest(retparams, activity, activity, container, new AdCallBackListener() {
                                    @Override
                                    public void success(String s) {
                                        if (null != container) container.removeAllViews();
                                        goToMainActivity(activity, container);

                                        show("splash success");
                                    }

                                    @Override
                                    public void fail(String s) {
                                        container.removeAllViews();
                                        goToMainActivity(activity, container);

                                        show("splash fail is= " + s);
                                    }

                                    @Override
                                    public void error(String s) {
                                        container.removeAllViews();
                                        goToMainActivity(activity, container);
                                        show("splash error");
                                    }

                                    @Override
                                    public void onTimeout(String s) {
                                        container.removeAllViews();
                                        goToMainActivity(activity, container);

                                        show("splash timeout");
                                    }

                                    // Close does nothing on this path. Navigation is driven only
                                    // by the other four callbacks.
                                    @Override
                                    public void close(String s) {

                                    }
                                }, false);
                            }
                        } else {
                            // A successful reply without data skips the ad and goes straight on.
                            goToMainActivity(activity, container);
                        }
                    } else {
                        // A failed reply is parsed as RespCommon. Only code "66" builds a local
                        // splash request with platform "customad"; any other code goes straight
                        // on.
                        RespCommon resp = new Gson().fromJson(response, RespCommon.class);
                        if ("66".equals(resp.getCode())) {
                            ReqAdParamBean retparams = new ReqAdParamBean();
                            retparams.setDownloadPopup(false);
                            retparams.setReqPermission(false);
                            retparams.setAdType("splash");
                            retparams.setAdPlatform("customad");
                            // This fallback uses the overload without the permission flag. Unlike
                            // the server-driven path, it also moves on when close is reported.
                            AdCommonUtils.sendAdRequest(retparams, activity, activity, container, new AdCallBackListener() {
                                @Override
                                public void success(String s) {
                                    goToMainActivity(activity, container);
                                }

                                @Override
                                public void fail(String s) {
                                    goToMainActivity(activity, container);
                                }

                                @Override
                                public void error(String s) {
                                    goToMainActivity(activity, container);
                                }

                                @Override
                                public void onTimeout(String s) {
                                    goToMainActivity(activity, container);
                                }

                                @Override
                                public void close(String s) {
                                    goToMainActivity(activity, container);
                                }
                            });
                        } else {
                            goToMainActivity(activity, container);
                        }
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            Log.d(TAG, "getPlatformAd" + e.getMessage());
            goToMainActivity(activity, container);
        }
    }

    //加载插屏广告图片
    public static void getScreenAd(final Activity activity, String adPosition, boolean isReqPermission) {
        // Interstitial request. It returns at once when InitAdConfig's open flag is off or the
        // user is a VIP. The request also carries the user token, the optional ad position and the
        // device number.
        try {
            /**开关**/
            if (!InitAdConfig.isOpenFlag() || ResponseUtils.isVipUser()) return;
            ReqPlatAdBean reqParam = new ReqPlatAdBean();
            reqParam.setAppCode("1.1.0");
            reqParam.setAppId(ConfigKey.MY_APP_ID);
            reqParam.setAdType("inscreen");
            reqParam.setChannelNumber(SPUtils.getInstance().getString(ConfigKey.APP_CHANNEL_NO, "xiaomi"));
            reqParam.setAdsenseCode("1141333136454451200");
            // Among the requests in this class, only the interstitial request sends the user
            // token.
            reqParam.setToken(ResponseUtils.getUserToken());
            // A null or empty position leaves the request's position unset.
            if (!StringUtils.isEmpty(adPosition)) {
                reqParam.setAdPosition(adPosition);
            }
            String deviceId = String.valueOf(DeviceUuidFactory.getInstance(activity).getDeviceUuid());
            String user_aoid=SPUtils.getInstance().getString("app.aoid");
            reqParam.setDeviceNo(StringUtils.isEmpty(user_aoid)?deviceId:user_aoid);
            RequestPlatAd.getAdsenseData(reqParam, new StringCallback() {
                // Request errors are dropped: no interstitial is shown and nothing is logged.
                @Override
                public void onError(Call call, Exception e, int id) {

                }

                @Override
                public void onResponse(String response, int id) {
                    response = ResponseBaseUtils.getRealResponse(response);
                    if (ResponseUtils.isSuccess(response)) {
                        RespPlatAdBean respParam = new Gson().fromJson(response, RespPlatAdBean.class);
                        if (respParam != null && respParam.getData() != null) {
                            ReqAdParamBean retparams = respParam.getData();
                            // Interstitial parameters keep the permission request off but turn the
                            // download popup on, the reverse of the splash popup setting.
                            retparams.setReqPermission(false);
                            retparams.setDownloadPopup(true);
                            if (StringUtils.equalsIgnoreCase(respParam.getData().getAdPlatform(), "toponad")) {
                                ATSDK.setPersonalizedAdStatus(1);
                                // Init passes the remark as the third argument even when it is
                                // empty, unlike getStartAd.
                                ATSDK.init(activity, respParam.getData().getAdAppId(), respParam.getData().getRemark());
                                new AdToponUtils(activity, activity, TAG).showATInterstitialAd(respParam.getData().getAdCodeId(), respParam.getData().getAdPosition(), new AdToponUtils.InterstitialListener() {
                                    @Override
                                    public void onAdLoaded(ATInterstitial interstitial) {
                                        // Stored on load or on no-ad so destroy can later clear
                                        // its listeners.
                                        mInterstitialAd = interstitial;
                                    }

                                    @Override
                                    public void onNoAdError(ATInterstitial interstitial) {
                                        mInterstitialAd = interstitial;
                                    }
                                });
                            } else {
                                // Sends with App.context as the second argument and no container.
                                // The caller's isReqPermission is passed as the final argument.
                                AdCommonUtils.sendAdRequest(retparams, App.context, activity, null, new AdCallBackListener() {
                                    @Override
                                    public void success(String s) {
                                        // Outcomes are only logged; the caller gets no callback.
                                        show(s);
                                    }

                                    @Override
                                    public void fail(String s) {
                                        show(s);
                                    }

                                    @Override
                                    public void error(String s) {
                                        show(s);
                                    }

                                    @Override
                                    public void onTimeout(String s) {
                                        show(s);
                                    }

                                    @Override
                                    public void close(String s) {

                                    }
                                }, isReqPermission);
                            }
                        }
                    } else {
                        // A failed reply with code "66" requests a local "customad" interstitial
                        // with no listener and the permission flag false. Any other code does
                        // nothing.
                        RespCommon resp = new Gson().fromJson(response, RespCommon.class);
                        if ("66".equals(resp.getCode())) {
                            ReqAdParamBean retparams = new ReqAdParamBean();
                            retparams.setDownloadPopup(false);
                            retparams.setReqPermission(false);
                            retparams.setAdType("inscreen");
                            retparams.setAdPlatform("customad");
                            AdCommonUtils.sendAdRequest(retparams, activity, activity, null, null,false);
                        }
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //加载横幅图片
    public static void getBannerAd(final Activity activity, String adPosition, FrameLayout container, boolean isReqPermission) {
        // Banner request into container, gated by the same open flag and VIP check as the
        // interstitial. It sends no token or device number, and request errors are dropped.
        try {
            /**开关**/
            if (!InitAdConfig.isOpenFlag() || ResponseUtils.isVipUser()) return;
            ReqPlatAdBean reqParam = new ReqPlatAdBean();
            reqParam.setAppCode("1.1.0");
            reqParam.setAppId(ConfigKey.MY_APP_ID);
            reqParam.setAdType("banner");
            reqParam.setChannelNumber(SPUtils.getInstance().getString(ConfigKey.APP_CHANNEL_NO, "xiaomi"));
            reqParam.setAdsenseCode("1141333136454451200");
            if (!StringUtils.isEmpty(adPosition)) {
                reqParam.setAdPosition(adPosition);
            }
            RequestPlatAd.getAdsenseData(reqParam, new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {

                }

                @Override
                public void onResponse(String response, int id) {
                    response = ResponseBaseUtils.getRealResponse(response);
                    Log.e("聚合SDK banner", response);
                    // Failed replies are ignored for banners; there is no code "66" fallback here.
                    if (ResponseUtils.isSuccess(response)) {
                        RespPlatAdBean respParam = new Gson().fromJson(response, RespPlatAdBean.class);
                        if (respParam != null && respParam.getData() != null) {
                            ReqAdParamBean retparams = respParam.getData();
                            retparams.setReqPermission(false);
                            retparams.setDownloadPopup(true);
                            if (StringUtils.equalsIgnoreCase(respParam.getData().getAdPlatform(), "toponad")) {
                                ATSDK.setPersonalizedAdStatus(1);
                                ATSDK.init(activity, respParam.getData().getAdAppId(), respParam.getData().getRemark());
                                // The container is handed to AdToponUtils.showBanner with the ad
                                // code id only; no callback is attached.
                                new AdToponUtils(activity, activity, TAG).showBanner(respParam.getData().getAdCodeId(), container);
                            } else {
                                // When the platform equals ConfigKey.AD_CSJ, the size is set to
                                // 340 by 90 before the request. Other platforms keep whatever size
                                // retparams already holds.
                                if (ConfigKey.AD_CSJ.equals(retparams.getAdPlatform())) {
                                    retparams.setWidth(340);
                                    retparams.setHeight(90);
                                }
                                // Uses App.context and the caller's container; the caller's
                                // isReqPermission is passed as the final argument.
                                AdCommonUtils.sendAdRequest(retparams, App.context, activity, container, new AdCallBackListener() {
                                    @Override
                                    public void success(String s) {
                                        // Banner outcomes are only logged; nothing reaches the
                                        // caller.
                                        show(s);
                                    }

                                    @Override
                                    public void fail(String s) {
                                        show(s);
                                    }

                                    @Override
                                    public void error(String s) {
                                        show(s);
                                    }

                                    @Override
                                    public void onTimeout(String s) {
                                        show(s);
                                    }

                                    @Override
                                    public void close(String s) {

                                    }
                                }, isReqPermission);
                            }
                        }
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //加载原生广告
    public static void getNativeAd(final Activity activity, FrameLayout container) {
        // Native ad request with no open-flag or VIP check and no device number. The server's
        // parameters go to AdCommonUtils unchanged except for the size.
        try {
            ReqPlatAdBean reqParam = new ReqPlatAdBean();
            reqParam.setAdType("native");
            reqParam.setAppId(ConfigKey.MY_APP_ID);
            reqParam.setChannelNumber(SPUtils.getInstance().getString(ConfigKey.APP_CHANNEL_NO, "huawei"));
            reqParam.setAppCode("1.1.0");
            reqParam.setAdsenseCode("1141333136454451200");
            RequestPlatAd.getAdsenseData(reqParam, new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    Log.e(TAG, "ERROR:" + e.getMessage());
                }

                @Override
                public void onResponse(String response, int id) {
                    response = ResponseBaseUtils.getRealResponse(response);
                    Log.d(TAG, "返回" + response);
                    if (ResponseUtils.isSuccess(response)) {
                        RespPlatAdBean respParam = new Gson().fromJson(response, RespPlatAdBean.class);
                        if (respParam != null && respParam.getData() != null) {
                            ReqAdParamBean retparams = respParam.getData();
                            // The size is set to 320 by 120 only for the ConfigKey.AD_CSJ
                            // platform.
                            if (ConfigKey.AD_CSJ.equals(retparams.getAdPlatform())) {
                                retparams.setWidth(320);
                                retparams.setHeight(120);
                            }
                            // Uses the overload without the permission flag and passes no
                            // listener, so the outcome is not observed here.
                            AdCommonUtils.sendAdRequest(retparams, activity, activity, container, null);

                        }
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            Log.d(TAG, "getPlatformAd" + e.getMessage());
        }
    }

    /**
     * Rewarded video request whose result reaches the caller through AdListener. Request errors,
     * failed replies and missing data report error. The "toponad" path reports through
     * showTopOnVideoAd; other platforms map AdCommonUtils callbacks onto the listener.
     */
    public static void getVideoAd(final Activity activity, final AdListener listener) {
        try {
            // When ads are off or the user is a VIP, success is reported at once without any
            // request.
            if (!InitAdConfig.isOpenFlag() || ResponseUtils.isVipUser()) {
                listener.success();
                return;
            }
            ReqPlatAdBean reqParam = new ReqPlatAdBean();
            reqParam.setAdType("video");
            reqParam.setAppId(ConfigKey.MY_APP_ID);
            reqParam.setChannelNumber(SPUtils.getInstance().getString(ConfigKey.APP_CHANNEL_NO, "huawei"));
            reqParam.setAppCode("1.1.0");
            reqParam.setAdsenseCode("1077197809846845440");
            RequestPlatAd.getAdsenseData(reqParam, new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    // A network error is reported to the listener as an error.
                    Log.e(TAG, "ERROR:" + e.getMessage());
                    listener.error();
                }

                @Override
                public void onResponse(String response, int id) {
                    response = ResponseBaseUtils.getRealResponse(response);
                    Log.d(TAG, "返回" + response);
                    if (ResponseUtils.isSuccess(response)) {
                        RespPlatAdBean respParam = new Gson().fromJson(response, RespPlatAdBean.class);
                        if (respParam != null && respParam.getData() != null) {
                            ReqAdParamBean retparams = respParam.getData();
                            // Case-sensitive match, unlike the other methods. The ATSDK path hands
                            // the listener on to showTopOnVideoAd.
                            if ("toponad".equals(retparams.getAdPlatform())) {
                                ATSDK.setPersonalizedAdStatus(1);
                                ATSDK.init(activity, respParam.getData().getAdAppId(), respParam.getData().getRemark());
                                showTopOnVideoAd(activity, respParam.getData().getAdCodeId(), listener);
                            } else {
                                AdCommonUtils.sendAdRequest(retparams, activity, activity, null, new AdCallBackListener() {
                                    @Override
                                    public void success(String s) {
                                        // Success is forwarded only when retparams reports a valid
                                        // reward. Otherwise this callback reports nothing to the
                                        // listener.
                                        if (retparams.isRewardValid())
                                            listener.success();
                                    }

                                    @Override
                                    public void fail(String s) {
                                        listener.error();
                                    }

                                    @Override
                                    public void error(String s) {
                                        listener.error();
                                    }

                                    @Override
                                    public void onTimeout(String s) {
                                        listener.error();
                                    }

                                    @Override
                                    public void close(String s) {
                                        // Close is passed on as close, separate from success and
                                        // error.
                                        listener.close();
                                    }
                                }, false);
                            }
                        } else {
                            // Missing data reports error, and so does a failed reply below; there
                            // is no code "66" fallback for video.
                            listener.error();
                        }
                    } else {
                        listener.error();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            Log.d(TAG, "getPlatformAd" + e.getMessage());

        }
    }

    /**
     * Waits one second on a Handler tied to the calling thread's looper. Then it detaches the
     * stored splash's listeners, opens MainActivity, empties the view and finishes the activity.
     * Each call posts its own delayed task.
     */
    public static void goToMainActivity(Activity activity, FrameLayout view) {
        new Handler().postDelayed(() -> {
            if (splashAd != null) {
                // Listeners are cleared because the splash stays referenced by the static field
                // after the activity finishes.
                splashAd.setAdListener(null);
                splashAd.setAdDownloadListener(null);
                splashAd.setAdSourceStatusListener(null);
            }
            activity.startActivity(new Intent(activity, MainActivity.class));
            view.removeAllViews();
            activity.finish();
        }, 1000);
    }


    /**
     * Detaches all three listeners from the last stored interstitial. The field itself is kept, so
     * a later call repeats the same detach; with no stored interstitial it does nothing.
     */
    public static void destroy() {
        if (mInterstitialAd != null) {
            mInterstitialAd.setAdSourceStatusListener(null);
            mInterstitialAd.setAdDownloadListener(null);
            mInterstitialAd.setAdListener(null);
        }
    }

    /**
     * Logs an ad outcome at error level under the class tag; it shows nothing on screen.
     */
    private static void show(String s) {
        Log.e(TAG, "show: " + s);
    }

    /**
     * Result callback for getVideoAd and showTopOnVideoAd. success means the reward was earned, or
     * that ads were skipped because they are off or the user is a VIP. error covers request, load
     * and play failures and a close without a reward. close is sent by the AdCommonUtils video
     * path.
     */
    public interface AdListener {
        void success();

        void error();

        void close();
    }
}
