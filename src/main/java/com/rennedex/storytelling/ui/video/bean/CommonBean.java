package com.rennedex.storytelling.ui.video.bean;

import com.rennedex.storytelling.base.BaseBean;

import java.io.Serializable;

/**
 * Comment row, item type 18. Parsed by Gson from getUserComment, so the field names are the JSON
 * keys; imgUrl is the author's avatar as a relative path.
 */
public class CommonBean extends BaseBean implements Serializable {

    private String name;
    private String imgUrl;
    private String time;
    private String content;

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

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    @Override
    public int getItemType() {
        return 18;
    }

    @Override
    protected int setSpanSize() {
        return 1;
    }
}
