/*
 * Checks the app's small helpers under Robolectric against a fresh server replacement: date
 * parsing, formatting and day counting, the success check on raw response text, the ad and pay
 * switches read from stored values, and the config lookup that shows or hides a view once the
 * server answers. Each test starts with nothing stored, because setUp calls Screens.fresh. The
 * config test relies on Screens.settle to let the asynchronous request finish before it looks at
 * the view.
 */
package com.wellatia.shopify_master;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.view.View;

import com.blankj.utilcode.util.SPUtils;
import com.wellatia.shopify_master.config.InitAdConfig;
import com.wellatia.shopify_master.http.response.ResponseUtils;
import com.wellatia.shopify_master.utils.ConfigUtil;
import com.wellatia.shopify_master.utils.DateUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Date;
import java.util.TimeZone;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class LibraryTest {

    private StubServer server;

    @Before
    public void setUp() {
        // Screens.fresh also clears SPUtils, so the switch checks below start with no stored
        // values.
        server = Screens.fresh();
    }

    @Test
    public void dateUtilsParseReformatAndCountDays() {
        Date parsed = DateUtils.parseDate("2024-03-05 08:09:10", DateUtils.DATETIME_DEFAULT);
        assertEquals("2024-03-05 08:09:10", DateUtils.getDataTime(parsed.getTime()));
        assertEquals("20240305080910", DateUtils.getDataTime(parsed.getTime(), DateUtils.DATETIME_YYYYMMDDHHMMSS));
        // The no-argument form must give 14 characters, the same length as the compact form
        // checked on the line above.
        assertEquals(14, DateUtils.getDataTime().length());
        try {
            // Text with no numeric date must fail with a RuntimeException that carries the
            // helper's fixed message, not return null.
            DateUtils.parseDate("5 March", DateUtils.DATETIME_DEFAULT);
            fail();
        } catch (RuntimeException e) {
            assertEquals("日期转化错误", e.getMessage());
        }

        assertEquals("2024-03-05", DateUtils.dateToString("2024-3-5"));
        assertEquals("2024/03/05", DateUtils.dateToString("2024/3/5", "yyyy/MM/dd"));
        // dateToString returns an empty string for empty or unparsable input instead of throwing,
        // unlike parseDate.
        assertEquals("", DateUtils.dateToString("", "yyyy-MM-dd"));
        assertEquals("", DateUtils.dateToString("not a date"));

        TimeZone zone = TimeZone.getDefault();
        // differentDays counts calendar days, so the result depends on the default zone. In UTC,
        // 23:00 and 01:00 the next day fall on two dates, which gives 1 even though they are only
        // two hours apart.
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        try {
            Date lateEvening = DateUtils.parseDate("2024-03-05 23:00:00", DateUtils.DATETIME_DEFAULT);
            Date nextMorning = DateUtils.parseDate("2024-03-06 01:00:00", DateUtils.DATETIME_DEFAULT);
            assertEquals(1, DateUtils.differentDays(lateEvening, nextMorning));
            assertEquals(-1, DateUtils.differentDays(nextMorning, lateEvening));
            // A null first date gives 0 instead of throwing.
            assertEquals(0, DateUtils.differentDays(null, nextMorning));
        } finally {
            // Restores the zone so later tests in the same JVM see the original default.
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void isSuccessTakesOnlyCodeZero() {
        assertTrue(ResponseUtils.isSuccess("{\"code\":\"0\",\"data\":[]}"));
        // The code is accepted both as a JSON string and as a number.
        assertTrue(ResponseUtils.isSuccess("{\"code\":0}"));
        assertFalse(ResponseUtils.isSuccess("{\"code\":\"66\"}"));
        // A missing code, non-JSON text, an empty string and null all give false rather than an
        // exception.
        assertFalse(ResponseUtils.isSuccess("{\"data\":[]}"));
        assertFalse(ResponseUtils.isSuccess("<html></html>"));
        assertFalse(ResponseUtils.isSuccess(""));
        assertFalse(ResponseUtils.isSuccess(null));
    }

    @Test
    public void adConfigFlagsAreOnOnlyForZero() {
        assertFalse(InitAdConfig.isOpenFlag());
        assertFalse(InitAdConfig.isOpenPayFlag());
        SPUtils.getInstance().put("app.ad.switch", "0");
        // Only the stored value "0" turns a flag on, so "-1" leaves the pay flag off.
        SPUtils.getInstance().put("app.pay.switch", "-1");
        assertTrue(InitAdConfig.isOpenFlag());
        assertFalse(InitAdConfig.isOpenPayFlag());
        SPUtils.getInstance().put("app.pay.switch", "0");
        assertTrue(InitAdConfig.isOpenPayFlag());
    }

    @Test
    public void configUtilShowsForZeroHidesOtherwiseAndKeepsOnAnEmptyAnswer() {
        View view = new View(RuntimeEnvironment.getApplication());
        view.setVisibility(View.GONE);
        // With no value set on the server, the view still ends up VISIBLE. settle runs the main
        // looper until the request is done.
        ConfigUtil.getConfigData("app.activity.switch", view);
        Screens.settle();
        assertEquals(View.VISIBLE, view.getVisibility());

        // A configValue of "1" hides the view.
        server.setConfig("app.activity.switch", "[{\"configValue\":\"1\"}]");
        ConfigUtil.getConfigData("app.activity.switch", view);
        Screens.settle();
        assertEquals(View.GONE, view.getVisibility());

        view.setVisibility(View.INVISIBLE);
        // An unknown key leaves the view's visibility untouched, here INVISIBLE.
        ConfigUtil.getConfigData("app.no.such.switch", view);
        Screens.settle();
        assertEquals(View.INVISIBLE, view.getVisibility());
        // Three lookups make three requests, so no answer is reused between calls.
        assertEquals(3, server.hits("/api/config"));
    }
}
