/*
 * Shows one of several HTML text blocks from TxtContent in a WebView, below a row of seven tab
 * labels. onCreate binds the labels with ButterKnife, finds the other views in initView and then
 * loads the ZCYM block through initData. Each tab click in onClick resets every label with
 * clearStyle, loads that tab's HTML and marks the clicked label green at 16sp. The back arrow and
 * the system back key both close the activity with supportFinishAfterTransition.
 */
package com.wellatia.shopify_master.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.wellatia.shopify_master.R;
import com.wellatia.shopify_master.constants.TxtContent;
import com.wellatia.shopify_master.utils.StatusBarUtil;

import me.leefeng.promptlibrary.PromptDialog;

public class JoinWebViewActivity extends AppCompatActivity implements View.OnClickListener {


    private ImageView ivBack;
    private String TAG = "GraphicWebViewActivity";
    private WebView webCommonView;
    private PromptDialog promptDialog;
    private TextView news_title;
    /**
     * The seven tab labels are filled by ButterKnife.bind in onCreate, and clearStyle and onClick
     * restyle them, so they stay null until binding has run.
     */
    @BindView(R.id.zcym)
    TextView zcym;
    @BindView(R.id.jzxt)
    TextView jzxt;
    @BindView(R.id.zffs)
    TextView zffs;
    @BindView(R.id.fhfs)
    TextView fhfs;
    @BindView(R.id.wzzs)
    TextView wzzs;
    @BindView(R.id.tgyl)
    TextView tgyl;
    @BindView(R.id.tkzc)
    TextView tkzc;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_join_webview);
        StatusBarUtil.setNavbarColor(this);
        StatusBarUtil.setStatusBar(this, R.color.color_00000000);
        // Binding must come before any click can reach onClick or clearStyle, since both use the
        // bound labels.
        ButterKnife.bind(this);

        // initView must run before initData, which uses news_title and webCommonView.
        initView();
        initData(TxtContent.ZCYM);
    }


    private void initView() {
        ivBack = findViewById(R.id.iv_back);
        ivBack.setOnClickListener(this);
        //设置内容顶部间距
        StatusBarUtil.setMyBarHeight(findViewById(R.id.my_topbar), this);
        webCommonView = findViewById(R.id.web_common_view);
        promptDialog = new PromptDialog(this);
        news_title = findViewById(R.id.web_view_title);
    }


    /**
     * Rebuilds the page from an HTML string each time a tab is picked, and sets the title from the
     * launching intent's "title" extra on every call.
     */
    private void initData(String html) {

        try {
            news_title.setText(getIntent().getStringExtra("title"));

            // Strips numeric width and height attributes from every tag, then gives each image
            // full width, e.g. <img width="50" src=a> becomes <img width="100%" height="auto"
            // src=a>.
            String content = html.replaceAll("width=\"\\d+\"", "").replaceAll("height=\"\\d+\"", "").replaceAll("<img", "<img width=\"100%\" height=\"auto\"");


            // JavaScript and DOM storage are turned on before loading so that scripts in the HTML
            // can run.
            webCommonView.getSettings().setJavaScriptEnabled(true);
            webCommonView.setWebChromeClient(new WebChromeClient());
            webCommonView.getSettings().setAppCacheEnabled(true);
            webCommonView.getSettings().setDatabaseEnabled(true);
            webCommonView.getSettings().setDomStorageEnabled(true);

            // A null base URL means relative links in the HTML have nothing to resolve against.
            webCommonView.loadDataWithBaseURL(null, content, "text/html", "utf-8", null);

        } catch (Exception e) {
            // A failure is only printed, so the WebView keeps whatever it showed before.
            e.printStackTrace();
        }
    }


    /**
     * Handles both the listener set on ivBack in initView and the ButterKnife click binding, and
     * each tab case loads the matching TxtContent string.
     */
    @Override
    @OnClick({R.id.iv_back, R.id.zcym, R.id.fhfs, R.id.jzxt, R.id.zffs, R.id.wzzs, R.id.tgyl, R.id.tkzc})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                supportFinishAfterTransition();
                break;
            case R.id.zcym:    //点击注册域名
                initData(TxtContent.ZCYM);
                clearStyle();
                zcym.setTextColor(Color.parseColor("#6EB12B"));
                zcym.setTextSize(16);

                break;
            case R.id.jzxt:    //点击建站系统
                clearStyle();
                initData(TxtContent.JZXT);
                jzxt.setTextColor(Color.parseColor("#6EB12B"));
                jzxt.setTextSize(16);
                break;

            case R.id.zffs:  //点击支付方式
                clearStyle();

                initData(TxtContent.ZFFS);
                zffs.setTextColor(Color.parseColor("#6EB12B"));
                zffs.setTextSize(16);

                break;
            case R.id.fhfs: //点击发货方式
                clearStyle();
                initData(TxtContent.FHFS);
                fhfs.setTextColor(Color.parseColor("#6EB12B"));
                fhfs.setTextSize(16);

                break;
            case R.id.wzzs:  //点击网站装修
                clearStyle();
                initData(TxtContent.WZZX);
                wzzs.setTextColor(Color.parseColor("#6EB12B"));
                wzzs.setTextSize(16);

                break;
            case R.id.tgyl:  //点击推广引流
                clearStyle();
                initData(TxtContent.TGYL);
                tgyl.setTextColor(Color.parseColor("#6EB12B"));
                tgyl.setTextSize(16);

                break;
            case R.id.tkzc:   //点击条款政策
                clearStyle();
                initData(TxtContent.TKZC);
                tkzc.setTextColor(Color.parseColor("#6EB12B"));
                tkzc.setTextSize(16);
                break;
        }
    }

    /**
     * 返回按钮可以控制返回顺序和动画
     */
        @Override
        public void onBackPressed() {
            // Gives the same exit as the back arrow.
            supportFinishAfterTransition();
        }

        /**
         * Returns every tab to the unselected look, gray #333333 at 14sp, so that only the label
         * styled right after this call stands out.
         */
        public void clearStyle(){
            zcym.setTextColor(Color.parseColor("#333333"));
            jzxt.setTextColor(Color.parseColor("#333333"));
            zffs.setTextColor(Color.parseColor("#333333"));
            fhfs.setTextColor(Color.parseColor("#333333"));
            wzzs.setTextColor(Color.parseColor("#333333"));
            tgyl.setTextColor(Color.parseColor("#333333"));
            tkzc.setTextColor(Color.parseColor("#333333"));

            zcym.setTextSize(14);
            jzxt.setTextSize(14);
            zffs.setTextSize(14);
            fhfs.setTextSize(14);
            wzzs.setTextSize(14);
            tgyl.setTextSize(14);
            tkzc.setTextSize(14);
        }
    }
