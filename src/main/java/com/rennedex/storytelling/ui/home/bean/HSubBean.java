/*
 * Holds one item under a home section title, filled through setters. The builder chooses its view
 * type and column span, which the BaseBean overrides return to the list. Every field except type,
 * spanSize and index keeps the raw server form as a String, so numbers such as duration need
 * parsing by whoever shows them.
 */
package com.rennedex.storytelling.ui.home.bean;

import com.rennedex.storytelling.base.BaseBean;

import java.io.Serializable;

/**
 * 标题下的单个子项. HomeItemPresenter fills it from a section's contentData: type 3 for the
 * children of an HSubOneBean, types 4 to 7 for rows of their own.
 */
public class HSubBean extends BaseBean implements Serializable {

    /**
     * Returned by the setSpanSize() override; as an int it stays 0 until setSpanSize(int) runs.
     */
    private int spanSize;
    private int type;
    private int index;          //在播放列表中的位置，仅单曲
    private String id;
    private String parentId;    //所属标题id
    private String name;
    private String describe;
    private String imgUrl;
    private String audioUrl;
    private String duration;    //秒
    private String lisenCount;
    /**
     * Kept as the server's string flag rather than a boolean, so compare it as text.
     */
    private String isAlbum;
    private String audioCount;

    public void setSpanSize(int spanSize) {
        this.spanSize = spanSize;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * An unset index reads as 0, the same value as the first track.
     */
    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getAudioUrl() {
        return audioUrl;
    }

    public void setAudioUrl(String audioUrl) {
        this.audioUrl = audioUrl;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getLisenCount() {
        return lisenCount;
    }

    public void setLisenCount(String lisenCount) {
        this.lisenCount = lisenCount;
    }

    public String getIsAlbum() {
        return isAlbum;
    }

    public void setIsAlbum(String isAlbum) {
        this.isAlbum = isAlbum;
    }

    public String getAudioCount() {
        return audioCount;
    }

    public void setAudioCount(String audioCount) {
        this.audioCount = audioCount;
    }

    /**
     * Returns whatever setType stored, or 0 if it was never set.
     */
    @Override
    public int getItemType() {
        return type;
    }

    @Override
    protected int setSpanSize() {
        return spanSize;
    }
}
