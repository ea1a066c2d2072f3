// Stand-in for the maker's com.zsxf.framework (not served): an order made for a product and pay type.
package com.zsxf.framework.bean.resp;

import com.zsxf.framework.bean.RespCommon;

public class RespOrderBean extends RespCommon {
    private OrderInfo data;

    public OrderInfo getData() {
        return data;
    }

    public static class OrderInfo {
        private String outTradeNo;
        private String prepayid;
        private String payDomain;
        private String mwebUrl;

        public String getOutTradeNo() {
            return outTradeNo;
        }

        public String getPrepayid() {
            return prepayid;
        }

        public String getPayDomain() {
            return payDomain;
        }

        public String getMwebUrl() {
            return mwebUrl;
        }
    }
}
