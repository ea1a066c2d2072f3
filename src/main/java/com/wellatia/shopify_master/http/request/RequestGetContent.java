/*
 * Builds the URL from the server path /article/content and adds the id as a query parameter, so
 * HttpUrl encodes it. It then sends a GET whose answer reaches the caller's callback.
 */
package com.wellatia.shopify_master.http.request;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.HttpUrl;

/**
 * Fetches an article's title and content by its id.
 */
public class RequestGetContent {

    public static void getData(String id, StringCallback callback) {
        HttpUrl url = HttpUrl.get(OkHttpUtils.serverUrl("/article/content")).newBuilder()
                .addQueryParameter("id", id).build();
        OkHttpUtils.get(url.toString(), callback);
    }
}
