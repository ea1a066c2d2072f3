/*
 * Saves a VideoInfoBean as a new VideoInfo row through a DAO session, skipping any bean whose
 * video id already has a row, and reads back the most recently created rows.
 */
package com.wellatia.shopify_master.utils;

import android.util.Log;

import com.wellatia.shopify_master.entity.VideoInfo;
import com.wellatia.shopify_master.entity.dao.DaoSession;
import com.wellatia.shopify_master.entity.dao.VideoInfoDao;
import com.zsxf.framework.bean.VideoInfoBean;

import java.util.Date;
import java.util.List;

public class DatabaseUtil {

    private static final String TAG = "DatabaseUtil";

    public static void insert(DaoSession daoSession, VideoInfoBean videoInfoBean) {

        if (videoInfoBean == null) return;
        // Every row is loaded and compared in memory, so each insert reads the whole table. A
        // stored row with a null video id would throw at the comparison below.
        List<VideoInfo> videoInfos = daoSession.queryBuilder(VideoInfo.class).list();
        for (VideoInfo videoInfo : videoInfos) {
            if (videoInfo.getVideoId().equals(videoInfoBean.getVideoId())) {
                Log.e(TAG, "DatabaseUtil: 数据已存在");
                return;
            }
        }
        VideoInfo newVideoInfo = new VideoInfo();
        newVideoInfo.setCategoryId(videoInfoBean.getCategoryId());
        newVideoInfo.setCoverImage(videoInfoBean.getCoverImage());
        // Stamped with the insert time, which getAll sorts on.
        newVideoInfo.setCreate(new Date());
        newVideoInfo.setDuration(videoInfoBean.getDuration());
        newVideoInfo.setLink(videoInfoBean.getLink());
        newVideoInfo.setTitle(videoInfoBean.getTitle());
        newVideoInfo.setUpVote(videoInfoBean.getUpVote());
        newVideoInfo.setVideoId(videoInfoBean.getVideoId());
        long id = daoSession.insert(newVideoInfo);
        // The returned row id is checked only for logging; a positive id counts as success.
        if (id > 0) {
            Log.e(TAG, "DatabaseUtil: 数据插入成功");
        } else {
            Log.e(TAG, "DatabaseUtil: 数据插入失败");
        }
    }

    public static List<VideoInfo> getAll(DaoSession daoSession) {
        // At most 15 rows, newest creation time first; an empty table gives an empty list.
        return daoSession.queryBuilder(VideoInfo.class).limit(15).orderDesc(VideoInfoDao.Properties.Create).list();
    }

}
