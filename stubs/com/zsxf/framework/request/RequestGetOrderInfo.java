// Stand-in for the maker's com.zsxf.framework (not served): asks the backend for an order of a product.
package com.zsxf.framework.request;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zsxf.framework.bean.req.ReqOrderBean;

public class RequestGetOrderInfo {

    public static void getData(ReqOrderBean req, StringCallback callback) {
        OkHttpUtils.postJson("/api/order/create", req, callback);
    }
}
