/*
 * Describes one home label: its id, its two colors, and either a text name or an image address.
 * HomePresenter fills exactly one of title and imgUrl and leaves the other null, depending on the
 * label's nameType.
 */
package com.rennedex.storytelling.ui.home.bean;

import java.io.Serializable;

public class HomeBean implements Serializable {

    private String itemId;
    private String title;
    private String imgUrl;      //访问地址
    private String textColor;   //名称颜色
    private String colorBac;    //底色

    /**
     * Mind the order: colorBac comes before textColor, and itemId comes last.
     */
    public HomeBean(String title, String imgUrl,String colorBac,String textColor,String itemId) {
        this.title = title;
        this.imgUrl = imgUrl;
        this.colorBac = colorBac;
        this.textColor = textColor;
        this.itemId = itemId;
    }

    public String getTextColor() {
        return textColor;
    }

    public String getColorBac() {
        return colorBac;
    }

    public String getTitle() {
        return title;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getItemId() {
        return itemId;
    }
}
