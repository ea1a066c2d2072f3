// Stand-in for the maker's com.zsxf.framework (not served): what an ad request reports back.
package com.zsxf.framework.ad;

public interface AdCallBackListener {
    void success(String s);

    void fail(String s);

    void error(String s);

    void onTimeout(String s);

    void close(String s);
}
