package com.rennedex.storytelling.ui.player.bean;

import com.rennedex.storytelling.ui.album.bean.AlbumBean;

import java.io.Serializable;
import java.util.List;

/**
 * Story detail, the data of getAudioById. Parsed by Gson, so the field names are the JSON keys.
 */
public class StoryDetail implements Serializable {

    private String id;
    private String name;
    private String imgUrl;
    private String collectNum;  //整数
    private String commentNum;
    private String isCollect;   //"1" 已收藏
    private List<AlbumBean> album;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getCollectNum() {
        return collectNum;
    }

    public String getCommentNum() {
        return commentNum;
    }

    public String getIsCollect() {
        return isCollect;
    }

    public List<AlbumBean> getAlbum() {
        return album;
    }
}
