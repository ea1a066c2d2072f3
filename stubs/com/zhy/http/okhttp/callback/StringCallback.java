// Stand-in for com.zhy okhttputils' StringCallback (not served): the callback the request
// classes hand their answers to, on the main thread.
package com.zhy.http.okhttp.callback;

import okhttp3.Call;

/**
 * Unlike okhttputils' StringCallback, this stub has no Callback base class behind it, so there is
 * no onBefore, onAfter or inProgress to override.
 */
public abstract class StringCallback {

    public abstract void onError(Call call, Exception e, int id);

    public abstract void onResponse(String response, int id);
}
