/*
 * Holds one album's detail as read from the server. Gson fills every field by reflection from the
 * matching JSON key, and with no setters the values stay as parsed. Every field is a String or a
 * list, so a key the response leaves out reads back as null.
 */
package com.rennedex.storytelling.ui.album.bean;

import com.rennedex.storytelling.data.StoryItemBean;

import java.io.Serializable;
import java.util.List;

/**
 * Album detail, the data of getAlbumById. Parsed by Gson, so the field names are the JSON keys.
 */
public class AlbumDetail implements Serializable {

    private String name;
    private String imgUrl;
    private String listenNum;
    private String attribute;       //标签，逗号分隔
    private String describe;
    private String introduceImg;    //详情图片，逗号分隔
    private String isCollect;       //"1" 已收藏
    private String audioId;         //继续播放的故事
    /**
     * The album's stories in the order the server sends them; null, not empty, when the response
     * has no audio key.
     */
    private List<StoryItemBean> audio;

    public String getName() {
        return name;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getListenNum() {
        return listenNum;
    }

    public String getAttribute() {
        return attribute;
    }

    public String getDescribe() {
        return describe;
    }

    public String getIntroduceImg() {
        return introduceImg;
    }

    public String getIsCollect() {
        return isCollect;
    }

    public String getAudioId() {
        return audioId;
    }

    public List<StoryItemBean> getAudio() {
        return audio;
    }
}
