// Stand-in for the maker's com.zsxf.framework (not served): the code and message every answer of the backend carries.
package com.zsxf.framework.bean;

public class RespCommon {
    private String code;
    private String msg;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
