// Stand-in for the maker's com.zsxf.framework (not served): posts feedback and asks for a device's feedback list.
package com.zsxf.framework.request;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zsxf.framework.bean.req.ReqFeedBack;
import com.zsxf.framework.bean.req.ReqFeedBackList;

public class RequsetFeedBack {

    public static void addData(ReqFeedBack req, StringCallback callback) {
        OkHttpUtils.postJson("/api/feedback/add", req, callback);
    }

    public static void getData(ReqFeedBackList req, StringCallback callback) {
        OkHttpUtils.postJson("/api/feedback/list", req, callback);
    }
}
