// Stand-in for the maker's com.zsxf.framework (not served): asks the backend for the config entries under a keyword.
package com.zsxf.framework.request;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zsxf.framework.bean.req.ReqConfig;

public class RequestConfig {

    public static void getData(ReqConfig req, StringCallback callback) {
        OkHttpUtils.postJson("/api/config", req, callback);
    }
}
