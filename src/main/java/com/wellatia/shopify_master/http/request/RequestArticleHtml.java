/*
 * Hands the link and the callback straight to OkHttpUtils.get, so the page's body or failure
 * arrives only through that callback.
 */
package com.wellatia.shopify_master.http.request;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

/**
 * Fetches an article's page by its link.
 */
public class RequestArticleHtml {

    public static void getData(String link, StringCallback callback) {
        OkHttpUtils.get(link, callback);
    }
}
