/*
 * Robolectric tests for the ad helpers, run against a StubServer from Screens.fresh whose hits
 * count requests to /api/ad/adsense. Each test stores the ad switch and channel through adsOn,
 * calls PlatFormAdUtil or AdToponUtils, and lets work run with Screens.settle, or with advance for
 * timed steps. It then checks the listener events, started activities and container children. The
 * order of calls within each test matters, because hit counts and the heard list only ever grow.
 */
package com.wellatia.shopify_master;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.widget.FrameLayout;

import com.anythink.banner.api.ATBannerView;
import com.anythink.interstitial.api.ATInterstitial;
import com.anythink.splashad.api.ATSplashAd;
import com.blankj.utilcode.util.SPUtils;
import com.wellatia.shopify_master.config.InitUmConfig;
import com.wellatia.shopify_master.http.response.ResponseUtils;
import com.wellatia.shopify_master.ui.activity.MainActivity;
import com.wellatia.shopify_master.utils.AdToponUtils;
import com.wellatia.shopify_master.utils.PlatFormAdUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class AdTest {

    private StubServer server;
    private Activity activity;
    private FrameLayout container;
    /**
     * Collects listener events in order, and its toString is compared against whole sequences such
     * as "[success, error]".
     */
    private final List<String> heard = new ArrayList<>();

    @Before
    public void setUp() {
        server = Screens.fresh();
        // A plain host activity whose content is an empty FrameLayout, used as the ad container.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        container = new FrameLayout(activity);
        activity.setContentView(container);
    }

    private final PlatFormAdUtil.AdListener videoListener = new PlatFormAdUtil.AdListener() {
        @Override
        public void success() {
            heard.add("success");
        }

        @Override
        public void error() {
            heard.add("error");
        }

        @Override
        public void close() {
            heard.add("close");
        }
    };

    private void adsOn(boolean on, String channel) {
        // On is stored as "0" and off as "1". The channel value decides which ad platform path
        // each test case takes.
        SPUtils.getInstance().put("app.ad.switch", on ? "0" : "1");
        SPUtils.getInstance().put("app_channel_no", channel);
    }

    @Test
    public void theStartAdReachesTheMainScreenOnEveryOutcome() {
        // official: TopOn, huawei: another platform, vivo: the maker's own ad (code 66),
        // xiaomi: no settings, and last the server gone.
        String[] channels = {"official", "huawei", "vivo", "xiaomi", "gone"};
        for (String channel : channels) {
            // The server is stopped only for the last channel, so that run's request never reaches
            // it.
            if (channel.equals("gone")) server.stop();
            adsOn(true, channel);
            Activity splash = Robolectric.buildActivity(Activity.class).setup().get();
            FrameLayout splashContainer = new FrameLayout(splash);
            splash.setContentView(splashContainer);
            PlatFormAdUtil.getStartAd(splash, splashContainer);
            Screens.settle();
            // Right after settle nothing has been started yet, so the move to MainActivity is held
            // back until time is advanced.
            assertNull(channel, shadowOf(splash).getNextStartedActivity());
            // After advancing by 1100, every channel, including one with no settings and one with
            // no server, must end on MainActivity with the splash finishing.
            Screens.advance(1100);
            assertEquals(channel, MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
            assertTrue(channel, splash.isFinishing());
        }
        // Five channels were run, but the last had no server, so 4 requests were counted.
        assertEquals(4, server.hits("/api/ad/adsense"));
    }

    @Test
    public void screenAndBannerAdsAskOnlyWhenAdsAreOnForANonVip() {
        adsOn(false, "official");
        PlatFormAdUtil.getScreenAd(activity, "home", false);
        PlatFormAdUtil.getBannerAd(activity, "home", container, false);
        Screens.settle();
        // With ads off, neither call reaches the server.
        assertEquals(0, server.hits("/api/ad/adsense"));

        adsOn(true, "official");
        String token = Screens.signIn(server, "小王");
        // An expiry far ahead makes this user a VIP once updateLogin's answer is stored, which the
        // next settle lets through.
        server.makeVip(token, "2099-01-01 00:00:00");
        ResponseUtils.updateLogin();
        Screens.settle();
        PlatFormAdUtil.getScreenAd(activity, "home", false);
        PlatFormAdUtil.getBannerAd(activity, "home", container, false);
        Screens.settle();
        // Ads are on but the user is a VIP, so there is still no request.
        assertEquals(0, server.hits("/api/ad/adsense"));

        // loginOut removes both the token and the info, so the user is no longer a VIP and each of
        // the two calls makes one request.
        ResponseUtils.loginOut();
        PlatFormAdUtil.getScreenAd(activity, "home", false);
        PlatFormAdUtil.getBannerAd(activity, "home", container, false);
        Screens.settle();
        assertEquals(2, server.hits("/api/ad/adsense"));
        // The TopOn banner view is placed in the container; the stand-in fills it with no ad.
        assertEquals(1, container.getChildCount());
        assertTrue(container.getChildAt(0) instanceof ATBannerView);

        PlatFormAdUtil.getNativeAd(activity, container);
        Screens.settle();
        // The native ad call passes no VIP argument, and it adds the third request.
        assertEquals(3, server.hits("/api/ad/adsense"));
    }

    @Test
    public void theVideoAdReportsAtOnceWhenOffAndAnErrorWhenRefused() {
        adsOn(false, "official");
        PlatFormAdUtil.getVideoAd(activity, videoListener);
        // With ads off the listener hears success at once, before any settle, and nothing is
        // requested.
        assertEquals("[success]", heard.toString());
        assertEquals(0, server.hits("/api/ad/adsense"));

        adsOn(true, "xiaomi");
        PlatFormAdUtil.getVideoAd(activity, videoListener);
        // xiaomi has no ad settings, so its request is made but the listener hears an error.
        Screens.settle();
        assertEquals("[success, error]", heard.toString());

        // Another platform: the ad stand-in answers no ad, an error.
        adsOn(true, "huawei");
        PlatFormAdUtil.getVideoAd(activity, videoListener);
        Screens.settle();
        assertEquals("[success, error, error]", heard.toString());
        // The xiaomi and huawei requests make the 2 hits, because the call with ads off requested
        // nothing.
        assertEquals(2, server.hits("/api/ad/adsense"));

        // TopOn: its stand-in answers no ad, an error; and with the server gone, an error too.
        adsOn(true, "official");
        PlatFormAdUtil.getVideoAd(activity, videoListener);
        Screens.settle();
        assertEquals("[success, error, error, error]", heard.toString());
        // With the server stopped the request fails, and the listener still hears exactly one
        // error.
        server.stop();
        PlatFormAdUtil.getVideoAd(activity, videoListener);
        Screens.settle();
        assertEquals("[success, error, error, error, error]", heard.toString());
    }

    @Test
    public void toponCallsRunAgainstTheStandInWhichAnswersNoAd() {
        AdToponUtils topon = new AdToponUtils(activity, activity, "AdTest");
        container.setLayoutParams(new FrameLayout.LayoutParams(320, 480));
        topon.showSplashAd("splash", "home", container, "{}", new AdToponUtils.StartListener() {
            @Override
            public void onAdLoaded(ATSplashAd splashAd) {
                heard.add("loaded");
            }

            @Override
            public void onAdLoadTimeout(ATSplashAd splashAd) {
                heard.add("timeout");
            }

            @Override
            public void onNoAdError(ATSplashAd splashAd) {
                heard.add("no ad");
            }

            @Override
            public void onAdDismiss(ATSplashAd splashAd) {
                heard.add("dismiss");
            }
        });
        topon.showATInterstitialAd("screen", "home", new AdToponUtils.InterstitialListener() {
            @Override
            public void onAdLoaded(ATInterstitial interstitial) {
                heard.add("interstitial");
            }

            @Override
            public void onNoAdError(ATInterstitial interstitial) {
                heard.add("interstitial error");
            }
        });
        FrameLayout bannerBox = new FrameLayout(activity);
        topon.showBanner("banner", bannerBox);
        topon.showVideoAd(activity, activity, "video", "AdTest", () -> heard.add("reward"));
        Screens.settle();
        // Only the two no-ad callbacks fire, in call order: loaded, timeout, dismiss, interstitial
        // and reward never appear.
        assertEquals("[no ad, interstitial error]", heard.toString());
        // The banner view is added to its box even though no ad fills it.
        assertEquals(1, bannerBox.getChildCount());
    }

    @Test
    public void analyticsSetUpStoresTheManifestChannelOrUmeng() throws PackageManager.NameNotFoundException {
        InitUmConfig.init(activity);
        // The test manifest's channel meta-data is "official", and init stores it under
        // app_channel_no.
        assertEquals("official", SPUtils.getInstance().getString("app_channel_no"));

        // Clearing the meta-data bundle leaves no channel to read, so init falls back to "Umeng".
        shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName()).applicationInfo.metaData = null;
        InitUmConfig.init(activity);
        assertEquals("Umeng", SPUtils.getInstance().getString("app_channel_no"));
    }
}
