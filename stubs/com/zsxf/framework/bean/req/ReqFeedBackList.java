// Stand-in for the maker's com.zsxf.framework (not served): the request for one page of a device's feedback.
package com.zsxf.framework.bean.req;

public class ReqFeedBackList {
    private String imei;
    private String appId;
    private String pageSize;
    private String pageIndex;
    private String token;

    public void setImei(String imei) {
        this.imei = imei;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }

    public void setPageIndex(String pageIndex) {
        this.pageIndex = pageIndex;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
