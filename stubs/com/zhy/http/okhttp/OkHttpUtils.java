// Stand-in for com.zhy okhttputils (not served): sends requests over okhttp3 and hands each
// answer to a StringCallback on the main thread, as okhttputils does.
package com.zhy.http.okhttp;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class OkHttpUtils {

    /** The server every request goes to; the system property points it elsewhere. */
    public static final String SERVER_PROPERTY = "shopify.server";

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private static final OkHttpClient client = new OkHttpClient();

    public static String serverUrl(String path) {
        return System.getProperty(SERVER_PROPERTY, "http://127.0.0.1:8090") + path;
    }

    /**
     * A static method in this stub; in okhttputils the client is reached through the instance that
     * OkHttpUtils.getInstance() returns.
     */
    public static OkHttpClient getOkHttpClient() {
        return client;
    }

    /** Posts the object as JSON to the given path of the server. */
    public static void postJson(String path, Object body, StringCallback callback) {
        RequestBody requestBody = RequestBody.create(JSON, new Gson().toJson(body));
        enqueue(new Request.Builder().url(serverUrl(path)).post(requestBody).build(), callback);
    }

    /**
     * This stub sends the request at once; okhttputils' get() takes no arguments and returns a
     * builder that sends only on build().execute(callback).
     */
    public static void get(String url, StringCallback callback) {
        enqueue(new Request.Builder().url(url).get().build(), callback);
    }

    private static void enqueue(Request request, StringCallback callback) {
        Handler main = new Handler(Looper.getMainLooper());
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                main.post(() -> callback.onError(call, e, 0));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String body = response.body() == null ? "" : response.body().string();
                if (response.isSuccessful()) {
                    main.post(() -> callback.onResponse(body, 0));
                } else {
                    IOException e = new IOException("request failed with code " + response.code());
                    main.post(() -> callback.onError(call, e, 0));
                }
            }
        });
    }
}
