// Stand-in for the maker's com.zsxf.framework (not served): the request for the ad settings of one ad type.
package com.zsxf.framework.bean.req;

public class ReqPlatAdBean {
    private String adType;
    private String appId;
    private String channelNumber;
    private String appCode;
    private String adsenseCode;
    private String deviceNo;
    private String token;
    private String adPosition;

    public void setAdType(String adType) {
        this.adType = adType;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setChannelNumber(String channelNumber) {
        this.channelNumber = channelNumber;
    }

    public void setAppCode(String appCode) {
        this.appCode = appCode;
    }

    public void setAdsenseCode(String adsenseCode) {
        this.adsenseCode = adsenseCode;
    }

    public void setDeviceNo(String deviceNo) {
        this.deviceNo = deviceNo;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setAdPosition(String adPosition) {
        this.adPosition = adPosition;
    }
}
