/*
 * Shows one article whose page link and title come in as intent extras. initView wires the views,
 * sets the title, and calls getArticleDetail only when the link is non-empty. That method fetches
 * the page as a string. Its callback hides the loading view whatever the outcome, and on a
 * non-empty body it uses Jsoup to cut out the article block, drop one kind of div, fix image
 * sources and widths, and turn anchors into paragraphs. The resulting HTML is then put into the
 * RichEditor with input switched off.
 */
package com.wellatia.shopify_master.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.mingle.widget.LoadingView;
import com.wellatia.shopify_master.R;
import com.wellatia.shopify_master.http.request.RequestArticleHtml;
import com.wellatia.shopify_master.utils.StatusBarUtil;
import com.wellatia.shopify_master.views.RichEditor;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zsxf.framework.util.EmptyUtils;

import me.leefeng.promptlibrary.PromptDialog;

import okhttp3.Call;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class ArticleDataActivity extends AppCompatActivity implements View.OnClickListener {
    private  String TAG = "ArticleDataActivity";
    private RichEditor richEditor;

    private LoadingView loadView;
    private PromptDialog promptDialog;
    private ImageView ivBack;
    private TextView txt_show_title;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_article_data);
        promptDialog = new PromptDialog(this);
        StatusBarUtil.setNavbarColor(this);
        StatusBarUtil.setStatusBar(this, R.color.color_00000000);

        initView();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back: {
                // Closes the screen, letting any shared-element return transition run first.
                supportFinishAfterTransition();
                break;
            }
        }

    }
    private void initView() {
        View my_topbar = findViewById(R.id.my_topbar);
        StatusBarUtil.setMyBarHeight(my_topbar, this);

        loadView = findViewById(R.id.loadView);
        ivBack = findViewById(R.id.iv_back);
        ivBack.setOnClickListener(this);
        richEditor = findViewById(R.id.rich_Editor);
        txt_show_title = findViewById(R.id.txt_show_title);
        // A missing or empty "sourceLink" extra means no request is made, and the screen shows
        // only the title.
        String mLink = getIntent().getStringExtra("sourceLink");

        String title = getIntent().getStringExtra("title");
        if (EmptyUtils.isNotEmpty(title)){
            txt_show_title.setText(title);
        }
        if (EmptyUtils.isNotEmpty(mLink)) {
            getArticleDetail(mLink);
        }
    }

    private void getArticleDetail(String mLink){

        // Shown before the request; onError and onResponse both set it back to GONE, so it never
        // stays up after a reply.
        loadView.setVisibility(View.VISIBLE);
        try {
            RequestArticleHtml.getData(mLink, new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int i) {
                    loadView.setVisibility(View.GONE);
                    Log.e(TAG, "TAG 网络错误:" + e.getMessage());
                }

                @Override
                public void onResponse(String response, int i) {
                    loadView.setVisibility(View.GONE);
                    if (EmptyUtils.isNotEmpty(response)){
                    Document document = Jsoup.parse(response);
                    // Later selects run only inside these matched elements, so anything outside
                    // the article block is dropped; if nothing matches, articleEles is empty and
                    // the editor gets an empty string.
                    Elements articleEles = document.getElementsByClass("article-content article-inner leftcont");

                    //删除 fetch-present 区块
                    Elements fetchEles = articleEles.select("div[class='fetch-present fetch-click']");
                    // Only divs whose whole class attribute equals that exact string are removed.
                    fetchEles.remove();

                    //修改图片显示路径
                    Elements imgEles = articleEles.select("img");
                    for (Element img : imgEles) {
                        // The address in data-src is copied into src only when non-empty; images
                        // without it keep whatever src they had.
                        String imgSrc = img.attr("data-src");

                        //删除这张指定的图片
                        if ("https://img.cifnews.com/dev/2ad5f35197864dcf9ffa4ed4fcc07ec0.jpeg".equals(imgSrc)){
                            Elements removeImg = img.select("img");
                            removeImg.remove();
                        }
                        if (!TextUtils.isEmpty(imgSrc)) {
                            img.attr("src",imgSrc);
                        }
                        // Scales every kept image to the width of the editor content.
                        img.attr("style", "width:100%");

                        Log.e(TAG, "图片: " + imgSrc);
                    }
                    // Joins the outer HTML of every matched element, already edited by the steps
                    // above.
                    String articleHtml = articleEles.toString();
                    Log.e(TAG, "articleHtml: " + articleHtml.indexOf("<a"));
                    /*替换超链接为段落*/
                    if (articleHtml.indexOf("<a") != -1){
                        // Every "<a" opening and "</a" closing is rewritten, so linked text shows
                        // as a paragraph and its link is no longer followed.
                        articleHtml = articleHtml.replace("<a", "<p");
                        articleHtml = articleHtml.replace("</a", "</p");
                    }
                    // setPadding takes pixels, not dp.
                    richEditor.setPadding(15,10, 15, 10);
                    richEditor.setHtml(articleHtml);
                    richEditor.setBackground(getResources().getDrawable(R.drawable.bg_round_white_2));
                    richEditor.setInputEnabled(false);
                    }

                }
            });
        } catch (Exception e ) {
            // Covers only exceptions thrown by getData itself, not ones raised later inside the
            // callback.
            e.printStackTrace();
            promptDialog.dismiss();
        }
    }
}
