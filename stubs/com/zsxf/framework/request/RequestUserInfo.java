// Stand-in for the maker's com.zsxf.framework (not served): asks the backend for the user behind a token.
package com.zsxf.framework.request;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import java.util.Collections;

public class RequestUserInfo {

    public static void getData(String token, StringCallback callback) {
        OkHttpUtils.postJson("/api/user/info", Collections.singletonMap("token", token), callback);
    }
}
