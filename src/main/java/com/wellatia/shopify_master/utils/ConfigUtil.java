/*
 * Asks the server for a config entry by keyword and uses that entry's first value to show or hide
 * a view. getConfigData builds a ReqConfig from fixed app fields, the channel number kept in
 * preferences and the user token, and sends it through RequestConfig.getData. The answer is
 * handled in the callback: unwrap, success check, Gson parse, then visibility.
 */
package com.wellatia.shopify_master.utils;

import android.view.View;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.wellatia.shopify_master.constants.ConfigKey;
import com.wellatia.shopify_master.http.response.ResponseUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zsxf.framework.bean.ConfigBean;
import com.zsxf.framework.bean.ResponseBaseUtils;
import com.zsxf.framework.bean.req.ReqConfig;
import com.zsxf.framework.request.RequestConfig;

import okhttp3.Call;

public class ConfigUtil {


    /**
     * Shows the view when the first config entry's value is "0" and hides it for any other value.
     * On error, an unsuccessful response, a body that is not a config answer or empty data, the
     * visibility stays as it was.
     */
    public static void getConfigData(String id, View view) {
        try {
            ReqConfig req = new ReqConfig();
            req.setAppId("YOUR_APP_ID");
            // Uses the stored channel number when one is saved, else the fixed fallback.
            req.setChannelNumber(SPUtils.getInstance().getString(ConfigKey.APP_CHANNEL_NO, "huawei"));
            req.setAppCode("1.1.0");
            req.setKeyword(id);
            req.setToken(ResponseUtils.getUserToken());
            // The view changes only inside this callback. onError is empty, so a failed request
            // leaves the view as it was.
            RequestConfig.getData(req, new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {

                }

                @Override
                public void onResponse(String response, int id) {
                    // The raw body is unwrapped before both the success check and the parse read
                    // it.
                    response = ResponseBaseUtils.getRealResponse(response);
                    if (ResponseUtils.isSuccess(response)) {
                        ConfigBean configBean;
                        try {
                            configBean = new Gson().fromJson(response, ConfigBean.class);
                        } catch (JsonSyntaxException e) {
                            return;
                        }
                        if (configBean != null) {
                            if (configBean.getData() != null && configBean.getData().size() > 0) {
                                if ("0".equals(configBean.getData().get(0).getConfigValue())) {
                                    view.setVisibility(View.VISIBLE);
                                } else {
                                    view.setVisibility(View.GONE);
                                }
                            }

                        }

                    }
                }

            });
        } catch (Exception e) {
            // Only exceptions thrown while building the request or during the getData call itself
            // reach here; they are printed and swallowed.
            e.printStackTrace();
        }

    }
}
