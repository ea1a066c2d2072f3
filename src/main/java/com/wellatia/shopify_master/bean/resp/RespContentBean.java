/*
 * Maps the answer for one article: data wraps the article's post_title and post_content, and the
 * getters keep those snake_case names.
 */
package com.wellatia.shopify_master.bean.resp;

/**
 * An article's content, fetched by its id.
 */
public class RespContentBean {
    private ContentBean data;

    public ContentBean getData() {
        return data;
    }

    public static class ContentBean {
        private String post_title;
        private String post_content;

        public String getPost_title() {
            return post_title;
        }

        public String getPost_content() {
            return post_content;
        }
    }
}
