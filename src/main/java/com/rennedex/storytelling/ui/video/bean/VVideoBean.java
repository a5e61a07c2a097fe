/*
 * Holds one video row filled through setters. The builder picks its view type and span, which the
 * BaseBean overrides return, and also sets the counts and the like flag. Name, image, video URL
 * and like can be read back. Id, duration text and the three counts are only stored.
 */
package com.rennedex.storytelling.ui.video.bean;

import com.rennedex.storytelling.base.BaseBean;

import java.io.Serializable;

/**
 * Video row built by VideoItemPresenter. imgUrl and videoUrl are full URLs; videoDur is display
 * text such as "01:12:00".
 */
public class VVideoBean extends BaseBean implements Serializable {

    private int spanSize;
    private int type;
    /**
     * A numeric id held as a long, unlike the String ids of the other row beans.
     */
    private long id;
    private String name;
    private String imgUrl;
    private String videoUrl;
    private String videoDur;
    /**
     * The counts are plain ints, so each is 0 when never set.
     */
    private int lisenCount;
    private int commonCount;
    private int goodCount;
    /**
     * Whether the video is liked; false until setLike(true) is called.
     */
    private boolean like;

    public void setSpanSize(int spanSize) {
        this.spanSize = spanSize;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public void setVideoDur(String videoDur) {
        this.videoDur = videoDur;
    }

    public void setLisenCount(int lisenCount) {
        this.lisenCount = lisenCount;
    }

    public void setCommonCount(int commonCount) {
        this.commonCount = commonCount;
    }

    public void setGoodCount(int goodCount) {
        this.goodCount = goodCount;
    }

    public boolean isLike() {
        return like;
    }

    public void setLike(boolean like) {
        this.like = like;
    }

    @Override
    public int getItemType() {
        return type;
    }

    @Override
    protected int setSpanSize() {
        return spanSize;
    }
}
