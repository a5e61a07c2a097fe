package com.rennedex.storytelling.ui.album.bean;

import com.rennedex.storytelling.base.BaseBean;

import java.io.Serializable;

/**
 * Album row of the album ranking, and the album of StoryDetail. Parsed by Gson, so the field names
 * are the JSON keys; type is not sent by the server but set by RankPresenter.
 */
public class AlbumBean extends BaseBean implements Serializable {

    private String id;
    private String name;
    private String imgUrl;
    private String listenNum;
    private String attribute;   //标签，逗号分隔
    private int type;

    public String getId() {
        return id;
    }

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

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public int getItemType() {
        return type;
    }

    @Override
    protected int setSpanSize() {
        return 1;
    }
}
