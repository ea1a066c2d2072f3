/*
 * Drives MainActivity under Robolectric against the server replacement. It covers switching
 * between the home and find tabs, the entries that start other screens with ids and titles taken
 * from the server's lists, the promotion block and its switch, behaviour with no server, and the
 * tabbed guide page. main() builds the activity and moves the clock on so the startup requests and
 * short delayed work are done. Taps go through Screens, and started screens are read from the
 * shadow activity's queue instead of being launched.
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
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.wellatia.shopify_master.ui.activity.CourseDetailActivity;
import com.wellatia.shopify_master.ui.activity.CourseDetailSingleActivity;
import com.wellatia.shopify_master.ui.activity.FeedBackActivity;
import com.wellatia.shopify_master.ui.activity.HistoryActivity;
import com.wellatia.shopify_master.ui.activity.JoinWebViewActivity;
import com.wellatia.shopify_master.ui.activity.MainActivity;
import com.wellatia.shopify_master.ui.activity.SettingActivity;
import com.wellatia.shopify_master.ui.fragment.FindFragment;
import com.wellatia.shopify_master.ui.fragment.HomeFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    private StubServer server;

    @Before
    public void setUp() {
        // A new server for each test, with stored values cleared.
        server = Screens.fresh();
    }

    private AppCompatActivity main() {
        AppCompatActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Moves the clock 300 ms in 100 ms steps, settling after each, so requests made during
        // setup are answered before a test looks at the screen.
        Screens.advance(300);
        return main;
    }

    private Intent tapAndTakeStarted(Activity activity, String id) {
        Screens.tap(activity, id);
        // getNextStartedActivity takes the intent off the shadow's queue, so each call sees only
        // what this tap started, or null when it started nothing.
        return shadowOf(activity).getNextStartedActivity();
    }

    private Fragment fragment(AppCompatActivity activity, Class<?> type) {
        // getFragments lists only fragments already added, so a tab never selected gives null.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) return fragment;
        }
        return null;
    }

    private String started(Intent intent) {
        return intent.getComponent().getClassName();
    }

    @Test
    public void tabsSwitchAndEntriesOpenHistoryFeedbackAndSettings() {
        AppCompatActivity main = main();
        Fragment home = fragment(main, HomeFragment.class);
        assertTrue(home.isVisible());
        // The find fragment is added only when its tab is first selected.
        assertNull(fragment(main, FindFragment.class));

        Screens.tap(main, "tab_find");
        Fragment find = fragment(main, FindFragment.class);
        // Switching tabs hides the other fragment rather than removing it, so the same home
        // instance comes back.
        assertTrue(home.isHidden());
        assertTrue(find.isVisible());
        Screens.tap(main, "tab_home");
        assertTrue(find.isHidden());
        assertTrue(home.isVisible());

        assertEquals(HistoryActivity.class.getName(), started(tapAndTakeStarted(main, "main_history")));
        assertEquals(FeedBackActivity.class.getName(), started(tapAndTakeStarted(main, "main_feedback")));
        assertEquals(SettingActivity.class.getName(), started(tapAndTakeStarted(main, "main_setting")));
    }

    @Test
    public void homeShowsTheCategoriesAndEachEntryOpensItsScreen() {
        AppCompatActivity main = main();
        // Opening the home screen must make exactly five list requests.
        assertEquals(5, server.hits("/api/video/list"));
        // The lesson counts are filled from the server's answers. They stay empty when the server
        // is stopped.
        assertEquals("共6课时", ((TextView) main.findViewById(R.id.bt_keshi)).getText().toString());
        assertEquals("共18课时", ((TextView) main.findViewById(R.id.bt_keshi1)).getText().toString());

        Intent join = tapAndTakeStarted(main, "mindex_one");
        assertEquals(JoinWebViewActivity.class.getName(), started(join));
        assertEquals("入驻流程", join.getStringExtra("title"));

        Intent quick = tapAndTakeStarted(main, "mindex_two");
        assertEquals(CourseDetailActivity.class.getName(), started(quick));
        assertEquals("616", quick.getStringExtra("sourceItemId"));
        assertEquals("快速开始01 开店前要准备什么", quick.getStringExtra("sourceTitle"));
        // The cover is expected as an address on the server replacement, so it follows whatever
        // address fresh produced.
        assertEquals(server.url() + "/img/cover.png", quick.getStringExtra("coverImage"));

        assertEquals("615", tapAndTakeStarted(main, "bt_index_one").getStringExtra("sourceItemId"));
        assertEquals("614", tapAndTakeStarted(main, "bt_index_two").getStringExtra("sourceItemId"));

        Intent expert = tapAndTakeStarted(main, "mindex_three");
        assertEquals(CourseDetailSingleActivity.class.getName(), started(expert));
        assertEquals("618", expert.getStringExtra("sourceItemId"));
        // The default of true means a missing extra would fail this check.
        assertFalse(expert.getBooleanExtra("free", true));

        for (String id : new String[]{"index_gh_one", "index_gh_two"}) {
            Intent sale = tapAndTakeStarted(main, id);
            assertEquals(CourseDetailSingleActivity.class.getName(), started(sale));
            assertEquals("617", sale.getStringExtra("sourceItemId"));
            // The default of false means a missing extra would fail here too.
            assertTrue(sale.getBooleanExtra("free", false));
        }

        // The banner's first two images open a 617 video, the third a 618 video.
        View banner = main.findViewById(R.id.banner);
        // Child 0 is whatever image the banner currently shows. After advancing 4000 ms the same
        // child shows a later image, which opens 618 instead.
        Screens.tap(((android.view.ViewGroup) banner).getChildAt(0));
        Intent fromBanner = shadowOf(main).getNextStartedActivity();
        assertEquals("617", fromBanner.getStringExtra("sourceItemId"));
        assertFalse(fromBanner.getBooleanExtra("free", true));
        Screens.advance(4000);
        Screens.tap(((android.view.ViewGroup) banner).getChildAt(0));
        assertEquals("618", shadowOf(main).getNextStartedActivity().getStringExtra("sourceItemId"));
    }

    @Test
    public void thePromotionBlockFollowsItsSwitchAndItsCloseButton() {
        View promotion = main().findViewById(R.id.promotion_item);
        assertEquals(View.VISIBLE, promotion.getVisibility());
        // The close button hides the block for this activity.
        Screens.tap(promotion.findViewById(R.id.close_img));
        assertEquals(View.GONE, promotion.getVisibility());

        // Each call to main() builds a new activity, which reads the switch again.
        server.setConfig("app.activity.switch", "[{\"configValue\":\"1\"}]");
        assertEquals(View.GONE, main().findViewById(R.id.promotion_item).getVisibility());

        // A value that is not a list also leaves the block hidden.
        server.setConfig("app.activity.switch", "\"not a list\"");
        assertEquals(View.GONE, main().findViewById(R.id.promotion_item).getVisibility());
    }

    @Test
    public void entriesDoNothingWhileTheirListsAreEmpty() {
        // With the server stopped, every list request fails, so the lists stay empty, the entries
        // start nothing and the count text stays blank.
        server.stop();
        AppCompatActivity main = main();
        for (String id : new String[]{"mindex_two", "mindex_three", "bt_index_one", "bt_index_two", "index_gh_one"}) {
            // The id is the failure message, so a failure names the entry.
            assertNull(id, tapAndTakeStarted(main, id));
        }
        assertEquals("", ((TextView) main.findViewById(R.id.bt_keshi)).getText().toString());
    }

    @Test
    public void refusedCategoriesLeaveNoLoadingPrompt() {
        // The refusing backend answers code "1" to everything. The loading prompt must be gone
        // after the failure.
        Screens.refusing();
        assertFalse(Screens.shows(main().getWindow().getDecorView(), "加载中..."));
    }

    @Test
    public void joinGuideTabsSwitchThePageAndTheHighlight() {
        // The title comes in as an extra. Page content is checked through the data last given to
        // loadDataWithBaseURL.
        Activity guide = Robolectric.buildActivity(JoinWebViewActivity.class,
                new Intent().putExtra("title", "入驻流程")).setup().get();
        WebView web = guide.findViewById(R.id.web_common_view);
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("搭建独立站第一步"));
        assertEquals("入驻流程", ((TextView) guide.findViewById(R.id.web_view_title)).getText().toString());

        String[][] tabs = {{"jzxt", "建站平台"}, {"zffs", "线上付款"}, {"fhfs", "发货方式"}, {"wzzs", "店铺装修"},
                {"tgyl", "引流"}, {"tkzc", "条款政策"}, {"zcym", "域名"}};
        for (String[] tab : tabs) {
            Screens.tap(guide, tab[0]);
            // Each tab loads content that contains its own heading.
            assertTrue(tab[0], shadowOf(web).getLastLoadDataWithBaseURL().data.contains(tab[1]));
            for (String[] other : tabs) {
                // Tab ids are held as names, so they are resolved to resource ids at run time.
                TextView view = guide.findViewById(guide.getResources().getIdentifier(other[0], "id", guide.getPackageName()));
                // other == tab compares array identity, so only the tapped tab expects the
                // highlight colour and every other tab expects the plain one.
                int colour = other == tab ? Color.parseColor("#6EB12B") : Color.parseColor("#333333");
                assertEquals(tab[0] + "/" + other[0], colour, view.getCurrentTextColor());
            }
        }
    }
}
