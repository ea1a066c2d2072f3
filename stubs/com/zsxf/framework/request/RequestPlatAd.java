// Stand-in for the maker's com.zsxf.framework (not served): asks the backend for the ad settings of an ad type.
package com.zsxf.framework.request;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zsxf.framework.bean.req.ReqPlatAdBean;

public class RequestPlatAd {

    public static void getAdsenseData(ReqPlatAdBean req, StringCallback callback) {
        OkHttpUtils.postJson("/api/ad/adsense", req, callback);
    }
}
