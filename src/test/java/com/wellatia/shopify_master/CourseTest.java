/*
 * Exercises the course video screens, the pay gate and the watch history under Robolectric, with
 * the StubServer serving category video lists and login state. Helpers build the launch extras,
 * set the pay switch in SPUtils, scroll a list to its last row while advancing the clock, and read
 * the player's mUrl and the controller's child count by reflection. Tests assert on the player
 * URL, view visibility, started intents, /api/video/list hit counts and the history rows that
 * DatabaseUtil stores.
 */
package com.wellatia.shopify_master;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;
import com.sun.net.httpserver.HttpServer;
import com.wellatia.shopify_master.entity.VideoInfo;
import com.wellatia.shopify_master.http.response.ResponseUtils;
import com.wellatia.shopify_master.ui.activity.CourseDetailActivity;
import com.wellatia.shopify_master.ui.activity.CourseDetailSingleActivity;
import com.wellatia.shopify_master.ui.activity.HistoryActivity;
import com.wellatia.shopify_master.ui.activity.ReChangeActivity;
import com.wellatia.shopify_master.utils.DatabaseUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zsxf.framework.bean.VideoInfoBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.List;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class CourseTest {

    private StubServer server;

    @Before
    public void setUp() {
        server = Screens.fresh();
    }

    /**
     * Builds the extras the detail screens read. sourceItemId is the category whose list is
     * fetched and sourceUrl is the video the player starts with, while the cover and view count
     * are fixed.
     */
    private static Intent video(String categoryId, String title, String link) {
        return new Intent().putExtra("sourceItemId", categoryId).putExtra("sourceTitle", title)
                .putExtra("sourceUrl", link).putExtra("coverImage", "cover.png").putExtra("sourceViews", "12");
    }

    /**
     * Reads the private mUrl field of the dk_player view by reflection. Renaming that field in the
     * player class breaks every test that uses this helper.
     */
    private static String playerUrl(Activity activity) {
        return ReflectionHelpers.getField(activity.findViewById(R.id.dk_player), "mUrl");
    }

    /**
     * The stored value is inverted: "0" turns the gate on and "1" turns it off.
     */
    private static void payOn(boolean on) {
        SPUtils.getInstance().put("app.pay.switch", on ? "0" : "1");
    }

    /**
     * Scrolls to the last adapter position, then advances 1500 ms so scroll callbacks and any
     * next-page request finish. An empty adapter would ask for position -1.
     */
    private static void scrollToEnd(RecyclerView list) {
        list.smoothScrollToPosition(list.getAdapter().getItemCount() - 1);
        Screens.advance(1500);
    }

    /**
     * Counts adapter items rather than laid-out children, so rows that are off screen are
     * included.
     */
    private static int shown(RecyclerView list) {
        return list.getAdapter().getItemCount();
    }

    /** The views the player's controller holds: its parts, which a next video must not add to. */
    private static int controllerParts(Activity activity) {
        // Reads the activity's private controller field by reflection. A count that grows between
        // two video switches shows that the switch added the controller's parts again.
        return ((ViewGroup) ReflectionHelpers.getField(activity, "controller")).getChildCount();
    }

    /**
     * True while the 加载中... prompt is visible anywhere in the window.
     */
    private static boolean loading(Activity activity) {
        return Screens.shows(activity.getWindow().getDecorView(), "加载中...");
    }

    @Test
    public void courseDetailListsTheCategoryAndPlaysATappedItem() {
        // With the pay gate off, row taps and the play button play directly instead of opening
        // ReChangeActivity.
        payOn(false);
        Activity detail = Robolectric.buildActivity(CourseDetailActivity.class,
                video("614", "运营进阶01 选品的五个维度", "first.mp4")).setup().get();
        Screens.settle();
        assertEquals("运营进阶01 选品的五个维度", ((TextView) detail.findViewById(R.id.curr_video_title)).getText().toString());
        assertEquals("first.mp4", playerUrl(detail));
        RecyclerView list = detail.findViewById(R.id.detail_rec_view);
        // 15 rows is one page, while the count text reports all 18 videos.
        assertEquals(15, shown(list));
        assertEquals("共18节", ((TextView) detail.findViewById(R.id.curr_video_count)).getText().toString());

        // btn_jianjie shows detail_jianjie, hides the list and turns its own text #6EB12B;
        // btn_menu swaps the two back.
        Screens.tap(detail, "btn_jianjie");
        assertEquals(View.VISIBLE, detail.findViewById(R.id.detail_jianjie).getVisibility());
        assertEquals(View.GONE, list.getVisibility());
        assertEquals(Color.parseColor("#6EB12B"), ((TextView) detail.findViewById(R.id.btn_jianjie)).getCurrentTextColor());
        Screens.tap(detail, "btn_menu");
        assertEquals(View.GONE, detail.findViewById(R.id.detail_jianjie).getVisibility());
        assertEquals(View.VISIBLE, list.getVisibility());

        // The play button hides once tapped. Picking a row then switches the player to that row's
        // link, brings back the play button and cover, and starts no activity.
        Screens.tap(detail, "ic_play_btn");
        assertEquals(View.GONE, detail.findViewById(R.id.ic_play_btn).getVisibility());
        // Rows are found by their shown text: the 1-based index, 、 and the title.
        Screens.tap(detail, "3、运营进阶03 商品详情页写作");
        assertEquals(server.url() + "/video/61403.mp4", playerUrl(detail));
        assertEquals("运营进阶03 商品详情页写作", ((TextView) detail.findViewById(R.id.curr_video_title)).getText().toString());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.ic_play_btn).getVisibility());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.curr_video_img).getVisibility());
        assertNull(shadowOf(detail).getNextStartedActivity());
        // Saves the controller's child count so the next switch can be checked for adding no
        // parts.
        int parts = controllerParts(detail);
        Screens.tap(detail, "2、运营进阶02 竞品分析方法");
        assertEquals(server.url() + "/video/61402.mp4", playerUrl(detail));
        assertEquals(parts, controllerParts(detail));
    }

    @Test
    public void aNextPageThatIsRefusedOrFailsIsAskedForAgainOnTheNextScroll() {
        // A next-page request that fails must leave 15 rows and no loading prompt, and the next
        // scroll must ask again.
        Activity detail = Robolectric.buildActivity(CourseDetailActivity.class,
                video("614", "运营进阶01 选品的五个维度", "first.mp4")).setup().get();
        Screens.settle();
        RecyclerView list = detail.findViewById(R.id.detail_rec_view);
        // The scroll made while refusing is in place must not add rows or leave the prompt
        // showing.
        HttpServer refusing = Screens.refusing();
        scrollToEnd(list);
        assertEquals(15, shown(list));
        assertFalse(loading(detail));

        // After refusing is stopped, a swipe still yields 15 rows and no prompt.
        refusing.stop(0);
        Screens.swipe(list);
        assertEquals(15, shown(list));
        assertFalse(loading(detail));

        // Setting OkHttpUtils.SERVER_PROPERTY to the stub's URL before the third try lets the
        // second page load, which brings the list to 18 rows.
        System.setProperty(OkHttpUtils.SERVER_PROPERTY, server.url());
        Screens.swipe(list);
        assertEquals(18, shown(list));
    }

    @Test
    public void scrollingToTheLastRowLoadsTheNextPageUntilTheLast() {
        Activity detail = Robolectric.buildActivity(CourseDetailActivity.class,
                video("614", "运营进阶01 选品的五个维度", "first.mp4")).setup().get();
        Screens.settle();
        RecyclerView list = detail.findViewById(R.id.detail_rec_view);
        scrollToEnd(list);
        // 18 videos at 15 a page: the first page's total gives two pages, and the second is page 2.
        assertEquals(18, shown(list));
        assertEquals(2, server.hits("/api/video/list"));

        // A scroll past the last page makes no request and shows 没有更多数据.... After 3000 ms the
        // prompt is gone, even though the list is scrolled to the end again.
        scrollToEnd(list);
        assertEquals(2, server.hits("/api/video/list"));
        assertTrue(Screens.shows(detail.getWindow().getDecorView(), "没有更多数据..."));
        Screens.advance(3000);
        scrollToEnd(list);
        assertFalse(Screens.shows(detail.getWindow().getDecorView(), "没有更多数据..."));
    }

    @Test
    public void thePayGateSendsANonVipUserToTheVipScreen() {
        // With the gate on and no VIP login, both a row tap and the play button open
        // ReChangeActivity, and the player keeps the first URL.
        payOn(true);
        Activity detail = Robolectric.buildActivity(CourseDetailActivity.class,
                video("615", "开店入门01 注册账号与选择套餐", "first.mp4")).setup().get();
        Screens.settle();
        Screens.tap(detail, "2、开店入门02 挑选店铺主题");
        assertEquals(ReChangeActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
        assertEquals("first.mp4", playerUrl(detail));
        Screens.tap(detail, "ic_play_btn");
        assertEquals(ReChangeActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.ic_play_btn).getVisibility());

        // Signed in but not VIP: still gated. Only the test's own call makes the user VIP.
        String token = Screens.signIn(server, "小王");
        // settle runs after updateLogin so its result is in place before isVipUser is read.
        ResponseUtils.updateLogin();
        Screens.settle();
        assertFalse(ResponseUtils.isVipUser());
        Screens.tap(detail, "ic_play_btn");
        assertEquals(ReChangeActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());

        // Once the token is marked VIP and the login refreshed, the row tap plays that video's
        // link and opens no screen.
        server.makeVip(token, "2099-01-01 00:00:00");
        ResponseUtils.updateLogin();
        Screens.settle();
        Screens.tap(detail, "2、开店入门02 挑选店铺主题");
        assertEquals(server.url() + "/video/61502.mp4", playerUrl(detail));
        assertNull(shadowOf(detail).getNextStartedActivity());
    }

    @Test
    public void singleCourseShowsFourOthersAndRecordsWhatIsPlayed() {
        // The free extra is false here, so with the gate off the taps still play and each played
        // video is written to history.
        payOn(false);
        Activity single = Robolectric.buildActivity(CourseDetailSingleActivity.class,
                video("617", "兜售技巧01 加购提醒怎么写", "first.mp4").putExtra("free", false)).setup().get();
        Screens.settle();
        RecyclerView others = single.findViewById(R.id.detail_other_video);
        assertEquals(4, shown(others));
        // Two /api/video/list requests together supply the four other videos. The tapped row may
        // come from either category, 617 or 618.
        assertEquals(2, server.hits("/api/video/list"));

        Screens.tap(others.getChildAt(1));
        // The single history row must match the link the player now holds and the title on screen.
        List<VideoInfo> history = DatabaseUtil.getAll(App.getDaoSession());
        assertEquals(1, history.size());
        assertTrue(history.get(0).getCategoryId().equals("617") || history.get(0).getCategoryId().equals("618"));
        assertEquals(history.get(0).getLink(), playerUrl(single));
        assertEquals(history.get(0).getTitle(), ((TextView) single.findViewById(R.id.curr_video_title)).getText().toString());
        int parts = controllerParts(single);
        Screens.tap(others.getChildAt(2));
        // A second played video adds a second history row, and the controller's child count stays
        // the same.
        assertEquals(2, DatabaseUtil.getAll(App.getDaoSession()).size());
        assertEquals(parts, controllerParts(single));
    }

    @Test
    public void singleCourseOfAnotherCategoryClearsItsLoadingPrompt() {
        // Category 616 makes just one list request, and the loading prompt must be cleared
        // afterwards.
        Activity single = Robolectric.buildActivity(CourseDetailSingleActivity.class,
                video("616", "快速开始01 开店前要准备什么", "first.mp4")).setup().get();
        Screens.settle();
        assertEquals(1, server.hits("/api/video/list"));
        assertFalse(loading(single));
    }

    @Test
    public void singleCourseGateLetsOnlyFreeOrVipThrough() {
        // With the gate on and no VIP, a tapped other video and the play button both open
        // ReChangeActivity, and nothing is written to history.
        payOn(true);
        Activity paid = Robolectric.buildActivity(CourseDetailSingleActivity.class,
                video("618", "高手指南01 从零到月销十万", "first.mp4")).setup().get();
        Screens.settle();
        Screens.tap(((RecyclerView) paid.findViewById(R.id.detail_other_video)).getChildAt(0));
        assertEquals(ReChangeActivity.class.getName(), shadowOf(paid).getNextStartedActivity().getComponent().getClassName());
        assertTrue(DatabaseUtil.getAll(App.getDaoSession()).isEmpty());
        Screens.tap(paid, "ic_play_btn");
        assertEquals(ReChangeActivity.class.getName(), shadowOf(paid).getNextStartedActivity().getComponent().getClassName());

        Activity free = Robolectric.buildActivity(CourseDetailSingleActivity.class,
                video("617", "兜售技巧01 加购提醒怎么写", "first.mp4").putExtra("free", true)).setup().get();
        Screens.settle();
        Screens.tap(free, "ic_play_btn");
        assertEquals(View.GONE, free.findViewById(R.id.ic_play_btn).getVisibility());
        assertNull(shadowOf(free).getNextStartedActivity());
    }

    /**
     * Builds a VideoInfoBean through Gson, so fields are filled by their JSON names. n sets
     * videoId v n, title 第n课, link l n and upVote n, all in category 614.
     */
    private static VideoInfoBean bean(int n) {
        return new Gson().fromJson("{\"videoId\":\"v" + n + "\",\"categoryId\":\"614\",\"title\":\"第" + n
                + "课\",\"link\":\"l" + n + "\",\"coverImage\":\"\",\"upVote\":\"" + n + "\"}", VideoInfoBean.class);
    }

    @Test
    public void historyKeepsTheLastFifteenNewestFirstAndReopensAVideo() {
        // An empty history shows the records placeholder.
        Activity empty = Robolectric.buildActivity(HistoryActivity.class).setup().get();
        assertEquals(View.VISIBLE, empty.findViewById(R.id.records).getVisibility());

        // Idles the main looper 5 ms after each insert, which keeps the 17 rows apart for the
        // newest-first order checked below.
        for (int n = 1; n <= 17; n++) {
            DatabaseUtil.insert(App.getDaoSession(), bean(n));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5));
        }
        // Inserting bean 3 again leaves the count at 17, so a repeated video adds no row.
        DatabaseUtil.insert(App.getDaoSession(), bean(3));
        assertEquals(17, App.getDaoSession().getVideoInfoDao().count());

        Activity history = Robolectric.buildActivity(HistoryActivity.class).setup().get();
        Screens.settle();
        RecyclerView list = history.findViewById(R.id.history_view);
        assertEquals(View.GONE, history.findViewById(R.id.records).getVisibility());
        // Only 15 of the 17 rows are listed, newest first. 第17课 is on top, and its viewer text
        // comes from upVote 17.
        assertEquals(15, shown(list));
        assertEquals("第17课", ((TextView) list.getChildAt(0).findViewById(R.id.tv_course_title)).getText().toString());
        assertEquals("17人最近观看", ((TextView) list.getChildAt(0).findViewById(R.id.tv_course_views)).getText().toString());

        // Tapping the second row reopens 第16课 in CourseDetailSingleActivity, passing its link as
        // sourceUrl and its category as sourceItemId.
        Screens.tap(list.getChildAt(1));
        Intent reopened = shadowOf(history).getNextStartedActivity();
        assertEquals(CourseDetailSingleActivity.class.getName(), reopened.getComponent().getClassName());
        assertEquals("第16课", reopened.getStringExtra("sourceTitle"));
        assertEquals("l16", reopened.getStringExtra("sourceUrl"));
        assertEquals("614", reopened.getStringExtra("sourceItemId"));
    }
}
