// Stand-in for the maker's com.zsxf.framework (not served): the request for an order of one product.
package com.zsxf.framework.bean.req;

public class ReqOrderBean {
    private int payType;
    private String token;
    private String appId;
    private String channelNumber;
    private String productId;

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setChannelNumber(String channelNumber) {
        this.channelNumber = channelNumber;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }
}
