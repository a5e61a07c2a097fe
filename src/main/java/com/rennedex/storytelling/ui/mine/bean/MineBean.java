package com.rennedex.storytelling.ui.mine.bean;

import java.io.Serializable;

/**
 * User header of the mine page, read from the saved login data. sex "1" is a girl.
 */
public class MineBean implements Serializable {

    private String name;
    private String sex;
    private String birthday;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }
}
