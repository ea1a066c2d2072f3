// Stand-in for the maker's com.zsxf.framework (not served): one course video as the backend lists it.
package com.zsxf.framework.bean;

public class VideoInfoBean {
    private String videoId;
    private String categoryId;
    private String title;
    private String coverImage;
    private String link;
    private String duration;
    private String upVote;

    public String getVideoId() {
        return videoId;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public String getTitle() {
        return title;
    }

    public String getCoverImage() {
        return coverImage;
    }

    public String getLink() {
        return link;
    }

    public String getDuration() {
        return duration;
    }

    public String getUpVote() {
        return upVote;
    }
}
