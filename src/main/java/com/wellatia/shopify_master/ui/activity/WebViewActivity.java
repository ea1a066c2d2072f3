/*
 * Shows a web page in a WebView under a title bar, taking the address either from the launching
 * intent or from a remote config lookup. initView reads the intent extras. A non-empty "title"
 * sets the heading, a non-empty "url" goes straight to setData, and otherwise the "configKey"
 * extra goes to getWebViewUrl, whose network callback calls setData with the first config value
 * returned. setData installs a WebViewClient that shows the shared promptDialog while a page
 * loads, applies the settings and loads the address. The back arrow and system back both close the
 * activity through the shared-transition exit.
 */
package com.wellatia.shopify_master.ui.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.wellatia.shopify_master.R;
import com.wellatia.shopify_master.constants.ConfigKey;
import com.wellatia.shopify_master.http.response.ResponseUtils;
import com.wellatia.shopify_master.utils.StatusBarUtil;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zsxf.framework.bean.ConfigBean;
import com.zsxf.framework.bean.ResponseBaseUtils;
import com.zsxf.framework.bean.req.ReqConfig;
import com.zsxf.framework.request.RequestConfig;

import me.leefeng.promptlibrary.PromptDialog;

import okhttp3.Call;

public class WebViewActivity extends AppCompatActivity implements View.OnClickListener {
    private ImageView ivBack;
    private PromptDialog promptDialog;
    private TextView titleView;
    private WebView webCommonView;
    /**
     * Log tag used by the config request callbacks in getWebViewUrl.
     */
    private String TAG = "WebViewActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        StatusBarUtil.setNavbarColor(this);
        StatusBarUtil.setStatusBar(this, R.color.color_00000000);

        // initView looks up every widget by id, so it must run after setContentView.
        initView();
    }

    private void initView() {
        ivBack = findViewById(R.id.iv_back);
        ivBack.setOnClickListener(this);

        StatusBarUtil.setMyBarHeight(findViewById(R.id.my_topbar), this);
        titleView = findViewById(R.id.web_view_title);

        webCommonView = findViewById(R.id.web_common_view);

        // Created before the address is resolved because getWebViewUrl and the page callbacks in
        // setData both show and dismiss this same dialog.
        promptDialog = new PromptDialog(this);

        // Any exception while reading the extras or starting the load is only printed, which
        // leaves the activity open with an empty WebView.
        try {
            final String title = getIntent().getStringExtra("title");
            if (!TextUtils.isEmpty(title)) {
                titleView.setText(title);
            }

            // Load the given url directly, otherwise look it up by config key
            final String urlString = getIntent().getStringExtra("url");
            if (!StringUtils.isEmpty(urlString)) {
                setData(urlString);
            } else {
                // A missing configKey extra arrives here as null and is sent unchanged as the
                // request keyword.
                String keyWord = getIntent().getStringExtra("configKey");
                getWebViewUrl(keyWord);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setData(String urlString) {
        webCommonView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Each link followed inside the page is loaded into this same WebView rather than
                // handed to another app.
                view.loadUrl(url);
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Each page start, including links followed in the page, shows the loading dialog
                // again; onPageFinished below hides it.
                promptDialog.showLoading("加载中...");
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                promptDialog.dismiss();
            }
        });

        // The settings are applied before loadUrl at the end so that the first page already uses
        // them.
        WebSettings webSetting = webCommonView.getSettings();
        //允许使用js
        webSetting.setJavaScriptEnabled(true);
        //允许自动打开窗口
        webSetting.setJavaScriptCanOpenWindowsAutomatically(true);
        //启用到宽视口模式，使网页适应WebView宽度
        webSetting.setUseWideViewPort(true);
        //如果页面中含有超出WebView宽度的内容，则使页面自适应WebView
        webSetting.setLoadWithOverviewMode(true);
        //不支持缩放
        webSetting.setSupportZoom(false);
        //内置缩放系统
        webSetting.setBuiltInZoomControls(true);
        //不显示缩放按钮
        webSetting.setDisplayZoomControls(false);
        //webview是否应该访问文件数据
        webSetting.setAllowFileAccess(true);
        //启用或禁用DOM存储API。默认为false
        webSetting.setDomStorageEnabled(true);
        //启用或禁用数据库API。默认为false
        webSetting.setDatabaseEnabled(true);

        //启用应用缓存
        webSetting.setAppCacheEnabled(true);
        //设置应用缓存路径
        webSetting.setAppCachePath(getCacheDir().getAbsolutePath());
        //允许从网络加载资源
        webSetting.setBlockNetworkLoads(false);

        //允许使用js
        webSetting.setJavaScriptEnabled(true);
        // 优先使用缓存，没有缓存时从网络加载
        webSetting.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        // 开启DOM存储功能
        webSetting.setDomStorageEnabled(true);

        // setData is reached both from initView and from the config callback, and each call
        // replaces the client and reapplies the settings before loading.
        webCommonView.loadUrl(urlString);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back) {
            // Finishes the activity, running the reverse shared-element transition when there is
            // one.
            supportFinishAfterTransition();
        }
    }

    @Override
    public void onBackPressed() {
        // System back does the same as the arrow and does not step back through the WebView's page
        // history.
        supportFinishAfterTransition();
    }

    private void getWebViewUrl(String keyWord) {
        try {
            // The dialog is shown before the request; the error callback, the response callback or
            // the catch below dismisses it.
            promptDialog.showLoading("加载中...");

            ReqConfig reqConfig = new ReqConfig();
            reqConfig.setAppId(ConfigKey.MY_APP_ID);
            // When no channel number is stored, "huawei" is sent instead.
            reqConfig.setChannelNumber(SPUtils.getInstance().getString(ConfigKey.APP_CHANNEL_NO, "huawei"));
            reqConfig.setAppCode("1.1.0");
            reqConfig.setKeyword(keyWord);
            reqConfig.setToken(ResponseUtils.getUserToken());

            RequestConfig.getData(reqConfig, new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    promptDialog.dismiss();
                    // A failed request is only logged, so the page stays blank.
                    Log.e(TAG, "error:" + e.getMessage());
                }

                @Override
                public void onResponse(String response, int id) {
                    promptDialog.dismiss();
                    // The raw body is passed through ResponseBaseUtils.getRealResponse before Gson
                    // parses the result as a ConfigBean.
                    final String respTxt = ResponseBaseUtils.getRealResponse(response);
                    Log.e(TAG, "resp:" + respTxt);
                    Gson gson = new Gson();
                    ConfigBean configBean;
                    try {
                        configBean = gson.fromJson(respTxt, ConfigBean.class);
                    } catch (JsonSyntaxException e) {
                        Log.e(TAG, "getWebViewUrl: " + e);
                        // Malformed JSON is logged and ends the callback with no page loaded.
                        return;
                    }
                    // Only the first entry is used. A body that is not a config answer, a null
                    // bean, a null list or an empty list leaves the WebView unloaded.
                    if (configBean != null && configBean.getData() != null && configBean.getData().size() > 0) {
                        // The config value of the first entry is used as the page address.
                        setData(configBean.getData().get(0).getConfigValue());
                    }
                }
            });
        } catch (Exception e) {
            Log.e(TAG, "getWebViewUrl: " + e);
            promptDialog.dismiss();
        }
    }

}
