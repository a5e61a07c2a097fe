package com.rennedex.storytelling.data;

import com.rennedex.storytelling.base.BaseBean;

import java.io.Serializable;

/**
 * A story or album row, parsed by Gson, so each field name is the server's JSON key. Stories carry
 * isAlbum "0", audioUrl and duration; albums carry audioCount.
 */
public class StoryItemBean extends BaseBean implements Serializable {

    private String id;
    private String name;
    private String describe;
    private String imgUrl;      //相对路径
    private String audioUrl;    //相对路径
    private String duration;    //秒
    private String listenNum;
    private String isAlbum;
    private String audioCount;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getDescribe() {
        return describe;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getAudioUrl() {
        return audioUrl;
    }

    public String getDuration() {
        return duration;
    }

    public String getListenNum() {
        return listenNum;
    }

    public String getIsAlbum() {
        return isAlbum;
    }

    public String getAudioCount() {
        return audioCount;
    }

    /**
     * Constant, because Gson fills no type: every adapter showing these rows registers type 20.
     */
    @Override
    public int getItemType() {
        return 20;
    }

    @Override
    protected int setSpanSize() {
        return 1;
    }
}
