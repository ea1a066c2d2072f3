// Stand-in for the maker's com.zsxf.framework (not served): asks the backend for the VIP products.
package com.zsxf.framework.request;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zsxf.framework.bean.req.ReqRechageBean;

public class RequestGetProductInfo {

    public static void getData(ReqRechageBean req, StringCallback callback) {
        OkHttpUtils.postJson("/api/product/list", req, callback);
    }
}
