/*
 * Rewrites an article's HTML so images fit the screen, then shows it in a WebView with its title.
 * The article comes either from JSON in the launching intent or from a network fetch by id. Both
 * paths apply the same rewrite, enable JavaScript, database and DOM storage, and load the markup
 * with no base URL. Both also register MyJavaScripteInterface as "imagelistener" along with
 * MyWebViewClient. The fetch path shows a loading prompt that each of its outcomes dismisses.
 */
package com.wellatia.shopify_master.ui.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.wellatia.shopify_master.R;
import com.wellatia.shopify_master.bean.ArticleBean;
import com.wellatia.shopify_master.bean.resp.RespContentBean;
import com.wellatia.shopify_master.http.phototools.MyJavaScripteInterface;
import com.wellatia.shopify_master.http.phototools.MyWebViewClient;
import com.wellatia.shopify_master.http.request.RequestGetContent;
import com.wellatia.shopify_master.utils.StatusBarUtil;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zsxf.framework.bean.ResponseBaseUtils;

import me.leefeng.promptlibrary.PromptDialog;

import okhttp3.Call;

/**
 * Shows an article's HTML in a WebView with its title. The article comes as JSON in the "target"
 * extra, or is fetched by its "id" extra.
 */
public class GraphicWebViewActivity extends AppCompatActivity implements View.OnClickListener {

    private String TAG = GraphicWebViewActivity.class.getSimpleName();

    private ImageView ivBack;

    private TextView news_title, web_view_title;
    private WebView webCommonView;
    private PromptDialog promptDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_graphic_webview);
        StatusBarUtil.setNavbarColor(this);
        StatusBarUtil.setStatusBar(this, R.color.color_00000000);
        initView();
    }

    private void initView() {

        ivBack = findViewById(R.id.iv_back);
        ivBack.setOnClickListener(this);
        StatusBarUtil.setMyBarHeight(findViewById(R.id.my_topbar), this);

        news_title = findViewById(R.id.news_title);

        web_view_title = findViewById(R.id.web_view_title);

        webCommonView = findViewById(R.id.web_common_view);

        promptDialog = new PromptDialog(this);

        // Malformed "target" JSON, or an article without content, throws inside this block. The
        // exception is printed and the screen stays empty.
        try {
            String articleId = getIntent().getStringExtra("id");
            String target = getIntent().getStringExtra("target");
            // With no "target" extra the article is fetched by its "id"; with neither, nothing
            // loads, and the title and WebView stay empty.
            if (target != null && target.length() > 0) {
                Gson gson = new Gson();
                ArticleBean articleBean = gson.fromJson(target, ArticleBean.class);

                // Removes every numeric width="…" and height="…" attribute from any tag, not only
                // images, then sizes each <img at full width with auto height. Example: <img
                // width="640" height="480" src="a.png"> becomes <img width="100%" height="auto"
                // src="a.png">.
                String str = articleBean.getContent().replaceAll("width=\"\\d+\"", "")
                        .replaceAll("height=\"\\d+\"", "")
                        .replaceAll("<img", "<img width=\"100%\" height=\"auto\"");

                // JavaScript is turned on before the markup loads, so scripts in the article can
                // run.
                webCommonView.getSettings().setJavaScriptEnabled(true);
                webCommonView.setWebChromeClient(new WebChromeClient());
                //启用数据库
                webCommonView.getSettings().setAppCacheEnabled(true);
                webCommonView.getSettings().setDatabaseEnabled(true);
                webCommonView.getSettings().setDomStorageEnabled(true);

                // This path fills both the page header and the top bar with the title. The fetched
                // path below sets only news_title.
                news_title.setText(articleBean.getTitle());
                web_view_title.setText(articleBean.getTitle());

                // With a null base URL, relative links in the markup have no site to resolve
                // against. The string is read as UTF-8 HTML.
                webCommonView.loadDataWithBaseURL(null, str, "text/html", "utf-8", null);

                //设置本地调用对象及其接口
                webCommonView.addJavascriptInterface(new MyJavaScripteInterface(this), "imagelistener");
                webCommonView.setWebViewClient(new MyWebViewClient());
            } else if (articleId != null && articleId.length() > 0) {
                getWebViewContent(articleId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.iv_back) {
            supportFinishAfterTransition();
        }
    }

    @Override
    public void onBackPressed() {
        supportFinishAfterTransition();
    }

    /**
     * Fetches the article by id and, when the response carries data, renders post_content with the
     * same rewrite and WebView settings as the intent path. The loading prompt is also dismissed
     * in the catch, in case the request cannot be started.
     */
    private void getWebViewContent(String id) {
        try {
            promptDialog.showLoading("加载中...");
            Log.d(TAG, "ID: " + id);
            RequestGetContent.getData(id, new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    // A network error is only logged, so the title and WebView stay empty.
                    promptDialog.dismiss();
                    Log.e(TAG, "error:" + e.getMessage());
                }

                @Override
                public void onResponse(String response, int id) {
                    promptDialog.dismiss();

                    String resp = ResponseBaseUtils.getRealResponse(response);
                    Log.e(TAG, "resp:" + resp);
                    Gson gson = new Gson();

                    RespContentBean contentBean = gson.fromJson(resp, RespContentBean.class);

                    // A response without data leaves the page blank, with the prompt already
                    // dismissed.
                    if (contentBean != null && contentBean.getData() != null) {

                        String str = contentBean.getData().getPost_content().replaceAll("width=\"\\d+\"", "")
                                .replaceAll("height=\"\\d+\"", "")
                                .replaceAll("<img", "<img width=\"100%\" height=\"auto\"");

                        webCommonView.getSettings().setJavaScriptEnabled(true);
                        webCommonView.setWebChromeClient(new WebChromeClient());
                        //启用数据库
                        webCommonView.getSettings().setAppCacheEnabled(true);
                        webCommonView.getSettings().setDatabaseEnabled(true);
                        webCommonView.getSettings().setDomStorageEnabled(true);

                        news_title.setText(contentBean.getData().getPost_title());

                        webCommonView.loadDataWithBaseURL(null, str, "text/html", "utf-8", null);

                        //设置本地调用对象及其接口
                        webCommonView.addJavascriptInterface(new MyJavaScripteInterface(GraphicWebViewActivity.this), "imagelistener");
                        webCommonView.setWebViewClient(new MyWebViewClient());
                    }

                }
            });
        } catch (Exception e) {
            promptDialog.dismiss();
        }
    }
}
