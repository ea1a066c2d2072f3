// Stand-in for the maker's com.zsxf.framework (not served): the request for one page of a video category.
package com.zsxf.framework.bean.req;

public class ReqVideoBean {
    private String categoryId;
    private String appId;
    private String pageSize;
    private String orderBy;
    private String pageNum;

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }

    public void setOrderBy(String orderBy) {
        this.orderBy = orderBy;
    }

    public void setPageNum(String pageNum) {
        this.pageNum = pageNum;
    }
}
