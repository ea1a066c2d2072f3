/*
 * Tests the launch flow: the consent dialog, the config values fetched and stored in SPUtils after
 * agreeing, and the move to MainActivity. That move happens either after the start ad request or
 * after a fixed delay. launch builds the splash and settles it, and each test then taps agree or
 * disagree. The checks cover stored values, /api/config and /api/ad/adsense hit counts, and the
 * started intent.
 */
package com.wellatia.shopify_master;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;

import com.blankj.utilcode.util.SPUtils;
import com.wellatia.shopify_master.ui.activity.MainActivity;
import com.wellatia.shopify_master.ui.activity.SplashActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    private StubServer server;

    @Before
    public void setUp() {
        server = Screens.fresh();
    }

    private Activity launch() {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Screens.settle();
        return splash;
    }

    @Test
    public void agreeingStoresTheConfigAndOpensTheMainScreenThroughTheStartAd() {
        // An ad switch of 0 makes the splash ask for a start ad, and after agreeing this config's
        // values land in SPUtils as app.ad.switch, app.ad.type and app.pay.switch.
        server.setConfig("app.ad.switch", "[{\"configValue\":\"0\",\"adType\":\"toponad\",\"payType\":\"1\"}]");
        Activity splash = launch();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        Screens.tap(splash, "ys_agree");

        SPUtils sp = SPUtils.getInstance();
        // Each value checked here was stored from /api/config after the agree tap, and the URL
        // values point at the stub's doc pages.
        assertEquals("1", sp.getString("app.qq.group.switch"));
        assertEquals("1", sp.getString("app.wx.group.switch"));
        assertEquals("0", sp.getString("app.frequently.switch"));
        assertEquals(server.url() + "/doc/faq.html", sp.getString("html_url"));
        assertEquals("粤ICP备00000000号-1", sp.getString("app.filing.switch"));
        assertEquals(server.url() + "/doc/vip-service.html", sp.getString("app.vip.service.protocol"));
        assertEquals(server.url() + "/doc/renewal.html", sp.getString("app.renewal.agreement"));
        assertEquals("0", sp.getString("app.ad.switch"));
        assertEquals("toponad", sp.getString("app.ad.type"));
        assertEquals("1", sp.getString("app.pay.switch"));
        assertEquals("official", sp.getString("app_channel_no"));
        // The start ad was asked for; the ad stand-in answers no ad, and the main screen follows.
        assertEquals(1, server.hits("/api/ad/adsense"));
        assertNull(shadowOf(splash).getNextStartedActivity());
        Screens.advance(1100);
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void anAdSwitchOtherThanZeroGoesToTheMainScreenAfterTheDelayWithNoAdRequest() {
        // With the default ad switch of 1, no ad is requested, and MainActivity starts after 2000
        // ms but by 2600 ms from agreeing.
        Activity splash = launch();
        Screens.tap(splash, "ys_agree");
        assertEquals("1", SPUtils.getInstance().getString("app.ad.switch"));
        Screens.advance(2000);
        assertNull(shadowOf(splash).getNextStartedActivity());
        Screens.advance(600);
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertEquals(0, server.hits("/api/ad/adsense"));
    }

    @Test
    public void aRefusedAdSwitchRequestStillGoesToTheMainScreen() {
        Activity splash = launch();
        // Even with the requests refused, the splash still opens MainActivity within 2600 ms.
        Screens.refusing();
        Screens.tap(splash, "ys_agree");
        Screens.advance(2600);
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void configAnswersThatAreNotConfigKeepTheStoredValueAndStillGoToTheMainScreen() {
        // A config answer that is a JSON string leaves the stored kept value in place and still
        // reaches MainActivity.
        SPUtils.getInstance().put("app.qq.group.switch", "kept");
        server.setConfig("app.qq.group.switch", "\"not a list\"");
        server.setConfig("app.ad.switch", "\"not a list\"");
        Activity splash = launch();
        Screens.tap(splash, "ys_agree");
        assertEquals("kept", SPUtils.getInstance().getString("app.qq.group.switch"));
        Screens.advance(2600);
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aConfigAnswerWithNoEntriesLeavesTheStoredValue() {
        SPUtils.getInstance().put("app.qq.group.switch", "kept");
        // An empty list also leaves the stored value, and one agree makes 7 /api/config requests.
        server.setConfig("app.qq.group.switch", "[]");
        Screens.tap(launch(), "ys_agree");
        assertEquals("kept", SPUtils.getInstance().getString("app.qq.group.switch"));
        assertEquals(7, server.hits("/api/config"));
    }

    @Test
    public void refusingClosesTheApp() {
        Activity splash = launch();
        // Disagreeing finishes the splash with no config request and no next screen.
        Screens.tap(splash, "ys_disagree");
        assertTrue(splash.isFinishing());
        assertEquals(0, server.hits("/api/config"));
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void aSecondLaunchDoesNotAskAgain() {
        // After one agree, a second launch shows no new dialog, since the latest dialog is still
        // the first, dismissed one. It makes another 7 config requests, 14 in all, and then moves
        // on.
        Screens.tap(launch(), "ys_agree");
        Dialog first = ShadowDialog.getLatestDialog();
        assertFalse(first.isShowing());

        Activity second = launch();
        assertTrue(ShadowDialog.getLatestDialog() == first);
        assertEquals(14, server.hits("/api/config"));
        Screens.advance(2600);
        assertNotNull(shadowOf(second).getNextStartedActivity());
    }
}
