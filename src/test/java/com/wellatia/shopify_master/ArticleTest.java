/*
 * Drives the article list, article page, graphic-article and web-page screens under Robolectric
 * against the StubServer from Screens.fresh. It checks what each screen shows, what HTML or
 * address reaches its WebView, and how many requests each path makes. Two helpers read a
 * TextView's text and the data passed to a WebView's last loadDataWithBaseURL call. Each test
 * builds an activity, calls Screens.settle so work started during setup can run, then asserts on
 * views, started intents and the server's per-path hit counts.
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
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.wellatia.shopify_master.ui.activity.ArticleDataActivity;
import com.wellatia.shopify_master.ui.activity.GraphicWebViewActivity;
import com.wellatia.shopify_master.ui.activity.MainActivity;
import com.wellatia.shopify_master.ui.activity.WebViewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Date;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class ArticleTest {

    private StubServer server;

    @Before
    public void setUp() {
        server = Screens.fresh();
    }

    /**
     * Casts whatever view the id finds to TextView. An id that names another view type throws
     * ClassCastException, and an id missing under root throws NullPointerException.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Returns null when loadDataWithBaseURL was never called, so tests can assert that nothing was
     * loaded. Otherwise it returns only the data of the last call. Pages loaded with loadUrl never
     * show up here.
     */
    private static String loaded(Activity activity, int id) {
        WebView web = activity.findViewById(id);
        return shadowOf(web).getLastLoadDataWithBaseURL() == null ? null : shadowOf(web).getLastLoadDataWithBaseURL().data;
    }

    @Test
    public void findTabListsArticlesLoadsMoreAndOpensOne() {
        // setup() takes the activity through create, start and resume, and settle runs before the
        // tab tap so the work started by setup has finished.
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Screens.settle();
        Screens.tap(main, "tab_find");
        RecyclerView list = main.findViewById(R.id.rv_news);
        // The first page holds 10 rows. Loading more adds 2, giving 12 rows after a second
        // /article/list request.
        assertEquals(10, list.getAdapter().getItemCount());
        View first = list.getChildAt(0);
        assertEquals("独立站选品的七个误区", text(first, R.id.tv_article_title));
        assertEquals("新手选品常犯的错误与避开方法", text(first, R.id.tv_article_desc));
        // The expected text is built from epoch seconds 1735689600 plus 86400 (one day),
        // multiplied by 1000 for milliseconds and formatted in the default time zone. This keeps
        // the check independent of the zone the test runs in.
        String date = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date((1735689600L + 86400) * 1000));
        assertEquals(date, text(first, R.id.tv_article_date));

        ((SmartRefreshLayout) main.findViewById(R.id.refresh)).autoLoadMore();
        // autoLoadMore only starts the load-more animation, so advancing 1000 ms lets the request
        // and the adapter update finish before the rows are counted.
        Screens.advance(1000);
        assertEquals(12, list.getAdapter().getItemCount());
        assertEquals(2, server.hits("/article/list"));

        // Tapping the second row must start ArticleDataActivity with that row's title and a
        // sourceLink built from the server URL with id=2.
        Screens.tap(list.getChildAt(1));
        Intent article = shadowOf(main).getNextStartedActivity();
        assertEquals(ArticleDataActivity.class.getName(), article.getComponent().getClassName());
        assertEquals("如何写出高转化的商品标题", article.getStringExtra("title"));
        assertEquals(server.url() + "/article/page?id=2", article.getStringExtra("sourceLink"));
    }

    @Test
    public void articlePageIsTrimmedAndShownReadOnly() {
        // The screen fetches sourceLink, and the HTML expected in the WebView is a trimmed page.
        // The content div and its text are kept, the fetch-present part and h1 are gone, the image
        // source is absolute and full width, and editing is turned off.
        Activity article = Robolectric.buildActivity(ArticleDataActivity.class, new Intent()
                .putExtra("title", "独立站选品的七个误区")
                .putExtra("sourceLink", server.url() + "/article/page?id=1")).setup().get();
        Screens.settle();
        assertEquals("独立站选品的七个误区", text(article.getWindow().getDecorView(), R.id.txt_show_title));
        // A hidden loadView shows that loading ended by the time settle returns.
        assertEquals(View.GONE, article.findViewById(R.id.loadView).getVisibility());
        String html = loaded(article, R.id.rich_Editor);
        assertTrue(html, html.contains("<div class=\"article-content article-inner leftcont\">"));
        assertTrue(html, html.contains("新手选品常犯的错误与避开方法"));
        assertFalse(html, html.contains("fetch-present"));
        assertFalse(html, html.contains("<h1>"));
        // The relative image path is expected to be prefixed with the server URL.
        assertTrue(html, html.contains("src=\"" + server.url() + "/img/cover.png\""));
        assertTrue(html, html.contains("style=\"width:100%\""));
        // No anchor tag may remain; the link to the next article survives only as a p element that
        // still carries the href.
        assertFalse(html, html.contains("<a"));
        assertTrue(html, html.contains("<p href=\"" + server.url() + "/article/page?id=2\">下一篇</p>"));
        assertTrue(html, html.contains("contenteditable=\"false\""));
    }

    @Test
    public void articleWithNoLinkRequestsNothing() {
        // With no sourceLink extra, no /article/page request is made and the WebView never
        // receives data.
        Activity article = Robolectric.buildActivity(ArticleDataActivity.class, new Intent().putExtra("title", "t")).setup().get();
        Screens.settle();
        assertEquals(0, server.hits("/article/page"));
        assertNull(loaded(article, R.id.rich_Editor));
    }

    @Test
    public void graphicArticleShowsItsTitleAndContentWithFixedSizesReplacedGivenOrFetchedById() {
        // The target extra is JSON text whose content field holds escaped quotes. The screen reads
        // the title and content from it without making any request.
        String target = "{\"title\":\"开店指南\",\"content\":\"<p width=\\\"300\\\">正文</p><img width=\\\"640\\\" height=\\\"480\\\" src=\\\"a.png\\\">\"}";
        Activity graphic = Robolectric.buildActivity(GraphicWebViewActivity.class, new Intent().putExtra("target", target)).setup().get();
        View root = graphic.getWindow().getDecorView();
        assertEquals("开店指南", text(root, R.id.news_title));
        assertEquals("开店指南", text(root, R.id.web_view_title));
        // Fixed sizes are rewritten. The p width attribute is removed but its space stays, and the
        // img gets width 100% and height auto, leaving blanks where its old attributes stood. That
        // is why the expected string has extra spaces.
        assertEquals("<p >正文</p><img width=\"100%\" height=\"auto\"   src=\"a.png\">", loaded(graphic, R.id.web_common_view));

        // With only an id extra, the screen fetches /article/content and applies the same size
        // rewrite. The expected string pins the whole output, including data-src, src and the
        // anchor, so any other change to the content fails.
        Activity byId = Robolectric.buildActivity(GraphicWebViewActivity.class, new Intent().putExtra("id", "1")).setup().get();
        Screens.settle();
        assertEquals("独立站选品的七个误区", text(byId.getWindow().getDecorView(), R.id.news_title));
        assertEquals("<p>新手选品常犯的错误与避开方法。</p><img width=\"100%\" height=\"auto\" data-src=\"" + server.url()
                + "/img/cover.png\" src=\"" + server.url() + "/img/blank.png\"  ><p>更多内容见<a href=\"" + server.url()
                + "/article/page?id=2\">下一篇</a>。</p>", loaded(byId, R.id.web_common_view));

        // With neither extra, nothing is loaded and the title stays empty. The single
        // /article/content hit counted below comes from the id case only.
        Activity empty = Robolectric.buildActivity(GraphicWebViewActivity.class).setup().get();
        Screens.settle();
        assertNull(loaded(empty, R.id.web_common_view));
        assertEquals("", text(empty.getWindow().getDecorView(), R.id.news_title));
        assertEquals(1, server.hits("/article/content"));
    }

    @Test
    public void webPageLoadsItsAddressOrTheConfigValueOfItsKey() {
        // The address is taken straight from the url extra, with no config request and the title
        // set from the title extra.
        Activity byUrl = Robolectric.buildActivity(WebViewActivity.class, new Intent()
                .putExtra("title", "帮助").putExtra("url", "http://127.0.0.1/help.html")).setup().get();
        assertEquals("http://127.0.0.1/help.html", shadowOf((WebView) byUrl.findViewById(R.id.web_common_view)).getLastLoadedUrl());
        assertEquals("帮助", text(byUrl.getWindow().getDecorView(), R.id.web_view_title));

        // A configKey is resolved through /api/config to a URL under the stub server and then
        // loaded.
        Activity byKey = Robolectric.buildActivity(WebViewActivity.class, new Intent().putExtra("configKey", "app.privacy.url")).setup().get();
        Screens.settle();
        assertEquals(server.url() + "/doc/privacy.html", shadowOf((WebView) byKey.findViewById(R.id.web_common_view)).getLastLoadedUrl());

        Activity unknown = Robolectric.buildActivity(WebViewActivity.class, new Intent().putExtra("configKey", "app.no.such.key")).setup().get();
        Screens.settle();
        assertNull(shadowOf((WebView) unknown.findViewById(R.id.web_common_view)).getLastLoadedUrl());
        // Exactly two config requests are expected, one for the known key and one for the unknown
        // key; the url case made none.
        assertEquals(2, server.hits("/api/config"));

        // A config value that is a JSON string instead of a list must leave the WebView unloaded,
        // while the request is still counted, for a total of 3.
        server.setConfig("app.protocol.url", "\"not a list\"");
        Activity broken = Robolectric.buildActivity(WebViewActivity.class, new Intent().putExtra("configKey", "app.protocol.url")).setup().get();
        Screens.settle();
        assertNull(shadowOf((WebView) broken.findViewById(R.id.web_common_view)).getLastLoadedUrl());
        assertEquals(3, server.hits("/api/config"));
    }
}
