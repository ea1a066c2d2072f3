// Stand-in for the maker's com.zsxf.framework (not served): unwraps a server body before it is checked and parsed.
package com.zsxf.framework.bean;

public class ResponseBaseUtils {

    /** The body without surrounding white space or a byte order mark; null gives "". */
    public static String getRealResponse(String response) {
        if (response == null) return "";
        String s = response.trim();
        return s.startsWith("\uFEFF") ? s.substring(1) : s;
    }
}
