// Stand-in for the maker's com.zsxf.framework (not served): what a payment reports back.
package com.zsxf.framework.pay.alipay;

public interface NotifyListener {
    void success(Object response);

    void error(Object response);
}
