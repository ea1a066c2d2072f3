/*
 * Handles sign-in and the signed-in user's info. getUserInfo sends the stored token through the
 * framework's user-info request, unwraps the answer and stores a successful user with
 * ResponseUtils.setUserInfo before telling the listener. toLogin opens the framework's
 * LoginActivity for a result. The calling activity's onActivityResult must match
 * LOGIN_REQUEST_CODE to pick up the answer.
 */
package com.wellatia.shopify_master.utils;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.google.gson.Gson;
import com.wellatia.shopify_master.http.response.ResponseUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zsxf.framework.bean.ResponseBaseUtils;
import com.zsxf.framework.bean.resp.RespUserInfoBean;
import com.zsxf.framework.request.RequestUserInfo;
import com.zsxf.framework.ui.LoginActivity;

import okhttp3.Call;

/**
 * Sign-in and the signed-in user's info.
 */
public class LoginUtil {

    /** The request code the sign-in screen answers; its token comes back as "resultKey". */
    public static final int LOGIN_REQUEST_CODE = 2457;

    public interface DataInfoListener {
        void success(RespUserInfoBean.UserInfo data);

        void error(String error);
    }

    /**
     * Loads the user behind the stored token, keeps it for ResponseUtils and hands it on.
     */
    public static void getUserInfo(DataInfoListener listener) {
        RequestUserInfo.getData(ResponseUtils.getUserToken(), new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // A transport failure reports a fixed message, not the exception's text.
                listener.error("获取用户信息失败");
            }

            @Override
            public void onResponse(String response, int id) {
                // The raw answer is unwrapped first, and the same string feeds both the bean parse
                // and the success check.
                String result = ResponseBaseUtils.getRealResponse(response);
                RespUserInfoBean bean = new Gson().fromJson(result, RespUserInfoBean.class);
                // isSuccess runs first, so an empty result, which Gson parses to a null bean,
                // never reaches bean.getData(). It falls to the else branch instead and reports
                // the fixed message.
                if (ResponseUtils.isSuccess(result) && bean.getData() != null) {
                    // The info is stored before the listener runs, so a listener that calls
                    // ResponseUtils.isVipUser already sees the new data.
                    ResponseUtils.setUserInfo(bean.getData());
                    listener.success(bean.getData());
                } else {
                    listener.error(bean == null ? "获取用户信息失败" : bean.getMsg());
                }
            }
        });
    }

    /**
     * Opens the sign-in screen for a result under LOGIN_REQUEST_CODE.
     */
    public static void toLogin(Activity activity, Bundle extras) {
        Intent intent = new Intent(activity, LoginActivity.class);
        intent.putExtra("resultKey", "resultKey");
        if (extras != null) {
            // The caller's extras are added after resultKey, so an extra with that same key
            // replaces it.
            intent.putExtras(extras);
        }
        activity.startActivityForResult(intent, LOGIN_REQUEST_CODE);
    }
}
