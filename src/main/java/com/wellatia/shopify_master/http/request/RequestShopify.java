/*
 * Fills the list request and posts it as JSON to /article/list, with the navigation type and
 * global tag both fixed to "shopify".
 */
package com.wellatia.shopify_master.http.request;

import com.wellatia.shopify_master.bean.req.ReqArticleBean;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

/**
 * Asks the article site for one page of the article list; pages count from 1, 10 a page.
 */
public class RequestShopify {

    private static final int PAGE_SIZE = 10;

    public static void postData(int page, StringCallback callback) {
        ReqArticleBean req = new ReqArticleBean();
        req.setPage(String.valueOf(page));
        // This is the offset of the page's first item: page 1 gives 0, and page 3 gives (3 - 1) *
        // 10 = 20.
        req.setLoadStart(String.valueOf((page - 1) * PAGE_SIZE));
        req.setNavType("shopify");
        req.setGlobalTagKey("shopify");
        OkHttpUtils.postJson("/article/list", req, callback);
    }
}
