// Stand-in for the maker's com.zsxf.framework (not served): the request for the VIP products.
package com.zsxf.framework.bean.req;

public class ReqRechageBean {
    private String useType;
    private String appId;
    private String token;

    public void setUseType(String useType) {
        this.useType = useType;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
