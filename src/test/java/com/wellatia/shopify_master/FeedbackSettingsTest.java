/*
 * Covers the feedback form, the feedback list for this device, and the settings screen against the
 * StubServer. Feedback is either sent through the form or posted straight to /api/feedback/add.
 * The list screen shows only entries whose imei equals this device's UUID string, masks phones,
 * and pages by ten. The settings tests read values put in SPUtils, toggle the persisted switch,
 * run the timed cache and version messages, open config-backed pages, and sign out.
 */
package com.wellatia.shopify_master;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.wellatia.shopify_master.http.response.ResponseUtils;
import com.wellatia.shopify_master.system.DeviceUuidFactory;
import com.wellatia.shopify_master.ui.activity.FeedBackActivity;
import com.wellatia.shopify_master.ui.activity.FeedBackResultActivity;
import com.wellatia.shopify_master.ui.activity.SettingActivity;
import com.wellatia.shopify_master.ui.activity.WebViewActivity;
import com.wellatia.shopify_master.ui.adapter.FeedBackListAdapter;
import com.zsxf.framework.bean.FeedBackBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class FeedbackSettingsTest {

    private StubServer server;

    @Before
    public void setUp() {
        server = Screens.fresh();
    }

    private static boolean shows(Activity activity, String text) {
        return Screens.shows(activity.getWindow().getDecorView(), text);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * The device UUID as a string, the same value the list screen is expected to filter entries
     * by.
     */
    private String deviceId() {
        return String.valueOf(DeviceUuidFactory.getInstance(App.context).getDeviceUuid());
    }

    /** Posts feedback straight to the server, as another screen or device would have. */
    private void post(String imei, String phone, String opinion) {
        Screens.post(server, "/api/feedback/add",
                "{\"imei\":\"" + imei + "\",\"phone_num\":\"" + phone + "\",\"feed_back\":\"" + opinion + "\"}");
    }

    @Test
    public void feedbackNeedsBothFieldsThenIsSentAndOpensTheList() {
        // Contact is checked before the comment. An empty contact shows 联系方式不能为空, a missing
        // comment then shows 意见描述不能为空, and neither sends a request.
        Activity form = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
        Screens.tap(form, "feedback_submit");
        assertTrue(shows(form, "联系方式不能为空"));
        ((EditText) form.findViewById(R.id.feedback_contact)).setText("13812345678");
        Screens.tap(form, "feedback_submit");
        assertTrue(shows(form, "意见描述不能为空"));
        Screens.advance(600);
        assertEquals(0, server.hits("/api/feedback/add"));

        ((EditText) form.findViewById(R.id.feedback_comment)).setText("视频有时打不开");
        // A valid submit shows 反馈成功, clears both fields and opens FeedBackResultActivity, which
        // lists the one new entry.
        Screens.tap(form, "feedback_submit");
        Screens.advance(600);
        assertTrue(shows(form, "反馈成功"));
        assertEquals("", text(form.getWindow().getDecorView(), R.id.feedback_contact));
        assertEquals("", text(form.getWindow().getDecorView(), R.id.feedback_comment));
        Activity list = Screens.next(form);
        assertTrue(list instanceof FeedBackResultActivity);
        RecyclerView rows = list.findViewById(R.id.feedback_list_rec_view);
        assertEquals(1, rows.getAdapter().getItemCount());
        assertEquals("视频有时打不开", text(rows.getChildAt(0), R.id.opinion_txt));
    }

    @Test
    public void aRefusedFeedbackShowsFailure() {
        Activity form = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
        ((EditText) form.findViewById(R.id.feedback_contact)).setText("13812345678");
        ((EditText) form.findViewById(R.id.feedback_comment)).setText(new String(new char[201]).replace('\0', '长'));
        // The comment has 201 characters, built by replacing the NUL chars of a 201-length array.
        // The server refuses it, so the form shows 反馈失败 and starts no screen.
        Screens.tap(form, "feedback_submit");
        Screens.advance(600);
        assertTrue(shows(form, "反馈失败"));
        assertNull(shadowOf(form).getNextStartedActivity());
    }

    @Test
    public void feedbackListShowsThisDevicesEntriesMaskedWithRepliesAndPages() {
        // With no entries for this device, no_message is shown and data_message is hidden.
        Activity empty = Robolectric.buildActivity(FeedBackResultActivity.class).setup().get();
        Screens.settle();
        assertEquals(View.VISIBLE, empty.findViewById(R.id.no_message).getVisibility());
        assertEquals(View.GONE, empty.findViewById(R.id.data_message).getVisibility());

        // The entry from another imei must be filtered out. The twelve entries for this device use
        // phones ending in n % 10, so n=12 gives 13812345672.
        post("another-device", "13900000000", "别人的反馈");
        for (int n = 1; n <= 12; n++) {
            post(deviceId(), "1381234567" + (n % 10), n == 12 ? "会员怎么续费" : "第" + n + "条");
        }
        Activity list = Robolectric.buildActivity(FeedBackResultActivity.class).setup().get();
        Screens.settle();
        assertEquals(View.GONE, list.findViewById(R.id.no_message).getVisibility());
        RecyclerView rows = list.findViewById(R.id.feedback_list_rec_view);
        // The first page shows 10 of the 12 entries, newest first.
        assertEquals(10, rows.getAdapter().getItemCount());
        View newest = rows.getChildAt(0);
        assertEquals("会员怎么续费", text(newest, R.id.opinion_txt));
        // 13812345672 keeps its first three and last two digits with six stars between them.
        assertEquals("138******72", text(newest, R.id.phone_txt));
        // Only the newest entry has a reply, so its reply_container is visible and the next row's
        // is hidden.
        assertEquals(View.VISIBLE, newest.findViewById(R.id.reply_container).getVisibility());
        assertTrue(text(newest, R.id.reply_txt).startsWith("会员权益"));
        assertEquals(View.GONE, rows.getChildAt(1).findViewById(R.id.reply_container).getVisibility());

        // Scrolling to row 9 loads the next page. The adapter then reports just the 2 older
        // entries, with 第1条 second.
        rows.smoothScrollToPosition(9);
        Screens.advance(1500);
        assertEquals(2, rows.getAdapter().getItemCount());
        assertEquals("第1条", text(rows.getChildAt(1), R.id.opinion_txt));
    }

    @Test
    public void phoneMaskingKeepsShortAndMissingNumbers() {
        // 123456 becomes 123******56 (first three, six stars, last two), while the five-digit
        // 12345 is kept as is and a missing phone shows empty.
        Activity activity = Robolectric.buildActivity(FeedBackResultActivity.class).setup().get();
        List<FeedBackBean> beans = new Gson().fromJson("[{\"phone\":\"123456\"},{\"phone\":\"12345\"},{}]",
                new TypeToken<List<FeedBackBean>>() { }.getType());
        FeedBackListAdapter adapter = new FeedBackListAdapter(activity, beans);
        String[] expected = {"123******56", "12345", ""};
        for (int i = 0; i < expected.length; i++) {
            // Each entry is bound into its own holder at index i, outside any RecyclerView.
            FeedBackListAdapter.RecyclerViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(activity), 0);
            adapter.onBindViewHolder(holder, i);
            assertEquals(expected[i], text(holder.itemView, R.id.phone_txt));
        }
    }

    @Test
    public void settingsShowTheirValuesAndOpenTheirPages() {
        // The filing value put in SPUtils is shown unchanged in beian_number.
        SPUtils.getInstance().put("app.filing.switch", "粤ICP备00000000号-1");
        Activity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        View root = settings.getWindow().getDecorView();
        assertEquals("1.1.0", text(root, R.id.version_txt));
        assertEquals("粤ICP备00000000号-1", text(root, R.id.beian_number));
        // Without a login, both logout and account removal are hidden.
        assertEquals(View.GONE, settings.findViewById(R.id.login_out).getVisibility());
        assertEquals(View.GONE, settings.findViewById(R.id.remove_btn).getVisibility());

        Switch kg = settings.findViewById(R.id.btn_kg);
        assertFalse(kg.isChecked());
        // The switch state persists, so a newly built settings screen starts checked.
        Screens.tap(kg);
        assertTrue(((Switch) Robolectric.buildActivity(SettingActivity.class).setup().get().findViewById(R.id.btn_kg)).isChecked());

        // Cache cleaning shows 清理中... and then 清理成功 after 2100 ms, and the version check shows
        // 已是最新版本 after 600 ms.
        Screens.tap(settings, "cache_clean");
        assertTrue(shows(settings, "清理中..."));
        Screens.advance(2100);
        assertTrue(shows(settings, "清理成功"));
        Screens.tap(settings, "mVersion");
        Screens.advance(600);
        assertTrue(shows(settings, "已是最新版本"));

        // The privacy and SDK rows open WebViewActivity with configKey extras rather than
        // addresses.
        Screens.tap(settings, "ll_list_privacy");
        Intent privacy = shadowOf(settings).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), privacy.getComponent().getClassName());
        assertEquals("app.personal.info", privacy.getStringExtra("configKey"));
        Screens.tap(settings, "ll_list_sdk");
        assertEquals("app.sdk.table", shadowOf(settings).getNextStartedActivity().getStringExtra("configKey"));
    }

    @Test
    public void logoutAndRemovalAskThenClearTheLogin() {
        // Runs once for logout and once for removal, signing in again each time. 取消 keeps the
        // login, while 确定 clears it, shows the message, and finishes the screen after 600 ms.
        for (String[] action : new String[][]{{"login_out", "退出成功"}, {"remove_btn", "注销成功"}}) {
            Screens.signIn(server, "小王");
            Activity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
            assertEquals(View.VISIBLE, settings.findViewById(R.id.login_out).getVisibility());
            Screens.tap(settings, action[0]);
            Screens.tap(settings, "取消");
            assertTrue(ResponseUtils.isLogin());
            Screens.tap(settings, action[0]);
            Screens.tap(settings, "确定");
            assertFalse(ResponseUtils.isLogin());
            assertTrue(shows(settings, action[1]));
            Screens.advance(600);
            assertTrue(settings.isFinishing());
        }
    }
}
