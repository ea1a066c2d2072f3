package com.wellatia.shopify_master.entity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

import java.util.Date;

/**
 * A watched video, kept for the viewing history.
 */
@Entity
public class VideoInfo {
    @Id(autoincrement = true)
    private Long id;
    private String videoId;
    private String categoryId;
    private String title;
    private String coverImage;
    private String link;
    private String duration;
    private String upVote;
    private Date create;

    @Generated(hash = 1318574519)
    public VideoInfo(Long id, String videoId, String categoryId, String title, String coverImage,
            String link, String duration, String upVote, Date create) {
        this.id = id;
        this.videoId = videoId;
        this.categoryId = categoryId;
        this.title = title;
        this.coverImage = coverImage;
        this.link = link;
        this.duration = duration;
        this.upVote = upVote;
        this.create = create;
    }

    @Generated(hash = 1165376226)
    public VideoInfo() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getVideoId() {
        return this.videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public String getCategoryId() {
        return this.categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCoverImage() {
        return this.coverImage;
    }

    public void setCoverImage(String coverImage) {
        this.coverImage = coverImage;
    }

    public String getLink() {
        return this.link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getDuration() {
        return this.duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getUpVote() {
        return this.upVote;
    }

    public void setUpVote(String upVote) {
        this.upVote = upVote;
    }

    public Date getCreate() {
        return this.create;
    }

    public void setCreate(Date create) {
        this.create = create;
    }
}
