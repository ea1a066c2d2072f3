/*
 * Holds the title and content of one article, which are read only through the getters.
 */
package com.wellatia.shopify_master.bean;

/**
 * A graphic article handed to GraphicWebViewActivity as JSON.
 */
public class ArticleBean {
    private String title;
    private String content;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
