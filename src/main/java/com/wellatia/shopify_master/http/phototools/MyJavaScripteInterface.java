/*
 * Keeps the context passed to its constructor for as long as the object lives.
 */
package com.wellatia.shopify_master.http.phototools;

import android.content.Context;

/**
 * The object an article page's scripts reach as "imagelistener".
 */
public class MyJavaScripteInterface {
    private final Context context;

    public MyJavaScripteInterface(Context context) {
        this.context = context;
    }
}
