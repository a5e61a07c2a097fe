/*
 * Holds one carousel slide read from the server: its id, caption, image address, jump address and
 * jump type. All fields are set once in the constructor and are only read through getters
 * afterwards.
 */
package com.rennedex.storytelling.ui.home.bean;

import java.io.Serializable;

/*
 * banner bean
 */
public class BannerBean implements Serializable {


    private String id;
    private String title;
    private String imgUrl;      //访问地址
    private String jumpUrl;      //跳转地址
    private String jumpType;    //跳转类型


    /**
     * Argument order differs from field order, with id last. HomeItemPresenter passes each slide's
     * describe text in as the title.
     */
    public BannerBean(String title, String imgUrl,String jumpUrl,String jumpType,String id) {
        this.title = title;
        this.imgUrl = imgUrl;
        this.jumpUrl = jumpUrl;
        this.jumpType = jumpType;
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public String getJumpType() {
        return jumpType;
    }

    public String getTitle() {
        return title;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }
}
