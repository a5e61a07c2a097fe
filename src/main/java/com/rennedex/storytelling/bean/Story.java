package com.rennedex.storytelling.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

/**
 * A story as the player, the play queue and the history keep it. id is the index in the list it
 * was built from, mid the server's story id and pid the tag of the list (source) it came from.
 * year holds the duration in seconds, as text.
 */
public class Story implements MultiItemEntity, Serializable {

    private long id;
    private String mid;
    private String pid;
    private String uri;
    private String coverUri;
    private String title;
    private String year;
    private int itemType;
    private String albumId;
    /**
     * "local" for a file on the device; anything else is played online.
     */
    private String type;
    private String artist;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getMid() {
        return mid;
    }

    public void setMid(String mid) {
        this.mid = mid;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getUri() {
        return uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    public String getCoverUri() {
        return coverUri;
    }

    public void setCoverUri(String coverUri) {
        this.coverUri = coverUri;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public String getAlbumId() {
        return albumId;
    }

    public void setAlbumId(String albumId) {
        this.albumId = albumId;
    }

    public String getType() {
        return type;
    }

    public String getArtist() {
        return artist;
    }
}
