// Stand-in for the maker's com.zsxf.framework (not served): asks the backend for one page of a video category.
package com.zsxf.framework.request;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zsxf.framework.bean.req.ReqVideoBean;

public class RequestGetVideo {

    public static void getData(ReqVideoBean req, StringCallback callback) {
        OkHttpUtils.postJson("/api/video/list", req, callback);
    }
}
