package com.wellatia.shopify_master.http.phototools;

import android.webkit.WebViewClient;

/**
 * Keeps the links of an article page inside its WebView.
 */
public class MyWebViewClient extends WebViewClient {
}
