/*
 * Mutable carrier of four request values, all kept as Strings; each field stays null until its
 * setter is called, and no method checks or converts what is stored.
 */
package com.wellatia.shopify_master.bean.req;

public class ReqArticleBean {
    private String loadStart;
    private String navType;
    private String globalTagKey;
    private String page;

    public String getLoadStart() {
        return loadStart;
    }

    public void setLoadStart(String loadStart) {
        this.loadStart = loadStart;
    }

    public String getNavType() {
        return navType;
    }

    public void setNavType(String navType) {
        this.navType = navType;
    }

    public String getGlobalTagKey() {
        return globalTagKey;
    }

    public void setGlobalTagKey(String globalTagKey) {
        this.globalTagKey = globalTagKey;
    }

    public String getPage() {
        return page;
    }

    /**
     * Stores the value exactly as given, whether null or empty, so any parsing falls to the
     * reader.
     */
    public void setPage(String page) {
        this.page = page;
    }
}
