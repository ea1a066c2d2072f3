/*
 * Maps one page of the article list. Its data list holds the entries, and each entry carries a
 * title, description, link, cover image and creation time. Every one of these values is kept as a
 * string, including the time.
 */
package com.wellatia.shopify_master.bean.resp;

import java.util.List;

/**
 * One page of the article list.
 */
public class RespArticleBean {
    private List<ContentListBean> data;

    public List<ContentListBean> getData() {
        return data;
    }

    public static class ContentListBean {
        private String title;
        private String description;
        private String url;
        private String coverImage;
        /** Seconds since the epoch. */
        private String createTime;

        public String getTitle() {
            return title;
        }

        public String getDescription() {
            return description;
        }

        public String getUrl() {
            return url;
        }

        public String getCoverImage() {
            return coverImage;
        }

        public String getCreateTime() {
            return createTime;
        }
    }
}
