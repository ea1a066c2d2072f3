// Stand-in for Umeng's MobclickAgent (not served): a plain stand-in; no page views are sent.
package com.umeng.analytics;

public class MobclickAgent {

    public enum PageMode {
        AUTO, MANUAL
    }

    /**
     * The mode is ignored here.
     */
    public static void setPageCollectionMode(PageMode mode) {
    }
}
